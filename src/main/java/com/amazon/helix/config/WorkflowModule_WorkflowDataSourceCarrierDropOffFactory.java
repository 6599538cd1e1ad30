/*
 * Supplies a WorkflowDataSource by passing a HelixPackageProvider to
 * WorkflowModule.workflowDataSourceCarrierDropOff. Several other factories in this package also
 * return WorkflowDataSource, and each calls a different module method. This one is marked out only
 * by the carrier drop-off method it calls.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceCarrierDropOffFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  public WorkflowModule_WorkflowDataSourceCarrierDropOffFactory(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // The package provider is asked anew on every call, and nothing is cached here. A null data
    // source from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.workflowDataSourceCarrierDropOff(helixPackageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceCarrierDropOffFactory create(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider) {
    return new WorkflowModule_WorkflowDataSourceCarrierDropOffFactory(
        module, helixPackageProvider);
  }

  /**
   * Serves callers that already hold a package provider and keeps the same null rule as get.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceCarrierDropOff(
      WorkflowModule instance, HelixPackageProvider helixPackageProvider) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceCarrierDropOff(helixPackageProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
