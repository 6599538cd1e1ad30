/*
 * Supplies a Boolean flag to dependency injection by fetching a Context from its provider and
 * passing it to the module's providesSingleRetryOnUpdate on each get call.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModule_ProvidesSingleRetryOnUpdateFactory implements Factory<Boolean> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesSingleRetryOnUpdateFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // There is no caching and no null check here. Every call fetches a Context again and re-runs
    // the module method.
    return module.providesSingleRetryOnUpdate(contextProvider.get());
  }

  public static SettingsModule_ProvidesSingleRetryOnUpdateFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesSingleRetryOnUpdateFactory(module, contextProvider);
  }
}
