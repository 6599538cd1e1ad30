/*
 * Supplies the PackageHistoryEventProvider through WorkflowModule.packageEventProvider from a
 * PackageHistoryEventDao, MetricUtils and the analytics client. get() resolves the three Providers
 * in argument order (DAO, metrics, analytics), builds the provider through the module and rejects
 * null with NullPointerException. create builds the factory, and the proxy method calls the module
 * with objects already in hand.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.PackageHistoryEventDao;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Field names differ from the module's parameter names; for example, analyticsClientProvider feeds
 * the helixAnalyticsClient argument. Position, not name, ties each Provider to its argument.
 */
public final class WorkflowModule_PackageEventProviderFactory implements Factory<PackageHistoryEventProvider> {
  private final WorkflowModule module;

  private final Provider<PackageHistoryEventDao> packageHistoryEventDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public WorkflowModule_PackageEventProviderFactory(WorkflowModule module,
      Provider<PackageHistoryEventDao> packageHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.module = module;
    this.packageHistoryEventDaoProvider = packageHistoryEventDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override 
  public PackageHistoryEventProvider get() {  
    // No result is cached, so repeated calls repeat the module call and query every Provider
    // again.
    return Preconditions.checkNotNull(
        module.packageEventProvider(packageHistoryEventDaoProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PackageEventProviderFactory create(WorkflowModule module,
      Provider<PackageHistoryEventDao> packageHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {  
    return new WorkflowModule_PackageEventProviderFactory(module, packageHistoryEventDaoProvider, metricUtilsProvider, analyticsClientProvider);
  }

  /** Proxies {@link WorkflowModule#packageEventProvider(PackageHistoryEventDao,MetricUtils,HelixAnalyticsClient)}. */
  public static PackageHistoryEventProvider proxyPackageEventProvider(WorkflowModule instance, PackageHistoryEventDao packageHistoryEventDao, MetricUtils metricUtils, HelixAnalyticsClient helixAnalyticsClient) {  
    // Same null check as get(), applied to a module call made with the caller's own arguments.
    return Preconditions.checkNotNull(
        instance.packageEventProvider(packageHistoryEventDao, metricUtils, helixAnalyticsClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
