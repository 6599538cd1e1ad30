/*
 * Supplies the Guava HashFunction that HelixModule.hashFunction returns. The module is invoked on
 * each get(), and a null return becomes a NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import com.google.common.hash.HashFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_HashFunctionFactory implements Factory<HashFunction> {
  private final HelixModule module;

  public HelixModule_HashFunctionFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public HashFunction get() {
    return proxyHashFunction(module);
  }

  /**
   * Binds the new factory to the given module without checking that module for null.
   */
  public static HelixModule_HashFunctionFactory create(HelixModule module) {
    return new HelixModule_HashFunctionFactory(module);
  }

  public static HashFunction proxyHashFunction(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.hashFunction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
