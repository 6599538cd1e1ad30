/*
 * Supplies a WorkflowDataSource by passing a HelixPackageProvider and a PickupCodeHasher to
 * WorkflowModule.workflowDataSourceCarrierPickup. The customer pickup factory takes the same two
 * input types, so what separates the two is only the module method each one calls. Dependencies
 * are stored as providers and fetched only in get, with every call fetching them again. The static
 * proxy method covers callers that hold both instances already.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceCarrierPickupFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * Holds the supplier of the pickup code hasher, which the module method receives as its second
   * argument.
   */
  private final Provider<PickupCodeHasher> pickupCodeHasherProvider;

  public WorkflowModule_WorkflowDataSourceCarrierPickupFactory(
      WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.pickupCodeHasherProvider = pickupCodeHasherProvider;
  }

  @Override
  public WorkflowDataSource get() {
    // The package provider is asked first and the hasher second. A throw from either skips the
    // module call, and a null data source fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.workflowDataSourceCarrierPickup(helixPackageProvider.get(), pickupCodeHasherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceCarrierPickupFactory create(
      WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    return new WorkflowModule_WorkflowDataSourceCarrierPickupFactory(module, helixPackageProvider, pickupCodeHasherProvider);
  }

  /**
   * Accepts the package provider and hasher directly and applies the null check that get uses.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceCarrierPickup(
      WorkflowModule instance,
      HelixPackageProvider helixPackageProvider,
      PickupCodeHasher pickupCodeHasher) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceCarrierPickup(helixPackageProvider, pickupCodeHasher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
