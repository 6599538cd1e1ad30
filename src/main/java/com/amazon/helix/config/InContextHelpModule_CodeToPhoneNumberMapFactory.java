/*
 * Dagger factory for the code-to-phone-number map; get() passes the Context from the provider to
 * the module each time.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class InContextHelpModule_CodeToPhoneNumberMapFactory
    implements Factory<Map<String, Integer>> {
  private final InContextHelpModule module;

  private final Provider<Context> contextProvider;

  public InContextHelpModule_CodeToPhoneNumberMapFactory(
      InContextHelpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, Integer> get() {
    // Every key is resolved from resources on this call, while the values stay as resource ids; a
    // null map raises NullPointerException.
    return Preconditions.checkNotNull(
        module.codeToPhoneNumberMap(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InContextHelpModule_CodeToPhoneNumberMapFactory create(
      InContextHelpModule module, Provider<Context> contextProvider) {
    return new InContextHelpModule_CodeToPhoneNumberMapFactory(module, contextProvider);
  }

  /**
   * Static variant that skips both the provider and the factory object, with the same null check.
   */
  public static Map<String, Integer> proxyCodeToPhoneNumberMap(
      InContextHelpModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.codeToPhoneNumberMap(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
