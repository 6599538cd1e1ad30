/*
 * Supplies a String URL to dependency injection. Get fetches a Context and forwards it through the
 * static proxy method to the module's providesReturnItemSortEventPushRestUrl. A null return is
 * turned into an exception rather than delivered. Nothing is cached between calls.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesReturnItemSortEventPushRestUrlFactory implements Factory<String> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesReturnItemSortEventPushRestUrlFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return proxyProvidesReturnItemSortEventPushRestUrl(module, contextProvider.get());
  }

  public static SettingsModule_ProvidesReturnItemSortEventPushRestUrlFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesReturnItemSortEventPushRestUrlFactory(module, contextProvider);
  }

  /**
   * Static, so it can be called with a module and Context directly, without a factory instance.
   */
  public static String proxyProvidesReturnItemSortEventPushRestUrl(SettingsModule instance,
      Context context) {
    // A null result from the module raises a NullPointerException carrying this message, so
    // consumers never receive null.
    return Preconditions.checkNotNull(instance.providesReturnItemSortEventPushRestUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
