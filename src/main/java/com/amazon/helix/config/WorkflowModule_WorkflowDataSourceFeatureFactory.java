/*
 * Supplies a WorkflowDataSource by passing a HelixReturnConfigAdapter to
 * WorkflowModule.workflowDataSourceFeature. This is the only data-source factory here whose input
 * is a config adapter rather than a package or container provider. The adapter is fetched only
 * when get runs, and again on every call.
 */
package com.amazon.helix.config;

import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceFeatureFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  /**
   * Holds the supplier of the config adapter, which is the module method's only argument.
   */
  private final Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider;

  public WorkflowModule_WorkflowDataSourceFeatureFactory(
      WorkflowModule module,
      Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider) {
    this.module = module;
    this.helixReturnConfigAdapterProvider = helixReturnConfigAdapterProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // The adapter lookup and the module call repeat on each get, and no data source is kept. A
    // null from the module method becomes a NullPointerException with this message rather than an
    // injected null.
    return Preconditions.checkNotNull(
        module.workflowDataSourceFeature(helixReturnConfigAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceFeatureFactory create(
      WorkflowModule module,
      Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider) {
    return new WorkflowModule_WorkflowDataSourceFeatureFactory(
        module, helixReturnConfigAdapterProvider);
  }

  /**
   * Serves callers that already hold the config adapter and keeps the null rule of get.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceFeature(
      WorkflowModule instance,
      HelixReturnConfigAdapter helixReturnConfigAdapter) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceFeature(helixReturnConfigAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
