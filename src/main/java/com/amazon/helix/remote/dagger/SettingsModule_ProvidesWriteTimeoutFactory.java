/*
 * Supplies a Long write timeout to dependency injection: each get call fetches a Context from its
 * provider and passes it to the module's providesWriteTimeout. Nothing is cached, so every call
 * queries the module again. No null check is made on the result.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModule_ProvidesWriteTimeoutFactory implements Factory<Long> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesWriteTimeoutFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Long get() {
    // The Context is fetched fresh on every call, so the module sees whatever the provider yields
    // at that moment.
    return module.providesWriteTimeout(contextProvider.get());
  }

  public static SettingsModule_ProvidesWriteTimeoutFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesWriteTimeoutFactory(module, contextProvider);
  }
}
