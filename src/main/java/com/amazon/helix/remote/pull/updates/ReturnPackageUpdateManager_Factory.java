/*
 * Builds ReturnPackageUpdateManager instances for Dagger from a MetricUtils provider and a return
 * package store provider.
 */
package com.amazon.helix.remote.pull.updates;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixReturnPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnPackageUpdateManager_Factory implements Factory<ReturnPackageUpdateManager> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixReturnPackageProvider> returnPkgProvider;

  public ReturnPackageUpdateManager_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixReturnPackageProvider> returnPkgProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.returnPkgProvider = returnPkgProvider;
  }

  @Override
  public ReturnPackageUpdateManager get() {
    // Each get call asks both providers for a value and constructs a new manager; a null from
    // either makes the constructor throw IllegalArgumentException.
    return new ReturnPackageUpdateManager(metricUtilsProvider.get(), returnPkgProvider.get());
  }

  /**
   * Static shortcut for the constructor that takes the same two providers.
   */
  public static ReturnPackageUpdateManager_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixReturnPackageProvider> returnPkgProvider) {
    return new ReturnPackageUpdateManager_Factory(metricUtilsProvider, returnPkgProvider);
  }
}
