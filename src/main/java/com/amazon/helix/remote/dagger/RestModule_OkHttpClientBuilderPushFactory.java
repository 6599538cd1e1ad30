/*
 * Supplies the push OkHttpClient.Builder: get unboxes three timeout providers (connect, read,
 * write, in that order) and resolves the metrics, device-metadata, logging and auth token
 * interceptors. It passes them all to RestModule.okHttpClientBuilderPush. Construction and create
 * only store the providers, so nothing is resolved until get, and proxyOkHttpClientBuilderPush
 * makes the same call with plain values. No result is cached, so each get returns a new builder.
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

public final class RestModule_OkHttpClientBuilderPushFactory implements Factory<OkHttpClient.Builder> {
  private final RestModule module;

  /**
   * Millisecond connect timeout, boxed; a null value would throw NullPointerException when unboxed
   * for the module call.
   */
  private final Provider<Long> pushEventConnectionTimeoutProvider;

  private final Provider<Long> pushEventReadTimeoutProvider;

  /**
   * Only the push factory carries a write-timeout provider; its value becomes the OkHttp write
   * timeout in milliseconds.
   */
  private final Provider<Long> pushEventWriteTimeoutProvider;

  private final Provider<RestMetricsInterceptor> interceptorProvider;

  private final Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider;

  /**
   * The module registers this one as an application interceptor ahead of the auth token
   * interceptor, so its log shows requests before that interceptor runs.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<AuthTokenInterceptor> authTokenInterceptorProvider;

  public RestModule_OkHttpClientBuilderPushFactory(RestModule module,
      Provider<Long> pushEventConnectionTimeoutProvider,
      Provider<Long> pushEventReadTimeoutProvider, Provider<Long> pushEventWriteTimeoutProvider,
      Provider<RestMetricsInterceptor> interceptorProvider,
      Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    this.module = module;
    this.pushEventConnectionTimeoutProvider = pushEventConnectionTimeoutProvider;
    this.pushEventReadTimeoutProvider = pushEventReadTimeoutProvider;
    this.pushEventWriteTimeoutProvider = pushEventWriteTimeoutProvider;
    this.interceptorProvider = interceptorProvider;
    this.deviceMetadataInterceptorProvider = deviceMetadataInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Three Long timeouts are passed by position, so their order in the constructor call decides
    // which becomes connect, read and write. For example, swapping the last two would give a read
    // timeout equal to the intended write timeout. A null result throws NullPointerException with
    // the quoted message.
    return Preconditions.checkNotNull(module.okHttpClientBuilderPush(pushEventConnectionTimeoutProvider.get(), pushEventReadTimeoutProvider.get(), pushEventWriteTimeoutProvider.get(), interceptorProvider.get(), deviceMetadataInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), authTokenInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_OkHttpClientBuilderPushFactory create(RestModule module,
      Provider<Long> pushEventConnectionTimeoutProvider,
      Provider<Long> pushEventReadTimeoutProvider, Provider<Long> pushEventWriteTimeoutProvider,
      Provider<RestMetricsInterceptor> interceptorProvider,
      Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<AuthTokenInterceptor> authTokenInterceptorProvider) {
    return new RestModule_OkHttpClientBuilderPushFactory(module, pushEventConnectionTimeoutProvider, pushEventReadTimeoutProvider, pushEventWriteTimeoutProvider, interceptorProvider, deviceMetadataInterceptorProvider, httpLoggingInterceptorProvider, authTokenInterceptorProvider);
  }

  /**
   * Unboxed long timeouts and ready interceptors go straight to the module, skipping provider
   * lookups and unboxing.
   */
  public static OkHttpClient.Builder proxyOkHttpClientBuilderPush(
      RestModule instance, long connectTimeout, long readTimeout, long writeTimeout,
      RestMetricsInterceptor interceptor, DeviceMetadataInterceptor deviceMetadataInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, AuthTokenInterceptor authTokenInterceptor) {
    return Preconditions.checkNotNull(instance.okHttpClientBuilderPush(connectTimeout, readTimeout, writeTimeout, interceptor, deviceMetadataInterceptor, httpLoggingInterceptor, authTokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
