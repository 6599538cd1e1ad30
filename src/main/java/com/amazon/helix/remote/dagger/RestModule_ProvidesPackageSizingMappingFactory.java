/*
 * Supplies the package-size map by passing the Context from its provider to the static
 * RestModule.providesPackageSizingMapping, so no module instance is held.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class RestModule_ProvidesPackageSizingMappingFactory implements Factory<Map<String, Integer>> {
  private final Provider<Context> contextProvider;

  public RestModule_ProvidesPackageSizingMappingFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, Integer> get() {
    // Each get re-reads the strings from the Context and builds a new immutable map; duplicate
    // labels make that build throw, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(RestModule.providesPackageSizingMapping(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_ProvidesPackageSizingMappingFactory create(
      Provider<Context> contextProvider) {
    return new RestModule_ProvidesPackageSizingMappingFactory(contextProvider);
  }

  public static Map<String, Integer> proxyProvidesPackageSizingMapping(Context context) {
    return Preconditions.checkNotNull(RestModule.providesPackageSizingMapping(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
