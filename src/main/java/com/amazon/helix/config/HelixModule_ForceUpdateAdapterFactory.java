/*
 * Builds a ForceUpdateConfigAdapter for dependency injection. get() pulls a HelixFeatureProvider,
 * a Gson and a MetricUtils from their providers, then hands all three to
 * HelixModule.forceUpdateAdapter through the static proxy method. The providers are stored
 * unresolved at construction, so each dependency is fetched only when get() runs, and again on
 * every later call. A null adapter from the module ends in a NullPointerException with the fixed
 * message.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_ForceUpdateAdapterFactory implements Factory<ForceUpdateConfigAdapter> {
  private final HelixModule module;

  private final Provider<HelixFeatureProvider> featureProvider;

  private final Provider<Gson> gsonInstanceProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_ForceUpdateAdapterFactory(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public ForceUpdateConfigAdapter get() {
    // Java evaluates arguments left to right, so the feature provider is resolved first, then
    // Gson, then MetricUtils.
    return proxyForceUpdateAdapter(module, featureProvider.get(), gsonInstanceProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_ForceUpdateAdapterFactory create(HelixModule module,
      Provider<HelixFeatureProvider> featureProvider, Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_ForceUpdateAdapterFactory(module, featureProvider, gsonInstanceProvider, metricUtilsProvider);
  }

  /**
   * Usable without a factory when the caller already holds the resolved dependencies.
   */
  public static ForceUpdateConfigAdapter proxyForceUpdateAdapter(HelixModule instance,
      HelixFeatureProvider featureProvider, Gson gsonInstance, MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.forceUpdateAdapter(featureProvider, gsonInstance, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
