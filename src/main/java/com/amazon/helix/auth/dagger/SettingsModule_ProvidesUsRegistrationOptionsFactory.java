/*
 * Builds a RegistrationOptions for the Us setting: get takes a List<String> from
 * resourceArrayProvider and passes it to SettingsModule.providesUsRegistrationOptions.
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the given
 * message. The constructor and create only store the module and provider, so no work happens until
 * get is called.
 */
package com.amazon.helix.auth.dagger;

import com.amazon.helix.auth.helpers.RegistrationOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesUsRegistrationOptionsFactory implements Factory<RegistrationOptions> {
  private final SettingsModule module;

  private final Provider<List<String>> resourceArrayProvider;

  public SettingsModule_ProvidesUsRegistrationOptionsFactory(SettingsModule module,
      Provider<List<String>> resourceArrayProvider) {
    this.module = module;
    this.resourceArrayProvider = resourceArrayProvider;
  }

  @Override
  @SuppressWarnings("all")
  public RegistrationOptions get() {
    // Nothing is cached here: each call reads the provider and asks the module again, so two calls
    // may return different instances.
    return Preconditions.checkNotNull(
        module.providesUsRegistrationOptions(resourceArrayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesUsRegistrationOptionsFactory create(SettingsModule module,
      Provider<List<String>> resourceArrayProvider) {
    return new SettingsModule_ProvidesUsRegistrationOptionsFactory(module, resourceArrayProvider);
  }

  /**
   * Same null check as get, for callers that already hold the module and the list and need no
   * provider.
   */
  public static RegistrationOptions proxyProvidesUsRegistrationOptions(SettingsModule instance,
      List<String> resourceArray) {
    return Preconditions.checkNotNull(instance.providesUsRegistrationOptions(resourceArray), "Cannot return null from a non-@Nullable @Provides method");
  }
}
