/*
 * Provides a Date by passing SharedPreferences to MainModule.providesLastTimeSync. The single
 * provider is read on each get(), so the module is consulted again for every request. A null Date
 * is rejected with NullPointerException both here and in the static proxy.
 */
package com.amazon.helix.remote.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

/**
 * Implements Factory<Date>, so this binding's type is a plain Date with no qualifier visible in
 * this class.
 */
public final class MainModule_ProvidesLastTimeSyncFactory implements Factory<Date> {
  private final MainModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainModule_ProvidesLastTimeSyncFactory(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Date get() {
    // Because of the non-null check, the module method has to return some Date for every
    // preferences state; returning null instead fails the injection.
    return Preconditions.checkNotNull(module.providesLastTimeSync(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesLastTimeSyncFactory create(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainModule_ProvidesLastTimeSyncFactory(module, sharedPreferencesProvider);
  }

  public static Date proxyProvidesLastTimeSync(MainModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providesLastTimeSync(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
