/*
 * Produces a List<String> by taking a Context from contextProvider and handing it to
 * SettingsModule.providesUsRegistrationResourceOptions. A null list from the module becomes a
 * NullPointerException from Preconditions.checkNotNull. The constructor and create only capture
 * the module and provider, so the Context is not requested until get runs.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesUsRegistrationResourceOptionsFactory implements Factory<List<String>> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesUsRegistrationResourceOptionsFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("all")
  public List<String> get() {
    // Each call fetches the Context and calls the module again; no list is kept between calls.
    return Preconditions.checkNotNull(
        module.providesUsRegistrationResourceOptions(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesUsRegistrationResourceOptionsFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesUsRegistrationResourceOptionsFactory(module, contextProvider);
  }

  /**
   * Same check, for callers that pass a Context directly instead of a provider.
   */
  public static List<String> proxyProvidesUsRegistrationResourceOptions(SettingsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesUsRegistrationResourceOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
