/*
 * Creates ScanExpiredPackageCompletionStrategy instances for Dagger from five Provider handles,
 * which are exactly the dependencies the strategy passes to AbstractCompletionStrategy. The
 * providers are stored unresolved and read only inside get().
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanExpiredPackageCompletionStrategy_Factory implements Factory<ScanExpiredPackageCompletionStrategy> {
  /**
   * The field order mirrors the constructor and get(). Adding a strategy dependency means adding a
   * Provider field, a constructor parameter, a create parameter and a get() argument.
   */
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public ScanExpiredPackageCompletionStrategy_Factory(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageHistoryEventTransformerProvider = packageHistoryEventTransformerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  /**
   * No caching happens here. Each call resolves all five providers and returns a new strategy,
   * with arguments in the strategy constructor's order.
   */
  @Override
  public ScanExpiredPackageCompletionStrategy get() {
    return new ScanExpiredPackageCompletionStrategy(
        helixPackageProvider.get(), 
        packageHistoryEventProvider.get(), 
        packageHistoryEventTransformerProvider.get(), 
        metricUtilsProvider.get(), 
        analyticsClientProvider.get());
  }

  /**
   * Static counterpart of the constructor that wraps the given providers in a new factory without
   * resolving any of them.
   */
  public static ScanExpiredPackageCompletionStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new ScanExpiredPackageCompletionStrategy_Factory(
        helixPackageProvider, 
        packageHistoryEventProvider, 
        packageHistoryEventTransformerProvider, 
        metricUtilsProvider, 
        analyticsClientProvider);
  }
}
