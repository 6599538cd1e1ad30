/*
 * Creates the PendingScanTaskProcessor via WorkflowModule.pendingScanTaskProcessor from a
 * TaskProvider, a TaskHistoryEventProvider and a HelixPackageProvider. get() resolves those three
 * Providers in that order, calls the module and rejects a null result with NullPointerException.
 * create and the proxy method give the constructor form and the direct-call form.
 */
package com.amazon.helix.config;

import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.provider.TaskProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The Provider fields are named after the types they yield; taskProvider yields a TaskProvider, so
 * taskProvider.get() returns the dependency itself, not another Provider.
 */
public final class WorkflowModule_PendingScanTaskProcessorFactory implements Factory<PendingScanTaskProcessor> {
  private final WorkflowModule module;

  private final Provider<TaskProvider> taskProvider;

  private final Provider<TaskHistoryEventProvider> taskHistoryEventProvider;

  private final Provider<HelixPackageProvider> packageProvider;

  public WorkflowModule_PendingScanTaskProcessorFactory(WorkflowModule module,
      Provider<TaskProvider> taskProvider,
      Provider<TaskHistoryEventProvider> taskHistoryEventProvider,
      Provider<HelixPackageProvider> packageProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
    this.taskHistoryEventProvider = taskHistoryEventProvider;
    this.packageProvider = packageProvider;
  }

  @Override 
  public PendingScanTaskProcessor get() {  
    // Nothing is cached; each call queries all three Providers again and calls the module again.
    return Preconditions.checkNotNull(
        module.pendingScanTaskProcessor(taskProvider.get(), taskHistoryEventProvider.get(), packageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PendingScanTaskProcessorFactory create(WorkflowModule module,
      Provider<TaskProvider> taskProvider,
      Provider<TaskHistoryEventProvider> taskHistoryEventProvider,
      Provider<HelixPackageProvider> packageProvider) {  
    return new WorkflowModule_PendingScanTaskProcessorFactory(module, taskProvider, taskHistoryEventProvider, packageProvider);
  }

  /** Proxies {@link WorkflowModule#pendingScanTaskProcessor(TaskProvider,TaskHistoryEventProvider,HelixPackageProvider)}. */
  public static PendingScanTaskProcessor proxyPendingScanTaskProcessor(WorkflowModule instance, TaskProvider taskProvider, TaskHistoryEventProvider taskHistoryEventProvider, HelixPackageProvider packageProvider) {  
    // Same construction and null check, with arguments supplied by the caller.
    return Preconditions.checkNotNull(
        instance.pendingScanTaskProcessor(taskProvider, taskHistoryEventProvider, packageProvider), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
