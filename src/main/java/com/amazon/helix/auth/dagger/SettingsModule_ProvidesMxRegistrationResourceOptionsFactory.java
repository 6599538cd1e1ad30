/*
 * Turns the Context from the supplied provider into a List<String> through
 * SettingsModule.providesMxRegistrationResourceOptions. A null result throws a
 * NullPointerException with the fixed message, so callers receive either a list or an exception.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesMxRegistrationResourceOptionsFactory implements Factory<List<String>> {
  private final SettingsModule module;

  /**
   * Resolved lazily inside get(), so no Context is needed when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesMxRegistrationResourceOptionsFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    // No value is stored, so every call asks the provider and the module again.
    return Preconditions.checkNotNull(
        module.providesMxRegistrationResourceOptions(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesMxRegistrationResourceOptionsFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesMxRegistrationResourceOptionsFactory(module, contextProvider);
  }

  public static List<String> proxyProvidesMxRegistrationResourceOptions(SettingsModule instance,
      Context context) {
    // Takes a Context directly instead of a provider and keeps the same null rule.
    return Preconditions.checkNotNull(instance.providesMxRegistrationResourceOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
