/*
 * Supplies a List<String> of endpoint options to dependency injection. Get fetches a Context from
 * its provider and passes it through the static proxy to the module's
 * providesUsResourceEndpointOptions. This list type is what the EndpointOptions factories consume.
 * A null list is rejected, and each call recomputes the value.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesUsResourceEndpointOptionsFactory implements Factory<List<String>> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesUsResourceEndpointOptionsFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    return proxyProvidesUsResourceEndpointOptions(module, contextProvider.get());
  }

  public static SettingsModule_ProvidesUsResourceEndpointOptionsFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesUsResourceEndpointOptionsFactory(module, contextProvider);
  }

  /**
   * Static, so it can be called with a module and Context directly, without a factory instance.
   */
  public static List<String> proxyProvidesUsResourceEndpointOptions(SettingsModule instance,
      Context context) {
    // A null list from the module raises a NullPointerException with this message. An empty list
    // is passed through unchanged.
    return Preconditions.checkNotNull(instance.providesUsResourceEndpointOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
