/*
 * Supplies a Boolean by calling MainModule.providesRemoteDataReady with SharedPreferences and a
 * default Boolean from a second provider. Both providers are read on each get(), in that order.
 */
package com.amazon.helix.remote.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModule_ProvidesRemoteDataReadyFactory implements Factory<Boolean> {
  private final MainModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * A second Boolean binding that the module receives as its default argument.
   */
  private final Provider<Boolean> remoteDataReadyDefaultProvider;

  public MainModule_ProvidesRemoteDataReadyFactory(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Boolean> remoteDataReadyDefaultProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteDataReadyDefaultProvider = remoteDataReadyDefaultProvider;
  }

  @Override
  public Boolean get() {
    // No null check is applied here, so whatever Boolean the module returns, null included, is
    // passed straight to the caller.
    return module.providesRemoteDataReady(sharedPreferencesProvider.get(), remoteDataReadyDefaultProvider.get());
  }

  public static MainModule_ProvidesRemoteDataReadyFactory create(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Boolean> remoteDataReadyDefaultProvider) {
    return new MainModule_ProvidesRemoteDataReadyFactory(module, sharedPreferencesProvider, remoteDataReadyDefaultProvider);
  }
}
