/*
 * Supplies PackageUpdater instances for Dagger, reading the metric helper, the package provider
 * and the update retry flag from three Provider objects each time an instance is requested.
 */
package com.amazon.helix.remote.pull.updates;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageUpdater_Factory implements Factory<PackageUpdater> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * Provides the single-retry switch for updates; the Boolean is unboxed when the constructor is
   * called, so a null value would throw.
   */
  private final Provider<Boolean> tryForIndividualPackageProvider;

  public PackageUpdater_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Boolean> tryForIndividualPackageProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.tryForIndividualPackageProvider = tryForIndividualPackageProvider;
  }

  @Override
  public PackageUpdater get() {
    // Creates a new PackageUpdater on each call, fetching every dependency again, in the
    // constructor's parameter order.
    return new PackageUpdater(metricUtilsProvider.get(), helixPackageProvider.get(), tryForIndividualPackageProvider.get());
  }

  /**
   * Static shortcut that wraps the three providers in a new factory.
   */
  public static PackageUpdater_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Boolean> tryForIndividualPackageProvider) {
    return new PackageUpdater_Factory(metricUtilsProvider, helixPackageProvider, tryForIndividualPackageProvider);
  }
}
