/*
 * Wraps SettingsModule.providesDeEndpointOptions as a Factory<EndpointOptions>: the List<String>
 * argument comes from an injected provider in get(), or from the caller in the static proxy.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesDeEndpointOptionsFactory implements Factory<EndpointOptions> {
  private final SettingsModule module;

  private final Provider<List<String>> optionsProvider;

  public SettingsModule_ProvidesDeEndpointOptionsFactory(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public EndpointOptions get() {
    // Provider first, module second, on each call; a null EndpointOptions triggers a
    // NullPointerException from checkNotNull, so injection sites never receive null through this
    // path.
    return Preconditions.checkNotNull(module.providesDeEndpointOptions(optionsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesDeEndpointOptionsFactory create(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    return new SettingsModule_ProvidesDeEndpointOptionsFactory(module, optionsProvider);
  }

  /**
   * Skips the provider; the null rule is identical to get().
   */
  public static EndpointOptions proxyProvidesDeEndpointOptions(SettingsModule instance,
      List<String> options) {
    return Preconditions.checkNotNull(instance.providesDeEndpointOptions(options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
