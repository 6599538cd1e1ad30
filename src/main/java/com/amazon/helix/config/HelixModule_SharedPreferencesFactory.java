/*
 * Exposes HelixModule.sharedPreferences as a Dagger Factory. The module method takes no arguments,
 * so each get() simply calls it. If it returns null, get() throws a NullPointerException with the
 * fixed message.
 */
package com.amazon.helix.config;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final HelixModule module;

  public HelixModule_SharedPreferencesFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelixModule_SharedPreferencesFactory create(HelixModule module) {
    return new HelixModule_SharedPreferencesFactory(module);
  }

  /**
   * Gives a static route to the same result for callers that hold the module but no factory.
   */
  public static SharedPreferences proxySharedPreferences(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.sharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
