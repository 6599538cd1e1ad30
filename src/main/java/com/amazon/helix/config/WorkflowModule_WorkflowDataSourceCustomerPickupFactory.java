/*
 * Supplies a WorkflowDataSource by passing a HelixPackageProvider and a PickupCodeHasher to
 * WorkflowModule.workflowDataSourceCustomerPickup. The carrier pickup factory takes the same two
 * input types, and the two differ only in the module method called. Nothing is fetched at
 * construction: each get asks both providers and re-runs the module method, keeping no instance.
 * The static proxy method does the same for instances already in hand.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceCustomerPickupFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * Holds the supplier of the hasher, which is passed to the module method after the package
   * provider.
   */
  private final Provider<PickupCodeHasher> pickupCodeHasherProvider;

  public WorkflowModule_WorkflowDataSourceCustomerPickupFactory(
      WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.pickupCodeHasherProvider = pickupCodeHasherProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // Arguments resolve left to right, so the package provider lookup comes first. If a lookup
    // throws, the module method is not called. A null result from the module method is rejected
    // with a NullPointerException.
    return Preconditions.checkNotNull(
        module.workflowDataSourceCustomerPickup(helixPackageProvider.get(), pickupCodeHasherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceCustomerPickupFactory create(
      WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    return new WorkflowModule_WorkflowDataSourceCustomerPickupFactory(module, helixPackageProvider, pickupCodeHasherProvider);
  }

  /**
   * Keeps the argument order of get, so results match whichever path a caller uses.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceCustomerPickup(
      WorkflowModule instance,
      HelixPackageProvider helixPackageProvider,
      PickupCodeHasher pickupCodeHasher) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceCustomerPickup(helixPackageProvider, pickupCodeHasher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
