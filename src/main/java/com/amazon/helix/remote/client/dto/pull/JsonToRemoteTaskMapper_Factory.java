/*
 * Dagger factory for JsonToRemoteTaskMapper: each get() asks the provider for a Context and
 * returns a new mapper, and create() is a static shortcut for the constructor.
 */
package com.amazon.helix.remote.client.dto.pull;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonToRemoteTaskMapper_Factory implements Factory<JsonToRemoteTaskMapper> {
  private final Provider<Context> contextProvider;

  public JsonToRemoteTaskMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonToRemoteTaskMapper get() {
    return new JsonToRemoteTaskMapper(contextProvider.get());
  }

  public static JsonToRemoteTaskMapper_Factory create(Provider<Context> contextProvider) {
    return new JsonToRemoteTaskMapper_Factory(contextProvider);
  }
}
