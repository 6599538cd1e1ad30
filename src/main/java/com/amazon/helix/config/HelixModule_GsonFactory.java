/*
 * Supplies Gson from the static HelixModule.gson, so no module instance is needed and the single
 * factory in INSTANCE serves every caller. A null result raises NullPointerException.
 */
package com.amazon.helix.config;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_GsonFactory implements Factory<Gson> {
  private static final HelixModule_GsonFactory INSTANCE = new HelixModule_GsonFactory();

  @Override
  public Gson get() {
    return proxyGson();
  }

  /**
   * Returns the same INSTANCE on every call instead of building a new factory.
   */
  public static HelixModule_GsonFactory create() {
    return INSTANCE;
  }

  public static Gson proxyGson() {
    return Preconditions.checkNotNull(HelixModule.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
