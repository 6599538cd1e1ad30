/*
 * Yields the String from SettingsModule.providesAuthorizeRestUrl for the Context given by an
 * injected provider, through get() or the static proxy.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAuthorizeRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesAuthorizeRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each call resolves the Context and calls the module again; a null URL string makes
    // checkNotNull throw a NullPointerException rather than pass null to the injection site.
    return Preconditions.checkNotNull(module.providesAuthorizeRestUrl(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesAuthorizeRestUrlFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesAuthorizeRestUrlFactory(module, contextProvider);
  }

  /**
   * Same check, with the Context supplied directly.
   */
  public static String proxyProvidesAuthorizeRestUrl(SettingsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesAuthorizeRestUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
