/*
 * Builds a CounterPlusConfigAdapter on demand by pulling a feature provider, a Gson instance and a
 * MetricUtils from their providers and handing them to HelixModule.counterPlusAdapter. The
 * constructor only stores the providers, so none of them is resolved until get runs, and each get
 * call asks every provider again.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixModule_CounterPlusAdapterFactory implements Factory<CounterPlusConfigAdapter> {
  private final HelixModule module;

  private final Provider<HelixFeatureProvider> featureProvider;

  private final Provider<Gson> gsonInstanceProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_CounterPlusAdapterFactory(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public CounterPlusConfigAdapter get() {
    // Arguments are evaluated left to right, so the feature provider is resolved first, then Gson,
    // then MetricUtils; if one of them throws, the later ones are never asked and no adapter is
    // built.
    return counterPlusAdapter(module, featureProvider.get(), gsonInstanceProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_CounterPlusAdapterFactory create(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_CounterPlusAdapterFactory(module, featureProvider, gsonInstanceProvider, metricUtilsProvider);
  }

  public static CounterPlusConfigAdapter counterPlusAdapter(HelixModule instance,
      HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
    // of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.counterPlusAdapter(featureProvider, gsonInstance, metricUtils));
  }
}
