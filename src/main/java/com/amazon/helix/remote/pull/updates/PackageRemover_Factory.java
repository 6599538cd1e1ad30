/*
 * Supplies PackageRemover instances for Dagger, reading the metric helper, the package provider
 * and the removal retry flag from three Provider objects each time an instance is requested.
 */
package com.amazon.helix.remote.pull.updates;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageRemover_Factory implements Factory<PackageRemover> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * Provides the single-retry switch for removals; the Boolean is unboxed when the constructor is
   * called, so it must not be null.
   */
  private final Provider<Boolean> tryForIndividualPackageProvider;

  public PackageRemover_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Boolean> tryForIndividualPackageProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.tryForIndividualPackageProvider = tryForIndividualPackageProvider;
  }

  @Override
  public PackageRemover get() {
    // Builds a new PackageRemover on each call from freshly fetched values, in the constructor's
    // parameter order.
    return new PackageRemover(metricUtilsProvider.get(), helixPackageProvider.get(), tryForIndividualPackageProvider.get());
  }

  /**
   * Static shortcut that wraps the three providers in a new factory.
   */
  public static PackageRemover_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Boolean> tryForIndividualPackageProvider) {
    return new PackageRemover_Factory(metricUtilsProvider, helixPackageProvider, tryForIndividualPackageProvider);
  }
}
