/*
 * Supplies a PullClient by passing a Retrofit.Builder to RestModule.pullClient. get asks its
 * builder provider for a builder on every call, create wraps a module and a builder provider into
 * a new factory, and proxyPullClient calls the same module method with a builder the caller
 * already holds.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.remote.client.PullClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_PullClientFactory implements Factory<PullClient> {
  private final RestModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public RestModule_PullClientFactory(RestModule module,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public PullClient get() {
    // Nothing here caches, so each get calls pullClient again. A null result becomes a
    // NullPointerException carrying this message, so a null never reaches a caller.
    return Preconditions.checkNotNull(module.pullClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_PullClientFactory create(RestModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new RestModule_PullClientFactory(module, builderProvider);
  }

  public static PullClient proxyPullClient(RestModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(instance.pullClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
