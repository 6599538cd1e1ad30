/*
 * Builds a TaskPullManager from five Providers that match its constructor arguments in order: task
 * provider, metrics, analytics client, task update puller and shared preferences. The factory
 * stores the Providers themselves, and each get() reads each of them once and constructs a new
 * manager.
 */
package com.amazon.helix.remote.pull;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskPullManager_Factory implements Factory<TaskPullManager> {
  private final Provider<TaskProvider> taskProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<RemoteTaskUpdatePuller> remoteTaskUpdatePullerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TaskPullManager_Factory(Provider<TaskProvider> taskProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<RemoteTaskUpdatePuller> remoteTaskUpdatePullerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.taskProvider = taskProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.remoteTaskUpdatePullerProvider = remoteTaskUpdatePullerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TaskPullManager get() {
    // Each call builds a separate manager; whether managers share collaborators depends only on
    // what the Providers return.
    return new TaskPullManager(taskProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get(), remoteTaskUpdatePullerProvider.get(), sharedPreferencesProvider.get());
  }

  public static TaskPullManager_Factory create(Provider<TaskProvider> taskProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<RemoteTaskUpdatePuller> remoteTaskUpdatePullerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Stores the Providers only; no manager is built until get() runs.
    return new TaskPullManager_Factory(taskProvider, metricUtilsProvider, analyticsClientProvider, remoteTaskUpdatePullerProvider, sharedPreferencesProvider);
  }
}
