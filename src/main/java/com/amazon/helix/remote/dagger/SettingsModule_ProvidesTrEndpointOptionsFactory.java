/*
 * Builds an EndpointOptions for injection from a List<String> of options. The list comes from its
 * provider, the same type the resource endpoint option factories in this package produce. Get
 * passes the list through the static proxy to the module's providesTrEndpointOptions, which must
 * not return null. Each call re-fetches the list and rebuilds the result.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.helpers.EndpointOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesTrEndpointOptionsFactory implements Factory<EndpointOptions> {
  private final SettingsModule module;

  /**
   * Supplies the raw option strings. Which binding fills it is decided by the component that
   * creates this factory.
   */
  private final Provider<List<String>> optionsProvider;

  public SettingsModule_ProvidesTrEndpointOptionsFactory(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public EndpointOptions get() {
    return proxyProvidesTrEndpointOptions(module, optionsProvider.get());
  }

  public static SettingsModule_ProvidesTrEndpointOptionsFactory create(SettingsModule module,
      Provider<List<String>> optionsProvider) {
    return new SettingsModule_ProvidesTrEndpointOptionsFactory(module, optionsProvider);
  }

  public static EndpointOptions proxyProvidesTrEndpointOptions(SettingsModule instance,
      List<String> options) {
    // A null EndpointOptions from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesTrEndpointOptions(options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
