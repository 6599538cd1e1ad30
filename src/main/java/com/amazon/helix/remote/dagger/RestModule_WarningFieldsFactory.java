/*
 * Supplies the map from String keys to MetricUtils.MetricName that RestModule.warningFields builds
 * from a Context. get resolves the Context on every call, and the static proxy method takes one
 * directly. Either path throws instead of returning null.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * No RestModule field is held because warningFields is called statically on the class, so create
 * needs only the Context provider.
 */
public final class RestModule_WarningFieldsFactory implements Factory<Map<String, MetricUtils.MetricName>> {
  private final Provider<Context> contextProvider;

  public RestModule_WarningFieldsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Map<String, MetricUtils.MetricName> get() {
    return Preconditions.checkNotNull(RestModule.warningFields(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestModule_WarningFieldsFactory create(Provider<Context> contextProvider) {
    return new RestModule_WarningFieldsFactory(contextProvider);
  }

  public static Map<String, MetricUtils.MetricName> proxyWarningFields(Context context) {
    return Preconditions.checkNotNull(RestModule.warningFields(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
