/*
 * Supplies the Boolean from HelixModule.isLogUploadDisabled for injection, asking the module again
 * on every get().
 */
package com.amazon.helix.config;

import dagger.internal.Factory;

public final class HelixModule_IsLogUploadDisabledFactory implements Factory<Boolean> {
  private final HelixModule module;

  public HelixModule_IsLogUploadDisabledFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Unlike most factories here, this value is not wrapped in a null check.
    return module.isLogUploadDisabled();
  }

  public static HelixModule_IsLogUploadDisabledFactory create(HelixModule module) {
    return new HelixModule_IsLogUploadDisabledFactory(module);
  }
}
