/*
 * Supplies the string map from ErrorModule.errorStringMap to Dagger. It resolves a fresh Context
 * from its provider on every get() and turns a null map into a NullPointerException with the fixed
 * message.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ErrorModule_ErrorStringMapFactory implements Factory<Map<String, String>> {
  private final ErrorModule module;

  private final Provider<Context> contextProvider;

  public ErrorModule_ErrorStringMapFactory(ErrorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, String> get() {
    return Preconditions.checkNotNull(module.errorStringMap(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ErrorModule_ErrorStringMapFactory create(ErrorModule module,
      Provider<Context> contextProvider) {
    return new ErrorModule_ErrorStringMapFactory(module, contextProvider);
  }

  /**
   * Applies the same null check as get(), for a caller that already holds the module and the
   * context, so no provider is involved.
   */
  public static Map<String, String> proxyErrorStringMap(ErrorModule instance, Context context) {
    return Preconditions.checkNotNull(instance.errorStringMap(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
