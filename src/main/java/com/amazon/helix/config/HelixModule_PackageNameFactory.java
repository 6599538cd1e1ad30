/*
 * Supplies the String returned by HelixModule.packageName. The static proxy method rejects a null
 * name with a NullPointerException carrying the fixed message.
 */
package com.amazon.helix.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_PackageNameFactory implements Factory<String> {
  private final HelixModule module;

  public HelixModule_PackageNameFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyPackageName(module);
  }

  public static HelixModule_PackageNameFactory create(HelixModule module) {
    return new HelixModule_PackageNameFactory(module);
  }

  /**
   * Each get() calls the module again, and the name is not stored here.
   */
  public static String proxyPackageName(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.packageName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
