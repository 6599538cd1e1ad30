/*
 * Produces a HelixReturnContainerProvider for the Dagger Factory interface by passing a
 * HelixReturnContainerDao and a MetricUtils to WorkflowModule.helixReturnContainerProvider. The
 * two dependencies stay behind providers until get runs. create and the constructor are
 * interchangeable, and the proxy method feeds ready-made arguments to the same module method.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;
import com.amazon.helix.provider.HelixReturnContainerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HelixReturnContainerProviderFactory implements Factory<HelixReturnContainerProvider> {
  private final WorkflowModule module;

  private final Provider<HelixReturnContainerDao> helixReturnContainerDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public WorkflowModule_HelixReturnContainerProviderFactory(WorkflowModule module,
      Provider<HelixReturnContainerDao> helixReturnContainerDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.helixReturnContainerDaoProvider = helixReturnContainerDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public HelixReturnContainerProvider get() {
    // The DAO provider is resolved before the metrics provider, because Java evaluates arguments
    // left to right, and both are fetched again on every get. A null result from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(module.helixReturnContainerProvider(helixReturnContainerDaoProvider.get(), metricUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HelixReturnContainerProviderFactory create(WorkflowModule module,
      Provider<HelixReturnContainerDao> helixReturnContainerDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new WorkflowModule_HelixReturnContainerProviderFactory(module, helixReturnContainerDaoProvider, metricUtilsProvider);
  }

  /**
   * Takes the DAO and metrics object directly, so no provider lookups happen, but the same null
   * check still applies.
   */
  public static HelixReturnContainerProvider proxyHelixReturnContainerProvider(WorkflowModule instance,
      HelixReturnContainerDao helixReturnContainerDao, MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.helixReturnContainerProvider(helixReturnContainerDao, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
