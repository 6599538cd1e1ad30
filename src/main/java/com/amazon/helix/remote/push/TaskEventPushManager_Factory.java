/*
 * Supplies TaskEventPushManager instances to the injector: it keeps four Providers and, on each
 * get() call, asks every one of them for a value and passes the four results to the
 * TaskEventPushManager constructor.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskEventPushManager_Factory implements Factory<TaskEventPushManager> {
  private final Provider<TaskHistoryEventProvider> taskHistoryEventProvider;

  private final Provider<TaskEventPusher> taskEventPusherProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public TaskEventPushManager_Factory(Provider<TaskHistoryEventProvider> taskHistoryEventProvider,
      Provider<TaskEventPusher> taskEventPusherProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.taskHistoryEventProvider = taskHistoryEventProvider;
    this.taskEventPusherProvider = taskEventPusherProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public TaskEventPushManager get() {
    // A new manager is built on every call, with arguments in the constructor's parameter order.
    // Whether managers share their four dependencies depends only on how each Provider scopes its
    // values.
    return new TaskEventPushManager(taskHistoryEventProvider.get(), taskEventPusherProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  public static TaskEventPushManager_Factory create(
      Provider<TaskHistoryEventProvider> taskHistoryEventProvider,
      Provider<TaskEventPusher> taskEventPusherProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Static entry point equivalent to the constructor; it stores the providers without calling
    // any of them.
    return new TaskEventPushManager_Factory(taskHistoryEventProvider, taskEventPusherProvider, metricUtilsProvider, analyticsClientProvider);
  }
}
