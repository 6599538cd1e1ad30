/*
 * Yields a HistoryWorkflowDataSource for the Dagger Factory interface by passing a
 * PackageHistoryEventProvider to WorkflowModule.historyEventRetrievalStrategy. The event provider
 * is resolved from its Provider on each get call, while the static proxy method takes an instance
 * directly.
 */
package com.amazon.helix.config;

import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_HistoryEventRetrievalStrategyFactory implements Factory<HistoryWorkflowDataSource> {
  private final WorkflowModule module;

  /**
   * This field is a Provider that wraps a PackageHistoryEventProvider, so get must call get on it
   * to obtain the event provider itself.
   */
  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  public WorkflowModule_HistoryEventRetrievalStrategyFactory(WorkflowModule module,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    this.module = module;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
  }

  @Override
  public HistoryWorkflowDataSource get() {
    // Each call runs the module method again with a freshly resolved argument. A null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.historyEventRetrievalStrategy(packageHistoryEventProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_HistoryEventRetrievalStrategyFactory create(WorkflowModule module,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    return new WorkflowModule_HistoryEventRetrievalStrategyFactory(module, packageHistoryEventProvider);
  }

  /**
   * Applies the same null check as get, but uses the supplied PackageHistoryEventProvider instead
   * of resolving one.
   */
  public static HistoryWorkflowDataSource proxyHistoryEventRetrievalStrategy(WorkflowModule instance,
      PackageHistoryEventProvider packageHistoryEventProvider) {
    return Preconditions.checkNotNull(instance.historyEventRetrievalStrategy(packageHistoryEventProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
