/*
 * Creates the DelegateIdentificationStrategy by handing a package provider, a package history
 * event provider, a MetricUtils and a WorkflowDelegateFactory to
 * WorkflowModule.delegateIdentificationStrategy. The constructor and create only keep references
 * to the module and the four providers. Every get reads one value from each provider and invokes
 * the module, and a null return raises a NullPointerException. proxyDelegateIdentificationStrategy
 * makes the same call for callers that already hold the four objects.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_DelegateIdentificationStrategyFactory implements Factory<DelegateIdentificationStrategy> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  public WorkflowModule_DelegateIdentificationStrategyFactory(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.workflowDelegateFactoryProvider = workflowDelegateFactoryProvider;
  }

  @Override
  public DelegateIdentificationStrategy get() {
    // Arguments resolve left to right: package, history events, metrics, delegate factory. An
    // exception from one provider leaves the later ones unqueried, and no strategy is built.
    return Preconditions.checkNotNull(module.delegateIdentificationStrategy(helixPackageProvider.get(), packageHistoryEventProvider.get(), metricUtilsProvider.get(), workflowDelegateFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_DelegateIdentificationStrategyFactory create(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider) {
    return new WorkflowModule_DelegateIdentificationStrategyFactory(module, helixPackageProvider, packageHistoryEventProvider, metricUtilsProvider, workflowDelegateFactoryProvider);
  }

  public static DelegateIdentificationStrategy proxyDelegateIdentificationStrategy(
      WorkflowModule instance, HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider, MetricUtils metricUtils,
      WorkflowDelegateFactory workflowDelegateFactory) {
    // This static path has the same null check, but it never reads the stored providers of any
    // factory instance.
    return Preconditions.checkNotNull(instance.delegateIdentificationStrategy(helixPackageProvider, packageHistoryEventProvider, metricUtils, workflowDelegateFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
