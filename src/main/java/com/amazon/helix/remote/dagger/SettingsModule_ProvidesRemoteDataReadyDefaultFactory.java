/*
 * Supplies a Boolean flag to dependency injection by fetching a Context from its provider and
 * handing it to the module's providesRemoteDataReadyDefault on every get call.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModule_ProvidesRemoteDataReadyDefaultFactory implements Factory<Boolean> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesRemoteDataReadyDefaultFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // No caching or null check happens here. Repeated calls each fetch a Context again and re-run
    // the module method.
    return module.providesRemoteDataReadyDefault(contextProvider.get());
  }

  public static SettingsModule_ProvidesRemoteDataReadyDefaultFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesRemoteDataReadyDefaultFactory(module, contextProvider);
  }
}
