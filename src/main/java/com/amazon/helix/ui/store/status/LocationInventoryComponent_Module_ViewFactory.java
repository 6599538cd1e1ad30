/*
 * get goes through a static proxy that calls module.view() and throws if the result is null; no
 * provider is involved because the value comes from module state.
 */
package com.amazon.helix.ui.store.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the screen's view, the activity that the module was built with.
 */
public final class LocationInventoryComponent_Module_ViewFactory implements Factory<LocationInventory.View> {
  private final LocationInventoryComponent.Module module;

  public LocationInventoryComponent_Module_ViewFactory(LocationInventoryComponent.Module module) {
    this.module = module;
  }

  @Override
  public LocationInventory.View get() {
    return proxyView(module);
  }

  public static LocationInventoryComponent_Module_ViewFactory create(
      LocationInventoryComponent.Module module) {
    return new LocationInventoryComponent_Module_ViewFactory(module);
  }

  public static LocationInventory.View proxyView(LocationInventoryComponent.Module instance) {
    // Fails if the module was built with a null activity, because view() returns that field
    // unchanged.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
