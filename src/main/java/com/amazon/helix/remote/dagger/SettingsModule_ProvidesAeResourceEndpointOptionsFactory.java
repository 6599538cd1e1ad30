/*
 * Reads the Ae base-URL list by passing a Context from its provider to
 * SettingsModule.providesAeResourceEndpointOptions. get resolves the Context on every call, create
 * pairs the module with a Context provider, and the static proxy method takes a Context directly.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAeResourceEndpointOptionsFactory implements Factory<List<String>> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesAeResourceEndpointOptionsFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    // The returned list is the fixed-size Arrays.asList view the module creates. A null from the
    // module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesAeResourceEndpointOptions(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesAeResourceEndpointOptionsFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesAeResourceEndpointOptionsFactory(module, contextProvider);
  }

  public static List<String> proxyProvidesAeResourceEndpointOptions(SettingsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesAeResourceEndpointOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
