/*
 * Returns the String from SettingsModule.providesDismissSurveyRestUrl for a Context resolved by an
 * injected provider, or for one given to the static proxy.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesDismissSurveyRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesDismissSurveyRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Not cached here: the provider and the module are both called every time, and a null String
    // makes checkNotNull throw a NullPointerException instead of returning null.
    return Preconditions.checkNotNull(module.providesDismissSurveyRestUrl(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesDismissSurveyRestUrlFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesDismissSurveyRestUrlFactory(module, contextProvider);
  }

  /**
   * Proxy form with the same null check.
   */
  public static String proxyProvidesDismissSurveyRestUrl(SettingsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesDismissSurveyRestUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
