/*
 * Dagger factory that creates a RestMetricsInterceptor on each get call. It hands the interceptor
 * an HttpStatusMetricEmitter taken from the provider at that time.
 */
package com.amazon.helix.remote.client.metrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestMetricsInterceptor_Factory implements Factory<RestMetricsInterceptor> {
  private final Provider<HttpStatusMetricEmitter> emitterProvider;

  public RestMetricsInterceptor_Factory(Provider<HttpStatusMetricEmitter> emitterProvider) {
    this.emitterProvider = emitterProvider;
  }

  @Override
  public RestMetricsInterceptor get() {
    return new RestMetricsInterceptor(emitterProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory instance.
   */
  public static RestMetricsInterceptor_Factory create(Provider<HttpStatusMetricEmitter> emitterProvider) {
    return new RestMetricsInterceptor_Factory(emitterProvider);
  }
}
