/*
 * Supplies a WorkflowDataSource for the Dagger graph. Each get() call pulls one
 * HelixPackageProvider and one PackageHistoryEventProvider from their providers. It hands them,
 * with the module, to the static helper, which delegates to
 * WorkflowModule.workflowDataSourcePackageInspector and refuses a null result.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_WorkflowDataSourcePackageInspectorFactory implements Factory<WorkflowDataSource> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  /**
   * Only stores the module and the two providers; nothing is resolved until get() runs.
   */
  public WorkflowModule_WorkflowDataSourcePackageInspectorFactory(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
  }

  @Override
  public WorkflowDataSource get() {
    return workflowDataSourcePackageInspector(module, helixPackageProvider.get(), packageHistoryEventProvider.get());
  }

  /**
   * Builds the factory from the same three arguments as the constructor and does no other work.
   */
  public static WorkflowModule_WorkflowDataSourcePackageInspectorFactory create(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    return new WorkflowModule_WorkflowDataSourcePackageInspectorFactory(module, helixPackageProvider, packageHistoryEventProvider);
  }

  public static WorkflowDataSource workflowDataSourcePackageInspector(WorkflowModule instance,
      HelixPackageProvider helixPackageProvider, PackageHistoryEventProvider packageHistoryEventProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null data source from this path.
    return Preconditions.checkNotNullFromProvides(instance.workflowDataSourcePackageInspector(helixPackageProvider, packageHistoryEventProvider));
  }
}
