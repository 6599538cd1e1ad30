/*
 * Supplies a WorkflowDataSource by passing a HelixReturnPackageProvider to
 * WorkflowModule.workflowDataSourceCustomerReturn. The customer return item factory takes the same
 * input type, so the two differ only in the module method they call. The dependency is fetched
 * only inside get, and again on every call.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceCustomerReturnFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  /**
   * Holds the supplier of the return-package provider handed to the module method.
   */
  private final Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  public WorkflowModule_WorkflowDataSourceCustomerReturnFactory(
      WorkflowModule module,
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {
    this.module = module;
    this.helixReturnPackageProvider = helixReturnPackageProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // The provider lookup runs on each call, and a throw there stops the module call. A null data
    // source from the module method is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.workflowDataSourceCustomerReturn(helixReturnPackageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceCustomerReturnFactory create(
      WorkflowModule module,
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {
    return new WorkflowModule_WorkflowDataSourceCustomerReturnFactory(
        module, helixReturnPackageProvider);
  }

  /**
   * Serves callers that already hold the return-package provider, with the same null check as get.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceCustomerReturn(
      WorkflowModule instance,
      HelixReturnPackageProvider helixReturnPackageProvider) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceCustomerReturn(helixReturnPackageProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
