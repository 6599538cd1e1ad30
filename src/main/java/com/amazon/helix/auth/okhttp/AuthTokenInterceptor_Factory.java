/*
 * Dagger factory whose get() builds a new AuthTokenInterceptor on each call, taking MetricUtils
 * from its provider at that moment. The static create() is a shorthand for the constructor.
 */
package com.amazon.helix.auth.okhttp;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenInterceptor_Factory implements Factory<AuthTokenInterceptor> {
  private final Provider<MetricUtils> metricUtilsProvider;

  public AuthTokenInterceptor_Factory(Provider<MetricUtils> metricUtilsProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return new AuthTokenInterceptor(metricUtilsProvider.get());
  }

  public static AuthTokenInterceptor_Factory create(Provider<MetricUtils> metricUtilsProvider) {
    return new AuthTokenInterceptor_Factory(metricUtilsProvider);
  }
}
