/*
 * Supplies the pull OkHttpClient.Builder by reading two timeout providers and four interceptor
 * providers and passing their values to RestModule.okHttpClientBuilderPull. The constructor and
 * create only store the providers, get resolves them on demand, and the static proxy method skips
 * providers for a caller holding plain values. The result is not kept, so each get yields a new
 * builder.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.auth.okhttp.AuthTokenInterceptor;
import com.amazon.helix.remote.client.metrics.RestMetricsInterceptor;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_OkHttpClientBuilderPullFactory implements Factory<OkHttpClient.Builder> {
  private final RestModule module;

  /**
   * Boxed millisecond value; passing it to the module's long parameter unboxes it, so a null Long
   * would throw NullPointerException inside get.
   */
  private final Provider<Long> pullConnectionTimeoutProvider;

  private final Provider<Long> pullReadTimeoutProvider;

  /**
   * Resolved on each get; the module adds its result as the first network interceptor.
   */
  private final Provider<RestMetricsInterceptor> interceptorProvider;

  private final Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Its interceptor ends up as the last application interceptor of the built chain.
   */
  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public RestModule_OkHttpClientBuilderPullFactory(RestModule module,
      Provider<Long> pullConnectionTimeoutProvider, Provider<Long> pullReadTimeoutProvider,
      Provider<RestMetricsInterceptor> interceptorProvider,
      Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    this.module = module;
    this.pullConnectionTimeoutProvider = pullConnectionTimeoutProvider;
    this.pullReadTimeoutProvider = pullReadTimeoutProvider;
    this.interceptorProvider = interceptorProvider;
    this.deviceMetadataInterceptorProvider = deviceMetadataInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Both timeouts are Long and passed by position, so swapping the providers in the constructor
    // call would silently swap the connect and read timeouts. A null builder result throws
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.okHttpClientBuilderPull(pullConnectionTimeoutProvider.get(), pullReadTimeoutProvider.get(), interceptorProvider.get(), deviceMetadataInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), authTokenInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_OkHttpClientBuilderPullFactory create(RestModule module,
      Provider<Long> pullConnectionTimeoutProvider, Provider<Long> pullReadTimeoutProvider,
      Provider<RestMetricsInterceptor> interceptorProvider,
      Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    return new RestModule_OkHttpClientBuilderPullFactory(module, pullConnectionTimeoutProvider, pullReadTimeoutProvider, interceptorProvider, deviceMetadataInterceptorProvider, httpLoggingInterceptorProvider, authTokenInterceptorProvider);
  }

  /**
   * Takes already-unboxed long timeouts, so no provider lookup or unboxing happens; the module's
   * own argument checks still apply.
   */
  public static OkHttpClient.Builder proxyOkHttpClientBuilderPull(
      RestModule instance, long connectTimeout, long readTimeout,
      RestMetricsInterceptor interceptor, DeviceMetadataInterceptor deviceMetadataInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, AuthTokenInterceptor authTokenInterceptor) {
    return Preconditions.checkNotNull(instance.okHttpClientBuilderPull(connectTimeout, readTimeout, interceptor, deviceMetadataInterceptor, httpLoggingInterceptor, authTokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
