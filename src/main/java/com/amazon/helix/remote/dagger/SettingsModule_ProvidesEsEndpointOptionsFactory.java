/*
 * Calls SettingsModule.providesEsEndpointOptions with a List<String> to yield an EndpointOptions;
 * get() draws the list from an injected provider, while the static proxy receives it from the
 * caller.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesEsEndpointOptionsFactory implements Factory<EndpointOptions> {
  private final SettingsModule module;

  private final Provider<List<String>> optionsProvider;

  public SettingsModule_ProvidesEsEndpointOptionsFactory(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public EndpointOptions get() {
    // Every get() re-reads the provider and re-invokes the module, and this class keeps no copy of
    // earlier results; checkNotNull throws a NullPointerException on a null result.
    return Preconditions.checkNotNull(module.providesEsEndpointOptions(optionsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesEsEndpointOptionsFactory create(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    return new SettingsModule_ProvidesEsEndpointOptionsFactory(module, optionsProvider);
  }

  /**
   * Same contract, with no provider involved.
   */
  public static EndpointOptions proxyProvidesEsEndpointOptions(SettingsModule instance,
      List<String> options) {
    return Preconditions.checkNotNull(instance.providesEsEndpointOptions(options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
