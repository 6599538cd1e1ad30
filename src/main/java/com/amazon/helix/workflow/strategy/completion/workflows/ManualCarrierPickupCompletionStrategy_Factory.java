/*
 * Creates ManualCarrierPickupCompletionStrategy instances for Dagger from six Provider handles.
 * Five of them are the dependencies the strategy forwards to its superclass, and the sixth is the
 * return-container lookup the strategy uses itself. The providers stay unresolved until get()
 * runs.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualCarrierPickupCompletionStrategy_Factory implements Factory<ManualCarrierPickupCompletionStrategy> {
  /**
   * These fields hold Provider wrappers. helixPackageProvider and helixReturnContainerProvider
   * here are Provider fields, distinct from the strategy's fields of the same names.
   */
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  public ManualCarrierPickupCompletionStrategy_Factory(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageHistoryEventTransformerProvider = packageHistoryEventTransformerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.helixReturnContainerProvider = helixReturnContainerProvider;
  }

  /**
   * This method does no caching. Each call resolves every provider anew, so repeated calls return
   * distinct strategy instances.
   */
  @Override
  public ManualCarrierPickupCompletionStrategy get() {
    // The arguments are positional and must follow the strategy constructor's order, ending with
    // the return-container provider.
    return new ManualCarrierPickupCompletionStrategy(
        helixPackageProvider.get(), 
        packageHistoryEventProvider.get(), 
        packageHistoryEventTransformerProvider.get(), 
        metricUtilsProvider.get(), 
        analyticsClientProvider.get(), 
        helixReturnContainerProvider.get());
  }

  /**
   * Static counterpart of the constructor that wraps the same six providers in a new factory.
   */
  public static ManualCarrierPickupCompletionStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider) {
    return new ManualCarrierPickupCompletionStrategy_Factory(
        helixPackageProvider, 
        packageHistoryEventProvider, 
        packageHistoryEventTransformerProvider, 
        metricUtilsProvider, 
        analyticsClientProvider, 
        helixReturnContainerProvider);
  }
}
