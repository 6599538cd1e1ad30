/*
 * Builds a PackageLocationHistoryEventProvider from a PackageLocationHistoryEventDao and a
 * MetricUtils through WorkflowModule.packageLocationHistoryEventProvider. The DAO is the type
 * WorkflowModule_PackageLocationEventDaoFactory returns. The built provider is in turn an input
 * type of WorkflowModule_CarrierDropOffWithStowCompleteStrategyFactory, which places this factory
 * in the middle of that chain.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.PackageLocationHistoryEventDao;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_PackageLocationHistoryEventProviderFactory implements Factory<PackageLocationHistoryEventProvider> {
  private final WorkflowModule module;

  private final Provider<PackageLocationHistoryEventDao> packageLocationHistoryEventDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public WorkflowModule_PackageLocationHistoryEventProviderFactory(WorkflowModule module,
      Provider<PackageLocationHistoryEventDao> packageLocationHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.packageLocationHistoryEventDaoProvider = packageLocationHistoryEventDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public PackageLocationHistoryEventProvider get() {
    // The DAO provider is resolved before MetricUtils, so if the DAO lookup throws, MetricUtils is
    // never requested. Each call repeats both lookups and the module call.
    return packageLocationHistoryEventProvider(module, packageLocationHistoryEventDaoProvider.get(), metricUtilsProvider.get());
  }

  public static WorkflowModule_PackageLocationHistoryEventProviderFactory create(
      WorkflowModule module,
      Provider<PackageLocationHistoryEventDao> packageLocationHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new WorkflowModule_PackageLocationHistoryEventProviderFactory(module, packageLocationHistoryEventDaoProvider, metricUtilsProvider);
  }

  public static PackageLocationHistoryEventProvider packageLocationHistoryEventProvider(
      WorkflowModule instance, PackageLocationHistoryEventDao packageLocationHistoryEventDao,
      MetricUtils metricUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // dependent factories never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.packageLocationHistoryEventProvider(packageLocationHistoryEventDao, metricUtils));
  }
}
