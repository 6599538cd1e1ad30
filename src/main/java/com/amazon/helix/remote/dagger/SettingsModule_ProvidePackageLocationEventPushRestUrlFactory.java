/*
 * Dagger factory that exposes the package-location push REST URL as a String, obtained from
 * SettingsModule using the injected Android Context on every get().
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsModule_ProvidePackageLocationEventPushRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidePackageLocationEventPushRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providePackageLocationEventPushRestUrl(module, contextProvider.get());
  }

  public static SettingsModule_ProvidePackageLocationEventPushRestUrlFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidePackageLocationEventPushRestUrlFactory(module, contextProvider);
  }

  public static String providePackageLocationEventPushRestUrl(SettingsModule instance,
      Context context) {
    // The module derives the URL from the Context; a null result fails here with a
    // NullPointerException, so any String injected through this binding is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePackageLocationEventPushRestUrl(context));
  }
}
