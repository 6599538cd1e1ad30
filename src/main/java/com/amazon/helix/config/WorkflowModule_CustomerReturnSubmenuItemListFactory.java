/*
 * Returns the customer-return submenu as a list of SubmenuItem, built by
 * WorkflowModule.customerReturnSubmenuItemList from a Context taken from the stored provider. Each
 * get calls the module again, and the static proxy accepts the Context directly instead.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.ui.submenu.SubmenuItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WorkflowModule_CustomerReturnSubmenuItemListFactory implements Factory<List<SubmenuItem>> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_CustomerReturnSubmenuItemListFactory(WorkflowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<SubmenuItem> get() {
    // A list with no items is returned as is; only a null from the module fails, with the fixed
    // message.
    return Preconditions.checkNotNull(module.customerReturnSubmenuItemList(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_CustomerReturnSubmenuItemListFactory create(WorkflowModule module,
      Provider<Context> contextProvider) {
    return new WorkflowModule_CustomerReturnSubmenuItemListFactory(module, contextProvider);
  }

  public static List<SubmenuItem> proxyCustomerReturnSubmenuItemList(WorkflowModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.customerReturnSubmenuItemList(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
