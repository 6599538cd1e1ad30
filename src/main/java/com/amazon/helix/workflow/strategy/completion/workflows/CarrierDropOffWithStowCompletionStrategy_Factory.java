/*
 * Builds CarrierDropOffWithStowCompletionStrategy objects from six javax.inject Providers, one per
 * constructor argument. create wraps the providers in a factory, get asks each provider for a
 * value and passes the values to newInstance, and newInstance calls the constructor directly. The
 * factory keeps no strategy of its own, so every get call yields a new one.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory so a dependency graph can request strategies through get.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarrierDropOffWithStowCompletionStrategy_Factory implements Factory<CarrierDropOffWithStowCompletionStrategy> {
  // Providers are stored as given and only read in get; none is checked for null here.
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public CarrierDropOffWithStowCompletionStrategy_Factory(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageLocationHistoryEventProvider = packageLocationHistoryEventProvider;
    this.packageHistoryEventTransformerProvider = packageHistoryEventTransformerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  // Each call resolves all six providers in constructor-argument order, so whatever scoping those
  // providers apply decides whether dependencies are shared between the strategies returned.
  @Override
  public CarrierDropOffWithStowCompletionStrategy get() {
    return newInstance(helixPackageProvider.get(), packageHistoryEventProvider.get(), packageLocationHistoryEventProvider.get(), packageHistoryEventTransformerProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  // Static entry point with the same effect as calling the constructor.
  public static CarrierDropOffWithStowCompletionStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new CarrierDropOffWithStowCompletionStrategy_Factory(helixPackageProvider, packageHistoryEventProvider, packageLocationHistoryEventProvider, packageHistoryEventTransformerProvider, metricUtilsProvider, analyticsClientProvider);
  }

  // Lets callers that already hold the six dependencies build a strategy without providers; the
  // argument order must match the strategy constructor.
  public static CarrierDropOffWithStowCompletionStrategy newInstance(
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider,
      PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
      PackageHistoryEventTransformer transformer, MetricUtils metricUtils,
      HelixAnalyticsClient analyticsClient) {
    return new CarrierDropOffWithStowCompletionStrategy(helixPackageProvider, packageHistoryEventProvider, packageLocationHistoryEventProvider, transformer, metricUtils, analyticsClient);
  }
}
