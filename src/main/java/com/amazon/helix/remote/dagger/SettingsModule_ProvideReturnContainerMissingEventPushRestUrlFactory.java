/*
 * Exposes SettingsModule.provideReturnContainerMissingEventPushRestUrl as a String provider. get
 * resolves a Context from its provider on every call and passes it to the module method. create
 * pairs a module with a Context provider in a new factory, and the static proxy method calls the
 * module method with a Context the caller already holds.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so each get reads the resource again. A null result becomes a
    // NullPointerException carrying this message, so callers never receive null.
    return Preconditions.checkNotNull(module.provideReturnContainerMissingEventPushRestUrl(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory(module, contextProvider);
  }

  public static String proxyProvideReturnContainerMissingEventPushRestUrl(SettingsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideReturnContainerMissingEventPushRestUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
