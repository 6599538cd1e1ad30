/*
 * Produces a SubmenuItem by asking the Context provider for a Context on each get and passing it
 * to WorkflowModule.amazonCarrierDropOffSubmenuItem. Its result type is plain SubmenuItem, the
 * same as WorkflowModule_OtherCarrierDropOffSubmenuItemFactory, so the two are told apart only by
 * which factory a caller holds.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.ui.submenu.SubmenuItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WorkflowModule_AmazonCarrierDropOffSubmenuItemFactory implements Factory<SubmenuItem> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_AmazonCarrierDropOffSubmenuItemFactory(WorkflowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubmenuItem get() {
    return amazonCarrierDropOffSubmenuItem(module, contextProvider.get());
  }

  public static WorkflowModule_AmazonCarrierDropOffSubmenuItemFactory create(WorkflowModule module,
      Provider<Context> contextProvider) {
    return new WorkflowModule_AmazonCarrierDropOffSubmenuItemFactory(module, contextProvider);
  }

  public static SubmenuItem amazonCarrierDropOffSubmenuItem(WorkflowModule instance,
      Context context) {
    // A null item from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.amazonCarrierDropOffSubmenuItem(context));
  }
}
