/*
 * Supplies an IRScannerConfigAdapter by resolving three providers, for the feature provider, Gson
 * and MetricUtils, and passing their values to HelixModule.irScannerConfigAdapter. Construction
 * stores only the module and the providers, so dependency lookup is deferred to get, and every get
 * repeats the lookups and the module call.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixModule_IrScannerConfigAdapterFactory implements Factory<IRScannerConfigAdapter> {
  private final HelixModule module;

  private final Provider<HelixFeatureProvider> featureProvider;

  private final Provider<Gson> gsonInstanceProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_IrScannerConfigAdapterFactory(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public IRScannerConfigAdapter get() {
    // Providers are queried in parameter order, feature provider first; a failure in one stops the
    // rest from being queried, and no adapter is built.
    return irScannerConfigAdapter(module, featureProvider.get(), gsonInstanceProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_IrScannerConfigAdapterFactory create(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_IrScannerConfigAdapterFactory(module, featureProvider, gsonInstanceProvider, metricUtilsProvider);
  }

  public static IRScannerConfigAdapter irScannerConfigAdapter(HelixModule instance,
      HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
    // Wrapping in checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException here, rather than one at a later use.
    return Preconditions.checkNotNullFromProvides(instance.irScannerConfigAdapter(featureProvider, gsonInstance, metricUtils));
  }
}
