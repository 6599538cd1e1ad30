/*
 * Dagger factory for the alpha-2 country code map; it holds the module and a Context provider, and
 * rebuilds the map from them on each get().
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class InContextHelpModule_CodeToPhoneNumberCountryCodeInAlpha2FormatMapFactory
    implements Factory<Map<String, Integer>> {
  private final InContextHelpModule module;

  /**
   * Read only inside get(), so the Context is fetched on each call rather than at construction.
   */
  private final Provider<Context> contextProvider;

  public InContextHelpModule_CodeToPhoneNumberCountryCodeInAlpha2FormatMapFactory(
      InContextHelpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, Integer> get() {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.codeToPhoneNumberCountryCodeInAlpha2FormatMap(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InContextHelpModule_CodeToPhoneNumberCountryCodeInAlpha2FormatMapFactory create(
      InContextHelpModule module, Provider<Context> contextProvider) {
    return new InContextHelpModule_CodeToPhoneNumberCountryCodeInAlpha2FormatMapFactory(
        module, contextProvider);
  }

  /**
   * Static variant that takes a Context directly, bypassing the provider, and applies the same
   * null check to the module's result.
   */
  public static Map<String, Integer> proxyCodeToPhoneNumberCountryCodeInAlpha2FormatMap(
      InContextHelpModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.codeToPhoneNumberCountryCodeInAlpha2FormatMap(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
