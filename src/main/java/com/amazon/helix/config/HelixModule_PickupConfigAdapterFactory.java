/*
 * Builds a PickupConfigAdapter for injection. get() resolves a HelixFeatureProvider, a Gson and a
 * MetricUtils from the providers kept since construction and passes them to
 * HelixModule.pickupConfigAdapter through the static proxy. Because providers are stored instead
 * of values, each dependency is fetched only when get() runs and is fetched again on every call. A
 * null adapter from the module raises NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_PickupConfigAdapterFactory implements Factory<PickupConfigAdapter> {
  private final HelixModule module;

  private final Provider<HelixFeatureProvider> featureProvider;

  private final Provider<Gson> gsonInstanceProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_PickupConfigAdapterFactory(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public PickupConfigAdapter get() {
    // Java's left-to-right argument evaluation queries the feature provider first, then Gson, then
    // MetricUtils.
    return proxyPickupConfigAdapter(module, featureProvider.get(), gsonInstanceProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_PickupConfigAdapterFactory create(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_PickupConfigAdapterFactory(module, featureProvider, gsonInstanceProvider, metricUtilsProvider);
  }

  /**
   * Lets callers that already hold the three dependencies obtain the adapter without constructing
   * a factory.
   */
  public static PickupConfigAdapter proxyPickupConfigAdapter(HelixModule instance,
      HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.pickupConfigAdapter(featureProvider, gsonInstance, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
