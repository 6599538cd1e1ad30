/*
 * Exposes SettingsModule.provideTaskEventPushRestUrl as a String provider. get resolves the
 * Context on every call and hands it to the module, create pairs a module with a Context provider,
 * and the static proxy method calls the module with a Context the caller already has.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideTaskEventPushRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideTaskEventPushRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each get calls the module again, and a null return becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideTaskEventPushRestUrl(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvideTaskEventPushRestUrlFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvideTaskEventPushRestUrlFactory(module, contextProvider);
  }

  public static String proxyProvideTaskEventPushRestUrl(SettingsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideTaskEventPushRestUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
