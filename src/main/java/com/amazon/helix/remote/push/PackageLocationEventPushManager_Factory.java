/*
 * Dagger factory for PackageLocationEventPushManager. It holds providers for the history event
 * provider, the pusher, the metric utilities and the analytics client. On each get() it resolves
 * all four and passes them, in the constructor's parameter order, to newInstance. The RemoteScope
 * annotation on the manager lets a component cache the result, but this factory itself builds a
 * new instance every time.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PackageLocationEventPushManager_Factory implements Factory<PackageLocationEventPushManager> {
  private final Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider;

  private final Provider<PackageLocationEventPusher> packageLocationEventPusherProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public PackageLocationEventPushManager_Factory(
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageLocationEventPusher> packageLocationEventPusherProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.packageLocationHistoryEventProvider = packageLocationHistoryEventProvider;
    this.packageLocationEventPusherProvider = packageLocationEventPusherProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public PackageLocationEventPushManager get() {
    // Each call constructs a separate manager, and nothing is cached at this level.
    return newInstance(packageLocationHistoryEventProvider.get(), packageLocationEventPusherProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  public static PackageLocationEventPushManager_Factory create(
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageLocationEventPusher> packageLocationEventPusherProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new PackageLocationEventPushManager_Factory(packageLocationHistoryEventProvider, packageLocationEventPusherProvider, metricUtilsProvider, analyticsClientProvider);
  }

  public static PackageLocationEventPushManager newInstance(
      PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
      PackageLocationEventPusher packageLocationEventPusher, MetricUtils metricUtils,
      HelixAnalyticsClient analyticsClient) {
    return new PackageLocationEventPushManager(packageLocationHistoryEventProvider, packageLocationEventPusher, metricUtils, analyticsClient);
  }
}
