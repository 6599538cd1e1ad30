/*
 * Builds a Jackson ObjectMapper for injection by resolving a SimpleModule from its provider and
 * passing it to HelixModule.mapper. The SimpleModule is fetched anew on each get(), so the mapper
 * is built from whatever that provider returns at that moment. A null mapper raises
 * NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelixModule_MapperFactory implements Factory<ObjectMapper> {
  private final HelixModule module;

  private final Provider<SimpleModule> simpleModuleProvider;

  public HelixModule_MapperFactory(HelixModule module,
      Provider<SimpleModule> simpleModuleProvider) {
    this.module = module;
    this.simpleModuleProvider = simpleModuleProvider;
  }

  @Override
  public ObjectMapper get() {
    return proxyMapper(module, simpleModuleProvider.get());
  }

  public static HelixModule_MapperFactory create(HelixModule module,
      Provider<SimpleModule> simpleModuleProvider) {
    return new HelixModule_MapperFactory(module, simpleModuleProvider);
  }

  /**
   * Static path for callers that already hold a SimpleModule.
   */
  public static ObjectMapper proxyMapper(HelixModule instance, SimpleModule simpleModule) {
    return Preconditions.checkNotNull(instance.mapper(simpleModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
