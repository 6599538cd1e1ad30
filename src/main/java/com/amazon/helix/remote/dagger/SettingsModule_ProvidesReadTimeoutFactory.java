/*
 * Supplies a Long read timeout to dependency injection: each get call fetches a Context from its
 * provider and passes it to the module's providesReadTimeout. Nothing is cached, so every call
 * queries the module again. No null check is made on the result.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModule_ProvidesReadTimeoutFactory implements Factory<Long> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesReadTimeoutFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Long get() {
    return module.providesReadTimeout(contextProvider.get());
  }

  public static SettingsModule_ProvidesReadTimeoutFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesReadTimeoutFactory(module, contextProvider);
  }
}
