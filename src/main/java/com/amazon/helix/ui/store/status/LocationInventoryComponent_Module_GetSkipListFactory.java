/*
 * Supplies the module's skip list of package states through Dagger's Factory interface, with a
 * null check on the result.
 */
package com.amazon.helix.ui.store.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * Module.getSkipList() is static, so no module is held and one shared INSTANCE is enough.
 */
public final class LocationInventoryComponent_Module_GetSkipListFactory
    implements Factory<List<DisplayPackageState>> {
  private static final LocationInventoryComponent_Module_GetSkipListFactory INSTANCE =
      new LocationInventoryComponent_Module_GetSkipListFactory();

  @Override
  public List<DisplayPackageState> get() {
    // Every get calls the static module method again, so each caller receives its own list even
    // though the factory instance is shared.
    return proxyGetSkipList();
  }

  public static LocationInventoryComponent_Module_GetSkipListFactory create() {
    return INSTANCE;
  }

  public static List<DisplayPackageState> proxyGetSkipList() {
    return Preconditions.checkNotNull(
        LocationInventoryComponent.Module.getSkipList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
