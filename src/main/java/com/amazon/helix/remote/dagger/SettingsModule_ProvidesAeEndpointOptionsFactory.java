/*
 * Builds the Ae EndpointOptions by passing the list from optionsProvider to
 * SettingsModule.providesAeEndpointOptions. get fetches the list on every call, create pairs the
 * module with a list provider, and the static proxy method takes a list directly. A null result
 * throws instead of being returned.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAeEndpointOptionsFactory implements Factory<EndpointOptions> {
  private final SettingsModule module;

  /**
   * The type Provider<List<String>> does not say which of the thirteen base-URL lists is meant.
   * Whoever calls create must pass the provider for the resourceBaseUrlAe list, or Ae options
   * would wrap another marketplace's URLs.
   */
  private final Provider<List<String>> optionsProvider;

  public SettingsModule_ProvidesAeEndpointOptionsFactory(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public EndpointOptions get() {
    return Preconditions.checkNotNull(module.providesAeEndpointOptions(optionsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesAeEndpointOptionsFactory create(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    return new SettingsModule_ProvidesAeEndpointOptionsFactory(module, optionsProvider);
  }

  public static EndpointOptions proxyProvidesAeEndpointOptions(SettingsModule instance,
      List<String> options) {
    return Preconditions.checkNotNull(instance.providesAeEndpointOptions(options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
