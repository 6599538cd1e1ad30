/*
 * Builds a HelixFeatureProvider by passing a HelixFeatureMetadataDao and a MetricUtils to
 * WorkflowModule.helixFeatureProvider. get fetches the DAO first, then the metrics object, and
 * then calls the module, failing with a NullPointerException if the module returns null.
 * proxyHelixFeatureProvider takes both objects directly and skips the providers.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.HelixFeatureMetadataDao;
import com.amazon.helix.provider.HelixFeatureProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixFeatureProviderFactory implements Factory<HelixFeatureProvider> {
  private final WorkflowModule module;

  private final Provider<HelixFeatureMetadataDao> helixFeatureMetadataDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public WorkflowModule_HelixFeatureProviderFactory(WorkflowModule module,
      Provider<HelixFeatureMetadataDao> helixFeatureMetadataDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.helixFeatureMetadataDaoProvider = helixFeatureMetadataDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public HelixFeatureProvider get() {
    // The DAO is pulled on every call, so if its provider creates a new DAO each time, every
    // HelixFeatureProvider built here gets its own DAO.
    return Preconditions.checkNotNull(module.helixFeatureProvider(helixFeatureMetadataDaoProvider.get(), metricUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixFeatureProviderFactory create(WorkflowModule module,
      Provider<HelixFeatureMetadataDao> helixFeatureMetadataDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new WorkflowModule_HelixFeatureProviderFactory(module, helixFeatureMetadataDaoProvider, metricUtilsProvider);
  }

  public static HelixFeatureProvider proxyHelixFeatureProvider(WorkflowModule instance,
      HelixFeatureMetadataDao helixFeatureMetadataDao, MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.helixFeatureProvider(helixFeatureMetadataDao, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
