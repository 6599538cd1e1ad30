/*
 * Supplies StringHasher instances. create stores a HashFunction provider, and each get() call
 * reads that provider and builds a new StringHasher, which rejects a null function.
 */
package com.amazon.helix.config.secure.hashing;

import com.google.common.hash.HashFunction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringHasher_Factory implements Factory<StringHasher> {
  private final Provider<HashFunction> functionProvider;

  public StringHasher_Factory(Provider<HashFunction> functionProvider) {
    this.functionProvider = functionProvider;
  }

  @Override
  public StringHasher get() {
    return new StringHasher(functionProvider.get());
  }

  public static StringHasher_Factory create(Provider<HashFunction> functionProvider) {
    return new StringHasher_Factory(functionProvider);
  }
}
