/*
 * Builds CustomerPickupCompletionStrategy as a Dagger factory. The constructor, or the static
 * create, stores five dependency providers. Each call to get asks every provider for an instance
 * and passes the results to the strategy constructor in its order: package provider, history
 * provider, transformer, metric utilities and analytics client.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerPickupCompletionStrategy_Factory implements Factory<CustomerPickupCompletionStrategy> {
  /**
   * Providers are kept instead of instances, so no dependency is resolved until get is called.
   */
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public CustomerPickupCompletionStrategy_Factory(Provider<HelixPackageProvider> helixPackageProvider,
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
  public CustomerPickupCompletionStrategy get() {
    // Creates a fresh strategy on each call and pulls a value from every provider each time; any
    // sharing of dependency instances is up to those providers.
    return new CustomerPickupCompletionStrategy(helixPackageProvider.get(), packageHistoryEventProvider.get(), packageHistoryEventTransformerProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  public static CustomerPickupCompletionStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Equivalent to the constructor, offered as a static way to build the factory from its
    // providers.
    return new CustomerPickupCompletionStrategy_Factory(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformerProvider, metricUtilsProvider, analyticsClientProvider);
  }
}
