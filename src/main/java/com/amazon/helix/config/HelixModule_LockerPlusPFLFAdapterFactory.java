/*
 * Creates a LockerPlusPFLFConfigAdapter from a HelixFeatureProvider, a Gson and a MetricUtils,
 * each pulled from its provider when get runs, by delegating to HelixModule.lockerPlusPFLFAdapter.
 * WorkflowModule_ReverseReturnTaskNotificationFactory takes a Provider of this same adapter type,
 * so a provider built on this factory has the shape that factory expects.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class HelixModule_LockerPlusPFLFAdapterFactory implements Factory<LockerPlusPFLFConfigAdapter> {
  private final HelixModule module;

  private final Provider<HelixFeatureProvider> featureProvider;

  private final Provider<Gson> gsonInstanceProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_LockerPlusPFLFAdapterFactory(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public LockerPlusPFLFConfigAdapter get() {
    // Nothing is held between calls here: each call resolves all three providers again and invokes
    // the module method afresh.
    return lockerPlusPFLFAdapter(module, featureProvider.get(), gsonInstanceProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_LockerPlusPFLFAdapterFactory create(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_LockerPlusPFLFAdapterFactory(module, featureProvider, gsonInstanceProvider, metricUtilsProvider);
  }

  public static LockerPlusPFLFConfigAdapter lockerPlusPFLFAdapter(HelixModule instance,
      HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
    // checkNotNullFromProvides makes a null adapter from the module fail here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.lockerPlusPFLFAdapter(featureProvider, gsonInstance, metricUtils));
  }
}
