/*
 * Yields a String from SettingsModule.providesLwaClientId, using a Context taken from the provider
 * at call time. A null return throws a NullPointerException with the fixed message, so callers
 * never receive a null value.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesLwaClientIdFactory implements Factory<String> {
  private final SettingsModule module;

  /**
   * Read only inside get(), so building the factory needs no Context.
   */
  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesLwaClientIdFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // This factory keeps no cached value, so each call queries the provider and the module again.
    return Preconditions.checkNotNull(
        module.providesLwaClientId(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesLwaClientIdFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesLwaClientIdFactory(module, contextProvider);
  }

  public static String proxyProvidesLwaClientId(SettingsModule instance, Context context) {
    // Works directly from a Context the caller already holds and keeps the same null rule.
    return Preconditions.checkNotNull(instance.providesLwaClientId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
