/*
 * Produces a SubmenuItem through WorkflowModule.otherCarrierDropOffSubmenuItem, resolving a
 * Context from its provider on every get. It shares the SubmenuItem result type with
 * WorkflowModule_AmazonCarrierDropOffSubmenuItemFactory, so which item a caller gets depends on
 * which factory it was given.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.ui.submenu.SubmenuItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_OtherCarrierDropOffSubmenuItemFactory implements Factory<SubmenuItem> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_OtherCarrierDropOffSubmenuItemFactory(WorkflowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubmenuItem get() {
    return otherCarrierDropOffSubmenuItem(module, contextProvider.get());
  }

  public static WorkflowModule_OtherCarrierDropOffSubmenuItemFactory create(WorkflowModule module,
      Provider<Context> contextProvider) {
    return new WorkflowModule_OtherCarrierDropOffSubmenuItemFactory(module, contextProvider);
  }

  public static SubmenuItem otherCarrierDropOffSubmenuItem(WorkflowModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.otherCarrierDropOffSubmenuItem(context));
  }
}
