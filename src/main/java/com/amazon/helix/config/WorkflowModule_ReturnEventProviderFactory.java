/*
 * Supplies a ReturnHistoryEventProvider to a Dagger object graph by passing a
 * ReturnHistoryEventDao and a MetricUtils to WorkflowModule.returnEventProvider. The constructor
 * and create only store the module and the two providers, so no dependency is resolved until get
 * runs. The factory keeps no instance of its own: each get asks both providers again and re-runs
 * the module method. The static proxy method makes the same module call with instances already in
 * hand.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;
import com.amazon.helix.provider.ReturnHistoryEventProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_ReturnEventProviderFactory
    implements Factory<ReturnHistoryEventProvider> {
  private final WorkflowModule module;

  private final Provider<ReturnHistoryEventDao> returnHistoryEventDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public WorkflowModule_ReturnEventProviderFactory(
      WorkflowModule module,
      Provider<ReturnHistoryEventDao> returnHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.returnHistoryEventDaoProvider = returnHistoryEventDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public ReturnHistoryEventProvider get() {
    // Java evaluates arguments left to right, so the DAO provider is asked before the metrics
    // provider, and a throw from either means the module method never runs. A null result becomes
    // a NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.returnEventProvider(returnHistoryEventDaoProvider.get(), metricUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_ReturnEventProviderFactory create(
      WorkflowModule module,
      Provider<ReturnHistoryEventDao> returnHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new WorkflowModule_ReturnEventProviderFactory(module, returnHistoryEventDaoProvider, metricUtilsProvider);
  }

  /**
   * Lets a caller that already holds the DAO and MetricUtils skip the Provider wrappers while
   * keeping the same null check as get.
   */
  public static ReturnHistoryEventProvider proxyReturnEventProvider(
      WorkflowModule instance,
      ReturnHistoryEventDao returnHistoryEventDao,
      MetricUtils metricUtils) {
    return Preconditions.checkNotNull(
        instance.returnEventProvider(returnHistoryEventDao, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
