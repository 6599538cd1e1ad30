/*
 * Supplies a WorkflowDataSource to Dagger by calling the module's
 * workflowDataSourceScanExpiredPackages method with a HelixPackageProvider. The instance path
 * (create, then get) pulls that argument from the injected Provider. The static proxy takes an
 * argument already in hand. Both paths reject a null result.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowDataSourceScanExpiredPackagesFactory
    implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  public WorkflowModule_WorkflowDataSourceScanExpiredPackagesFactory(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
  }

  @Override
  public WorkflowDataSource get() {
    return Preconditions.checkNotNull(
        module.workflowDataSourceScanExpiredPackages(helixPackageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowDataSourceScanExpiredPackagesFactory create(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider) {
    return new WorkflowModule_WorkflowDataSourceScanExpiredPackagesFactory(
        module, helixPackageProvider);
  }

  /**
   * Skips the Provider, so a caller holding both instances gets the same module call and the same
   * null check.
   */
  public static WorkflowDataSource proxyWorkflowDataSourceScanExpiredPackages(
      WorkflowModule instance, HelixPackageProvider helixPackageProvider) {
    return Preconditions.checkNotNull(
        instance.workflowDataSourceScanExpiredPackages(helixPackageProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
