/*
 * Supplies PackageRestowCompletionStrategy objects from six Providers that match its constructor
 * arguments one for one. create builds the factory, get pulls a value from every provider and
 * forwards them to newInstance, and newInstance invokes the constructor. Nothing is cached here:
 * this class does not apply the strategy's @Singleton scope, so each get call constructs a fresh
 * strategy.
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
 * Implements dagger's Factory contract, whose get method is the only instance entry point.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageRestowCompletionStrategy_Factory implements Factory<PackageRestowCompletionStrategy> {
  // Fields are set once in the constructor and never reassigned.
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public PackageRestowCompletionStrategy_Factory(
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

  // Providers are asked in the constructor's argument order, and a provider that throws stops
  // construction before the strategy exists.
  @Override
  public PackageRestowCompletionStrategy get() {
    return newInstance(helixPackageProvider.get(), packageHistoryEventProvider.get(), packageLocationHistoryEventProvider.get(), packageHistoryEventTransformerProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  // Static shortcut with the same effect as the public constructor.
  public static PackageRestowCompletionStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new PackageRestowCompletionStrategy_Factory(helixPackageProvider, packageHistoryEventProvider, packageLocationHistoryEventProvider, packageHistoryEventTransformerProvider, metricUtilsProvider, analyticsClientProvider);
  }

  // Builds a strategy from ready dependencies without going through providers.
  public static PackageRestowCompletionStrategy newInstance(
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider,
      PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
      PackageHistoryEventTransformer transformer, MetricUtils metricUtils,
      HelixAnalyticsClient analyticsClient) {
    return new PackageRestowCompletionStrategy(helixPackageProvider, packageHistoryEventProvider, packageLocationHistoryEventProvider, transformer, metricUtils, analyticsClient);
  }
}
