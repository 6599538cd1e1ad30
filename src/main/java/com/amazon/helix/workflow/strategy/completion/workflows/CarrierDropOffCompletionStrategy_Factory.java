/*
 * Builds CarrierDropOffCompletionStrategy as a Dagger factory from five dependency providers. The
 * constructor, or the static create, stores the providers. Each call to get then asks every
 * provider for an instance and passes the results to the strategy constructor in the order it
 * declares them: package provider, history provider, transformer, metric utilities and analytics
 * client.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrierDropOffCompletionStrategy_Factory implements Factory<CarrierDropOffCompletionStrategy> {
  /**
   * Each field holds a provider rather than an instance, so dependencies are resolved only when
   * get runs, not when the factory is built.
   */
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public CarrierDropOffCompletionStrategy_Factory(Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageHistoryEventTransformerProvider = packageHistoryEventTransformerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public CarrierDropOffCompletionStrategy get() {
    // Builds a new strategy on every call and calls get on every provider each time, so whether
    // dependency instances are shared depends on those providers.
    return new CarrierDropOffCompletionStrategy(helixPackageProvider.get(), packageHistoryEventProvider.get(), packageHistoryEventTransformerProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  public static CarrierDropOffCompletionStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Does the same as calling the constructor, as a static entry point for code that wires
    // factories together.
    return new CarrierDropOffCompletionStrategy_Factory(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformerProvider, metricUtilsProvider, analyticsClientProvider);
  }
}
