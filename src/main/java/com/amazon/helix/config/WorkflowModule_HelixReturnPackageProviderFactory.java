/*
 * Assembles a HelixReturnPackageProvider for the Dagger Factory interface from a
 * HelixReturnPackageDao, a HelixReturnItemDao and a MetricUtils, passed to
 * WorkflowModule.helixReturnPackageProvider. All three dependencies are resolved through providers
 * only when get runs. create wraps the constructor. The static proxy method calls the module
 * method with instances the caller already has.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.HelixReturnItemDao;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;
import com.amazon.helix.provider.HelixReturnPackageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixReturnPackageProviderFactory implements Factory<HelixReturnPackageProvider> {
  private final WorkflowModule module;

  /**
   * Each of the three providers is stored unresolved, so building this factory does not build any
   * DAO or metrics object.
   */
  private final Provider<HelixReturnPackageDao> helixReturnPackageDaoProvider;

  private final Provider<HelixReturnItemDao> helixReturnItemDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public WorkflowModule_HelixReturnPackageProviderFactory(WorkflowModule module,
      Provider<HelixReturnPackageDao> helixReturnPackageDaoProvider,
      Provider<HelixReturnItemDao> helixReturnItemDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.helixReturnPackageDaoProvider = helixReturnPackageDaoProvider;
    this.helixReturnItemDaoProvider = helixReturnItemDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public HelixReturnPackageProvider get() {
    // Arguments are resolved left to right: the package DAO first, then the item DAO, then
    // metrics. An exception from one provider stops the later ones from being called. Every get
    // repeats the lookups and the module call, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.helixReturnPackageProvider(helixReturnPackageDaoProvider.get(), helixReturnItemDaoProvider.get(), metricUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixReturnPackageProviderFactory create(WorkflowModule module,
      Provider<HelixReturnPackageDao> helixReturnPackageDaoProvider,
      Provider<HelixReturnItemDao> helixReturnItemDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new WorkflowModule_HelixReturnPackageProviderFactory(module, helixReturnPackageDaoProvider, helixReturnItemDaoProvider, metricUtilsProvider);
  }

  /**
   * The caller supplies the package DAO, item DAO and metrics object directly, in that order, and
   * no providers are consulted.
   */
  public static HelixReturnPackageProvider proxyHelixReturnPackageProvider(WorkflowModule instance,
      HelixReturnPackageDao helixReturnPackageDao,
      HelixReturnItemDao helixReturnItemDao, MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.helixReturnPackageProvider(helixReturnPackageDao, helixReturnItemDao, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
