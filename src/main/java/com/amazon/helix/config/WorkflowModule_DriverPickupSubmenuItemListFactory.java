/*
 * Supplies the driver-pickup submenu as a list of SubmenuItem by passing a Context from
 * contextProvider to WorkflowModule.driverPickupSubmenuItemList. get performs this call on each
 * invocation, and the static proxy takes a Context directly.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.ui.submenu.SubmenuItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WorkflowModule_DriverPickupSubmenuItemListFactory implements Factory<List<SubmenuItem>> {
  private final WorkflowModule module;

  private final Provider<Context> contextProvider;

  public WorkflowModule_DriverPickupSubmenuItemListFactory(WorkflowModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<SubmenuItem> get() {
    // An empty list is a valid result here; only a null list from the module raises the
    // NullPointerException.
    return Preconditions.checkNotNull(module.driverPickupSubmenuItemList(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_DriverPickupSubmenuItemListFactory create(WorkflowModule module,
      Provider<Context> contextProvider) {
    return new WorkflowModule_DriverPickupSubmenuItemListFactory(module, contextProvider);
  }

  public static List<SubmenuItem> proxyDriverPickupSubmenuItemList(WorkflowModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.driverPickupSubmenuItemList(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
