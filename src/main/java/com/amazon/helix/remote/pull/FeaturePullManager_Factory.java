/*
 * Factory that creates a FeaturePullManager from four providers: metric utilities, the remote
 * feature puller, the feature update manager and the analytics client. Each get() call fetches all
 * four values and constructs a new manager.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.pull.updates.FeatureUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturePullManager_Factory implements Factory<FeaturePullManager> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<RemoteFeatureUpdatePuller> remoteFeatureUpdatePullerProvider;

  private final Provider<FeatureUpdateManager> featureUpdateManagerProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public FeaturePullManager_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<RemoteFeatureUpdatePuller> remoteFeatureUpdatePullerProvider,
      Provider<FeatureUpdateManager> featureUpdateManagerProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.remoteFeatureUpdatePullerProvider = remoteFeatureUpdatePullerProvider;
    this.featureUpdateManagerProvider = featureUpdateManagerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public FeaturePullManager get() {
    // The arguments follow the constructor's order; providers of different types cannot be swapped
    // without a compile error, but this call still has to track any change to that constructor's
    // signature.
    return new FeaturePullManager(metricUtilsProvider.get(), remoteFeatureUpdatePullerProvider.get(), featureUpdateManagerProvider.get(), analyticsClientProvider.get());
  }

  public static FeaturePullManager_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<RemoteFeatureUpdatePuller> remoteFeatureUpdatePullerProvider,
      Provider<FeatureUpdateManager> featureUpdateManagerProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Static shortcut for the constructor, taking the same four providers in the same order.
    return new FeaturePullManager_Factory(metricUtilsProvider, remoteFeatureUpdatePullerProvider, featureUpdateManagerProvider, analyticsClientProvider);
  }
}
