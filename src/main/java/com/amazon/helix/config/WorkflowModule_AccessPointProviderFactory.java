/*
 * Supplies an AccessPointProvider by asking WorkflowModule.accessPointProvider to build one from
 * an AccessPointDao, a MetricUtils and a HelixAnalyticsClient drawn from the three stored
 * providers. Callers either build the factory through create or the constructor and then call get,
 * or use proxyAccessPointProvider when they already hold the three objects. Both paths turn a null
 * result into a NullPointerException.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.provider.AccessPointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_AccessPointProviderFactory implements Factory<AccessPointProvider> {
  /**
   * The module's accessPointProvider method does the real construction; neither get nor the proxy
   * builds the object itself.
   */
  private final WorkflowModule module;

  private final Provider<AccessPointDao> accessPointDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public WorkflowModule_AccessPointProviderFactory(WorkflowModule module,
      Provider<AccessPointDao> accessPointDaoProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.module = module;
    this.accessPointDaoProvider = accessPointDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public AccessPointProvider get() {
    // Each call asks every provider once, in the order DAO, metrics, analytics, and calls the
    // module again; no instance is cached here, so any reuse depends on the providers and the
    // module.
    return Preconditions.checkNotNull(module.accessPointProvider(accessPointDaoProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_AccessPointProviderFactory create(WorkflowModule module,
      Provider<AccessPointDao> accessPointDaoProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new WorkflowModule_AccessPointProviderFactory(module, accessPointDaoProvider, metricUtilsProvider, analyticsClientProvider);
  }

  /**
   * Runs the same null-checked module call with arguments the caller supplies, so no stored
   * provider is touched.
   */
  public static AccessPointProvider proxyAccessPointProvider(WorkflowModule instance,
      AccessPointDao accessPointDao, MetricUtils metricUtils,
      HelixAnalyticsClient helixAnalyticsClient) {
    return Preconditions.checkNotNull(instance.accessPointProvider(accessPointDao, metricUtils, helixAnalyticsClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
