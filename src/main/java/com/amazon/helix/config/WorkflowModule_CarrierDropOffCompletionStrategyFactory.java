/*
 * Builds the carrier drop-off CompletionStrategy by handing a package provider, a package history
 * event provider, a history event transformer, a MetricUtils and an analytics client to
 * WorkflowModule.carrierDropOffCompletionStrategy. The constructor and create only store the
 * module and the five providers, and nothing is fetched until get runs. get then draws one value
 * from each provider, and a null result from the module raises a NullPointerException with the
 * fixed message. The static proxy method makes the same module call with arguments that are
 * already built.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory is typed to the CompletionStrategy interface, so its consumers see only that type
 * and not which implementation the module returned.
 */
public final class WorkflowModule_CarrierDropOffCompletionStrategyFactory implements Factory<CompletionStrategy> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public WorkflowModule_CarrierDropOffCompletionStrategyFactory(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Arguments are stored without checks; a null provider only shows up as a NullPointerException
    // once get dereferences it.
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageHistoryEventTransformerProvider = packageHistoryEventTransformerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public CompletionStrategy get() {
    // Java evaluates arguments left to right, so the providers are queried in order: package,
    // history events, transformer, metrics, analytics. If one of them throws, the later ones are
    // never asked and no strategy is built.
    return Preconditions.checkNotNull(module.carrierDropOffCompletionStrategy(helixPackageProvider.get(), packageHistoryEventProvider.get(), packageHistoryEventTransformerProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_CarrierDropOffCompletionStrategyFactory create(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new WorkflowModule_CarrierDropOffCompletionStrategyFactory(module, helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformerProvider, metricUtilsProvider, analyticsClientProvider);
  }

  public static CompletionStrategy proxyCarrierDropOffCompletionStrategy(WorkflowModule instance,
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider,
      PackageHistoryEventTransformer packageHistoryEventTransformer, MetricUtils metricUtils,
      HelixAnalyticsClient helixAnalyticsClient) {
    // No provider is consulted here; the five dependency instances come from the caller.
    return Preconditions.checkNotNull(instance.carrierDropOffCompletionStrategy(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformer, metricUtils, helixAnalyticsClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
