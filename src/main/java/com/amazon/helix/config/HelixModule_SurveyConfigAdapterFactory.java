/*
 * Produces a SurveyConfigAdapter for HelixModule.surveyConfigAdapter, using a
 * HelixFeatureProvider, a Gson and a MetricUtils pulled from their providers. The providers are
 * held from construction and read only when get() runs, so creating the factory does not resolve
 * these dependencies early. get() and the static proxy share the same null rule. A null adapter
 * from the module ends in a NullPointerException rather than being handed to callers.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_SurveyConfigAdapterFactory implements Factory<SurveyConfigAdapter> {
  private final HelixModule module;

  /**
   * Despite its name, this field holds a Provider of HelixFeatureProvider, so get() calls
   * featureProvider.get() to obtain the HelixFeatureProvider itself.
   */
  private final Provider<HelixFeatureProvider> featureProvider;

  private final Provider<Gson> gsonInstanceProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_SurveyConfigAdapterFactory(
      HelixModule module,
      Provider<HelixFeatureProvider> featureProvider,
      Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public SurveyConfigAdapter get() {
    // Arguments resolve left to right: the feature provider first, then Gson, then metric utils. A
    // throw from an earlier provider skips the later ones.
    return Preconditions.checkNotNull(
        module.surveyConfigAdapter(
            featureProvider.get(), gsonInstanceProvider.get(), metricUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_SurveyConfigAdapterFactory create(
      HelixModule module,
      Provider<HelixFeatureProvider> featureProvider,
      Provider<Gson> gsonInstanceProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_SurveyConfigAdapterFactory(
        module, featureProvider, gsonInstanceProvider, metricUtilsProvider);
  }

  public static SurveyConfigAdapter proxySurveyConfigAdapter(
      HelixModule instance,
      HelixFeatureProvider featureProvider,
      Gson gsonInstance,
      MetricUtils metricUtils) {
    return Preconditions.checkNotNull(
        instance.surveyConfigAdapter(featureProvider, gsonInstance, metricUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
