/*
 * Supplies a WorkflowDataSource by passing a HelixReturnPackageProvider to
 * WorkflowModule.workflowDataSourceCustomerReturnItem. The customer return factory takes the same
 * input type and calls a different module method, so a change to one does not carry over to the
 * other. The dependency is resolved lazily, on every get.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceCustomerReturnItemFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  /**
   * Holds the supplier of the return-package provider, fetched only when get runs.
   */
  private final Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  public WorkflowModule_WorkflowDataSourceCustomerReturnItemFactory(
      WorkflowModule module,
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {
    this.module = module;
    this.helixReturnPackageProvider = helixReturnPackageProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // A fresh lookup and module call happen on each get, with no caching in this class. A null
    // return from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.workflowDataSourceCustomerReturnItem(helixReturnPackageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceCustomerReturnItemFactory create(
      WorkflowModule module,
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {
    return new WorkflowModule_WorkflowDataSourceCustomerReturnItemFactory(
        module, helixReturnPackageProvider);
  }

  /**
   * Takes the return-package provider directly and applies the same non-null rule as get.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceCustomerReturnItem(
      WorkflowModule instance,
      HelixReturnPackageProvider helixReturnPackageProvider) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceCustomerReturnItem(helixReturnPackageProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
