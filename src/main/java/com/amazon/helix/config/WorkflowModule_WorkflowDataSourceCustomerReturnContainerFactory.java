/*
 * Supplies a WorkflowDataSource built by WorkflowModule.workflowDataSourceCustomerReturnContainer
 * from a HelixReturnContainerProvider. Its single dependency is held as a provider and resolved
 * only in get, and each call repeats the lookup and the module call. This is the only data-source
 * factory here whose input is the return-container provider.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceCustomerReturnContainerFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  /**
   * Holds the supplier of the return-container provider, the only input to the module method.
   */
  private final Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  public WorkflowModule_WorkflowDataSourceCustomerReturnContainerFactory(
      WorkflowModule module,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider) {
    this.module = module;
    this.helixReturnContainerProvider = helixReturnContainerProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // Nothing is cached here, so two get calls may yield two data sources unless the module method
    // returns a shared one. A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.workflowDataSourceCustomerReturnContainer(helixReturnContainerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceCustomerReturnContainerFactory create(
      WorkflowModule module,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider) {
    return new WorkflowModule_WorkflowDataSourceCustomerReturnContainerFactory(
        module, helixReturnContainerProvider);
  }

  /**
   * Takes a return-container provider already in hand and keeps the null rule of get.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceCustomerReturnContainer(
      WorkflowModule instance, HelixReturnContainerProvider helixReturnContainerProvider) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceCustomerReturnContainer(helixReturnContainerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
