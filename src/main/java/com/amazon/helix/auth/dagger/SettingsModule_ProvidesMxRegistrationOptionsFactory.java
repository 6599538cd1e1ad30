/*
 * Builds a RegistrationOptions by taking a List<String> from the supplied provider and passing it
 * to SettingsModule.providesMxRegistrationOptions. If that method returns null, the call throws a
 * NullPointerException with the fixed message, so a missing value stops here instead of travelling
 * onward.
 */
package com.amazon.helix.auth.dagger;

import com.amazon.helix.auth.helpers.RegistrationOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesMxRegistrationOptionsFactory implements Factory<RegistrationOptions> {
  private final SettingsModule module;

  /**
   * Holds the same List<String> type that the ResourceOptions factories in this package produce
   * from a Context. It is read inside get(), not in the constructor, so the list is fetched only
   * when options are asked for.
   */
  private final Provider<List<String>> resourceArrayProvider;

  public SettingsModule_ProvidesMxRegistrationOptionsFactory(SettingsModule module,
      Provider<List<String>> resourceArrayProvider) {
    this.module = module;
    this.resourceArrayProvider = resourceArrayProvider;
  }

  @Override
  public RegistrationOptions get() {
    // Nothing is cached, so each call runs the provider and the module method again.
    return Preconditions.checkNotNull(
        module.providesMxRegistrationOptions(resourceArrayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesMxRegistrationOptionsFactory create(SettingsModule module,
      Provider<List<String>> resourceArrayProvider) {
    return new SettingsModule_ProvidesMxRegistrationOptionsFactory(module, resourceArrayProvider);
  }

  public static RegistrationOptions proxyProvidesMxRegistrationOptions(SettingsModule instance,
      List<String> resourceArray) {
    // Takes a list the caller already holds instead of a provider, and applies the same null rule.
    return Preconditions.checkNotNull(instance.providesMxRegistrationOptions(resourceArray), "Cannot return null from a non-@Nullable @Provides method");
  }
}
