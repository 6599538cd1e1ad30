/*
 * Supplies the Jackson SimpleModule built by HelixModule.getSimpleModule, the same type
 * HelixModule_MapperFactory takes through its Provider. A null result raises NullPointerException.
 */
package com.amazon.helix.config;

import com.fasterxml.jackson.databind.module.SimpleModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_GetSimpleModuleFactory implements Factory<SimpleModule> {
  private final HelixModule module;

  public HelixModule_GetSimpleModuleFactory(HelixModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module afresh, so whether the same SimpleModule comes back depends on
   * getSimpleModule.
   */
  @Override
  public SimpleModule get() {
    return proxyGetSimpleModule(module);
  }

  public static HelixModule_GetSimpleModuleFactory create(HelixModule module) {
    return new HelixModule_GetSimpleModuleFactory(module);
  }

  public static SimpleModule proxyGetSimpleModule(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.getSimpleModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
