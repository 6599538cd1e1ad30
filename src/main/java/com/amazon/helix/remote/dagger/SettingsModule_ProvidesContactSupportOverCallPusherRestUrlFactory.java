/*
 * Provides the String from SettingsModule.providesContactSupportOverCallPusherRestUrl, with the
 * Context taken from an injected provider in get() or passed directly to the static proxy.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesContactSupportOverCallPusherRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesContactSupportOverCallPusherRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched and the module called on every invocation, with no caching at this
    // level; if the module yields null, checkNotNull throws a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.providesContactSupportOverCallPusherRestUrl(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesContactSupportOverCallPusherRestUrlFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesContactSupportOverCallPusherRestUrlFactory(module, contextProvider);
  }

  /**
   * Same null check for a caller that already holds the Context.
   */
  public static String proxyProvidesContactSupportOverCallPusherRestUrl(SettingsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesContactSupportOverCallPusherRestUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
