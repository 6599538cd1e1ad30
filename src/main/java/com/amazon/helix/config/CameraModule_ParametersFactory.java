/*
 * Dagger factory for the device-specific camera parameter map. get() takes a Context from its
 * provider, calls CameraModule.parameters and checks that the result is non-null.
 */
package com.amazon.helix.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CameraModule_ParametersFactory implements Factory<Map<String, String>> {
  private final CameraModule module;

  private final Provider<Context> contextProvider;

  public CameraModule_ParametersFactory(CameraModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, String> get() {
    // Nothing is cached, so every call builds a fresh three-entry HashMap and reads the string
    // resources again.
    return Preconditions.checkNotNull(module.parameters(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_ParametersFactory create(CameraModule module,
      Provider<Context> contextProvider) {
    return new CameraModule_ParametersFactory(module, contextProvider);
  }

  /**
   * Same call and check, with a context the caller supplies.
   */
  public static Map<String, String> proxyParameters(CameraModule instance, Context context) {
    return Preconditions.checkNotNull(instance.parameters(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
