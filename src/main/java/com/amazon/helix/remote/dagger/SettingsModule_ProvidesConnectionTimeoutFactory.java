/*
 * Supplies a Long from SettingsModule.providesConnectionTimeout, resolving the Context from an
 * injected provider on every get().
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModule_ProvidesConnectionTimeoutFactory implements Factory<Long> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesConnectionTimeoutFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Long get() {
    // Unlike the other factories here, no checkNotNull guards the result, so the module's value is
    // handed on unchecked; this class also has no static proxy method.
    return module.providesConnectionTimeout(contextProvider.get());
  }

  public static SettingsModule_ProvidesConnectionTimeoutFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesConnectionTimeoutFactory(module, contextProvider);
  }
}
