/*
 * Supplies a PushClient by passing a Retrofit.Builder to RestModule.pushClient. get asks its
 * builder provider for a builder on every call, create wraps a module and a builder provider into
 * a new factory, and proxyPushClient calls the same module method with a builder the caller
 * already holds.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.client.PushClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_PushClientFactory implements Factory<PushClient> {
  private final RestModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public RestModule_PushClientFactory(RestModule module,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public PushClient get() {
    // Nothing here caches, so each get calls pushClient again. A null result becomes a
    // NullPointerException carrying this message, so a null never reaches a caller.
    return Preconditions.checkNotNull(module.pushClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_PushClientFactory create(RestModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new RestModule_PushClientFactory(module, builderProvider);
  }

  public static PushClient proxyPushClient(RestModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(instance.pushClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
