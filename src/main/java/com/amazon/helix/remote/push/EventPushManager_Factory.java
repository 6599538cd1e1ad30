/*
 * Supplies EventPushManager instances to Dagger from four providers: the package history event
 * store, the event pusher, MetricUtils and the analytics client.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventPushManager_Factory implements Factory<EventPushManager> {
  /**
   * Provider for the event store; its name lacks the Provider suffix the other fields carry, but
   * it is used the same way.
   */
  private final Provider<PackageHistoryEventProvider> packageEventProvider;

  private final Provider<PackageEventPusher> packageEventPusherProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public EventPushManager_Factory(Provider<PackageHistoryEventProvider> packageEventProvider,
      Provider<PackageEventPusher> packageEventPusherProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.packageEventProvider = packageEventProvider;
    this.packageEventPusherProvider = packageEventPusherProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public EventPushManager get() {
    // Each get call reads one value from every provider and passes them in the constructor's
    // parameter order, producing a new manager.
    return new EventPushManager(packageEventProvider.get(), packageEventPusherProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  /**
   * Static helper returning a new factory over the four given providers.
   */
  public static EventPushManager_Factory create(Provider<PackageHistoryEventProvider> packageEventProvider,
      Provider<PackageEventPusher> packageEventPusherProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new EventPushManager_Factory(packageEventProvider, packageEventPusherProvider, metricUtilsProvider, analyticsClientProvider);
  }
}
