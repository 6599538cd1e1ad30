/*
 * Dagger factory that asks HelixModule for its Context on every get() call. Both get() and the
 * static proxyContext throw NullPointerException with the given message if context() returns null.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context that HelixModule was built with.
 */
public final class HelixModule_ContextFactory implements Factory<Context> {
  private final HelixModule module;

  public HelixModule_ContextFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; nothing is read until get().
   */
  public static HelixModule_ContextFactory create(HelixModule module) {
    return new HelixModule_ContextFactory(module);
  }

  public static Context proxyContext(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
