/*
 * Builds a CompletionStrategy by gathering six dependencies and passing them to
 * WorkflowModule.CarrierDropOffWithStowCompleteStrategy: a package provider, two event providers,
 * an event transformer, MetricUtils and an analytics client. The constructor only records the
 * providers, while get resolves all six and calls the module each time. Its
 * PackageLocationHistoryEventProvider input is the type
 * WorkflowModule_PackageLocationHistoryEventProviderFactory produces.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_CarrierDropOffWithStowCompleteStrategyFactory implements Factory<CompletionStrategy> {
  /**
   * The module is held directly rather than through a provider, because its method is what builds
   * the strategy.
   */
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider;

  private final Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public WorkflowModule_CarrierDropOffWithStowCompleteStrategyFactory(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageLocationHistoryEventProvider = packageLocationHistoryEventProvider;
    this.packageHistoryEventTransformerProvider = packageHistoryEventTransformerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public CompletionStrategy get() {
    // Arguments are evaluated left to right, so the six providers are resolved in parameter order,
    // helixPackageProvider first and the analytics client last; an exception from any one stops
    // the later ones from being resolved, and no strategy is built.
    return CarrierDropOffWithStowCompleteStrategy(module, helixPackageProvider.get(), packageHistoryEventProvider.get(), packageLocationHistoryEventProvider.get(), packageHistoryEventTransformerProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get());
  }

  public static WorkflowModule_CarrierDropOffWithStowCompleteStrategyFactory create(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider,
      Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Each of the six providers has a distinct type, so passing them in the wrong order does not
    // compile.
    return new WorkflowModule_CarrierDropOffWithStowCompleteStrategyFactory(module, helixPackageProvider, packageHistoryEventProvider, packageLocationHistoryEventProvider, packageHistoryEventTransformerProvider, metricUtilsProvider, analyticsClientProvider);
  }

  /**
   * The name is capitalised the same way as the WorkflowModule method it calls; a caller with
   * ready-made dependencies can call it directly and skip the providers.
   */
  public static CompletionStrategy CarrierDropOffWithStowCompleteStrategy(WorkflowModule instance,
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider,
      PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
      PackageHistoryEventTransformer packageHistoryEventTransformer, MetricUtils metricUtils,
      HelixAnalyticsClient analyticsClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // CompletionStrategy from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.CarrierDropOffWithStowCompleteStrategy(helixPackageProvider, packageHistoryEventProvider, packageLocationHistoryEventProvider, packageHistoryEventTransformer, metricUtils, analyticsClient));
  }
}
