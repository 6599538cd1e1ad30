/*
 * Builds a HelixPackageProvider for the Dagger Factory interface from five dependencies:
 * HelixPackageDao, MetricUtils, PackageIdentifierDao, HelixPackageMetadataDao and
 * HelixAnalyticsClient. Each dependency sits behind its own Provider and is only resolved when get
 * runs, and the results are then handed to WorkflowModule.helixPackageProvider. create simply
 * wraps the constructor. proxyHelixPackageProvider calls the same module method with arguments
 * that are already built. Both paths reject a null result.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;
import com.amazon.helix.generated.dao.PackageIdentifierDao;
import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixPackageProviderFactory implements Factory<HelixPackageProvider> {
  /**
   * The module whose helixPackageProvider method performs the construction; every get call on this
   * factory goes through the same instance.
   */
  private final WorkflowModule module;

  private final Provider<HelixPackageDao> helixPackageDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<PackageIdentifierDao> packageIdentifierDaoProvider;

  private final Provider<HelixPackageMetadataDao> helixPackageMetadataDaoProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public WorkflowModule_HelixPackageProviderFactory(WorkflowModule module,
      Provider<HelixPackageDao> helixPackageDaoProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<PackageIdentifierDao> packageIdentifierDaoProvider,
      Provider<HelixPackageMetadataDao> helixPackageMetadataDaoProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.module = module;
    this.helixPackageDaoProvider = helixPackageDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.packageIdentifierDaoProvider = packageIdentifierDaoProvider;
    this.helixPackageMetadataDaoProvider = helixPackageMetadataDaoProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public HelixPackageProvider get() {
    // Java evaluates these five provider calls left to right, so the package DAO is resolved first
    // and the analytics client last. If an earlier provider throws, the later ones are never
    // asked. Each call to get repeats all five lookups and calls the module method again, and a
    // null result raises NullPointerException.
    return Preconditions.checkNotNull(module.helixPackageProvider(helixPackageDaoProvider.get(), metricUtilsProvider.get(), packageIdentifierDaoProvider.get(), helixPackageMetadataDaoProvider.get(), analyticsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixPackageProviderFactory create(WorkflowModule module,
      Provider<HelixPackageDao> helixPackageDaoProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<PackageIdentifierDao> packageIdentifierDaoProvider,
      Provider<HelixPackageMetadataDao> helixPackageMetadataDaoProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new WorkflowModule_HelixPackageProviderFactory(module, helixPackageDaoProvider, metricUtilsProvider, packageIdentifierDaoProvider, helixPackageMetadataDaoProvider, analyticsClientProvider);
  }

  /**
   * Bypasses the providers, so the caller must supply all five arguments in the module method's
   * parameter order.
   */
  public static HelixPackageProvider proxyHelixPackageProvider(WorkflowModule instance,
      HelixPackageDao helixPackageDao, MetricUtils metricUtils,
      PackageIdentifierDao packageIdentifierDao,
      HelixPackageMetadataDao helixPackageMetadataDao, HelixAnalyticsClient analyticsClient) {
    return Preconditions.checkNotNull(instance.helixPackageProvider(helixPackageDao, metricUtils, packageIdentifierDao, helixPackageMetadataDao, analyticsClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
