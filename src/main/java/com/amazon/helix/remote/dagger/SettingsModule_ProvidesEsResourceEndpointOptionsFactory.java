/*
 * Resolves a Context through an injected provider and passes it to
 * SettingsModule.providesEsResourceEndpointOptions, returning the List<String> it yields; the
 * static proxy skips the provider.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesEsResourceEndpointOptionsFactory implements Factory<List<String>> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesEsResourceEndpointOptionsFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    // The module is called on each get(), with no result stored in this class; a null list is
    // rejected by checkNotNull with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesEsResourceEndpointOptions(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesEsResourceEndpointOptionsFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesEsResourceEndpointOptionsFactory(module, contextProvider);
  }

  /**
   * The Context comes from the caller, and null is rejected as in get().
   */
  public static List<String> proxyProvidesEsResourceEndpointOptions(SettingsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesEsResourceEndpointOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
