/*
 * Supplies a TaskProvider by passing a TaskDao, a MetricUtils and a Gson to
 * WorkflowModule.taskProvider. The three dependencies are kept as providers and resolved only when
 * get runs. Every get call re-fetches all three and re-invokes the module method. The static proxy
 * method accepts ready instances for the same call.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.TaskDao;
import com.amazon.helix.provider.TaskProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_TaskProviderFactory implements Factory<TaskProvider> {
  private final WorkflowModule module;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Holds the supplier of the Gson instance, which the module method receives as its third
   * argument.
   */
  private final Provider<Gson> gsonUtilProvider;

  public WorkflowModule_TaskProviderFactory(
      WorkflowModule module,
      Provider<TaskDao> taskDaoProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<Gson> gsonUtilProvider) {
    this.module = module;
    this.taskDaoProvider = taskDaoProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.gsonUtilProvider = gsonUtilProvider;
  }

  @Override
  public TaskProvider get() {
    // Lookups run in argument order: TaskDao, then MetricUtils, then Gson. An exception in any of
    // them stops the remaining lookups and the module call. A null TaskProvider is rejected with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.taskProvider(taskDaoProvider.get(), metricUtilsProvider.get(), gsonUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_TaskProviderFactory create(
      WorkflowModule module,
      Provider<TaskDao> taskDaoProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<Gson> gsonUtilProvider) {
    return new WorkflowModule_TaskProviderFactory(
        module, taskDaoProvider, metricUtilsProvider, gsonUtilProvider);
  }

  /**
   * Keeps the argument order of get, so swapping in direct instances leaves the module call
   * unchanged.
   */
  public static TaskProvider proxyTaskProvider(
      WorkflowModule instance, TaskDao taskDao, MetricUtils metricUtils, Gson gsonUtil) {
    return Preconditions.checkNotNull(
        instance.taskProvider(taskDao, metricUtils, gsonUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
