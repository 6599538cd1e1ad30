/*
 * Builds a TaskHistoryEventProvider by passing a TaskHistoryEventDao and a MetricUtils to
 * WorkflowModule.taskHistoryEventProvider. Both dependencies are held as providers and fetched
 * only inside get, so constructing or creating the factory triggers no lookups. The factory stores
 * no result, so every get asks both providers again and calls the module method again. The static
 * proxy method serves callers that already have both instances, under the same non-null rule.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.TaskHistoryEventDao;
import com.amazon.helix.provider.TaskHistoryEventProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_TaskHistoryEventProviderFactory
    implements Factory<TaskHistoryEventProvider> {
  private final WorkflowModule module;

  private final Provider<TaskHistoryEventDao> taskHistoryEventDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public WorkflowModule_TaskHistoryEventProviderFactory(
      WorkflowModule module,
      Provider<TaskHistoryEventDao> taskHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.taskHistoryEventDaoProvider = taskHistoryEventDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public TaskHistoryEventProvider get() {
    // The DAO is requested before MetricUtils because arguments are evaluated left to right. If
    // the first lookup throws, the second is skipped, and a null return from the module method
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.taskHistoryEventProvider(taskHistoryEventDaoProvider.get(), metricUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_TaskHistoryEventProviderFactory create(
      WorkflowModule module,
      Provider<TaskHistoryEventDao> taskHistoryEventDaoProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new WorkflowModule_TaskHistoryEventProviderFactory(module, taskHistoryEventDaoProvider, metricUtilsProvider);
  }

  /**
   * Takes the DAO and MetricUtils directly and calls the module method with them in the same order
   * as get.
   */
  public static TaskHistoryEventProvider proxyTaskHistoryEventProvider(
      WorkflowModule instance,
      TaskHistoryEventDao taskHistoryEventDao,
      MetricUtils metricUtils) {
    return Preconditions.checkNotNull(
        instance.taskHistoryEventProvider(taskHistoryEventDao, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
