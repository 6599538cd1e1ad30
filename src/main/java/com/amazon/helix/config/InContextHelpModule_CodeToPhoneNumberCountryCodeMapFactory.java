/*
 * Dagger factory for the module's country code map, built from a module instance and a Context
 * provider.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class InContextHelpModule_CodeToPhoneNumberCountryCodeMapFactory
    implements Factory<Map<String, Integer>> {
  private final InContextHelpModule module;

  private final Provider<Context> contextProvider;

  public InContextHelpModule_CodeToPhoneNumberCountryCodeMapFactory(
      InContextHelpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, Integer> get() {
    // The Context comes from the provider on each call, and each call builds a fresh map from the
    // current resource strings; a null result fails with NullPointerException.
    return Preconditions.checkNotNull(
        module.codeToPhoneNumberCountryCodeMap(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InContextHelpModule_CodeToPhoneNumberCountryCodeMapFactory create(
      InContextHelpModule module, Provider<Context> contextProvider) {
    return new InContextHelpModule_CodeToPhoneNumberCountryCodeMapFactory(module, contextProvider);
  }

  /**
   * Static variant for callers that already hold both the module and a Context.
   */
  public static Map<String, Integer> proxyCodeToPhoneNumberCountryCodeMap(
      InContextHelpModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.codeToPhoneNumberCountryCodeMap(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
