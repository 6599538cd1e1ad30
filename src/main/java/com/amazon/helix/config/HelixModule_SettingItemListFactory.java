/*
 * Hands out the List of SettingsItem built by HelixModule.settingItemList. That method takes no
 * dependencies, so the factory holds only the module. A null list is rejected with a
 * NullPointerException; an empty list passes through unchanged.
 */
package com.amazon.helix.config;

import com.amazon.helix.ui.settings.SettingsItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class HelixModule_SettingItemListFactory implements Factory<List<SettingsItem>> {
  private final HelixModule module;

  public HelixModule_SettingItemListFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public List<SettingsItem> get() {
    return Preconditions.checkNotNull(
        module.settingItemList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_SettingItemListFactory create(HelixModule module) {
    return new HelixModule_SettingItemListFactory(module);
  }

  /**
   * Makes the same call with the same null check as get(), without needing a factory instance.
   */
  public static List<SettingsItem> proxySettingItemList(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.settingItemList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
