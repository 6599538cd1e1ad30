/*
 * Supplies the logging interceptor by delegating each request to RestModule.httpLoggingInterceptor
 * on the module instance given at construction.
 */
package com.amazon.helix.remote.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RestModule module;

  public RestModule_HttpLoggingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Calls the module on every get and keeps no instance itself; a null result throws
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.httpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_HttpLoggingInterceptorFactory create(RestModule module) {
    return new RestModule_HttpLoggingInterceptorFactory(module);
  }

  /**
   * Same call without a factory, for a caller that already holds the module.
   */
  public static HttpLoggingInterceptor proxyHttpLoggingInterceptor(RestModule instance) {
    return Preconditions.checkNotNull(instance.httpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
