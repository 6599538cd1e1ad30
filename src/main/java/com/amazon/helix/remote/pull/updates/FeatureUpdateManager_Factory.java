/*
 * Builds FeatureUpdateManager instances for Dagger by taking the metric helper and the feature
 * provider from their Provider objects on each get call.
 */
package com.amazon.helix.remote.pull.updates;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixFeatureProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureUpdateManager_Factory implements Factory<FeatureUpdateManager> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixFeatureProvider> featureProvider;

  public FeatureUpdateManager_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixFeatureProvider> featureProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public FeatureUpdateManager get() {
    // Each call asks both providers again and constructs a new manager; whether the dependencies
    // are shared depends on what the providers return.
    return new FeatureUpdateManager(metricUtilsProvider.get(), featureProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory, the same as calling the
   * constructor.
   */
  public static FeatureUpdateManager_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixFeatureProvider> featureProvider) {
    return new FeatureUpdateManager_Factory(metricUtilsProvider, featureProvider);
  }
}
