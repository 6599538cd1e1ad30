/*
 * Supplies the list of WorkflowItem to Dagger by passing a Context to the module's
 * workflowItemList method. The Context comes either through a factory instance made by create or
 * directly through the static proxy.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.ui.main.WorkflowItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WorkflowModule_WorkflowItemListFactory
    implements Factory<List<WorkflowItem>> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_WorkflowItemListFactory(
      WorkflowModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<WorkflowItem> get() {
    return Preconditions.checkNotNull(
        module.workflowItemList(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_WorkflowItemListFactory create(
      WorkflowModule module, Provider<Context> contextProvider) {
    return new WorkflowModule_WorkflowItemListFactory(module, contextProvider);
  }

  public static List<WorkflowItem> proxyWorkflowItemList(WorkflowModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.workflowItemList(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
