/*
 * Supplies the MetricUtils that HelixModule.metricUtils returns. get() goes through the static
 * proxy, which throws NullPointerException with the fixed message on a null result.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelixModule_MetricUtilsFactory implements Factory<MetricUtils> {
  private final HelixModule module;

  public HelixModule_MetricUtilsFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public MetricUtils get() {
    return proxyMetricUtils(module);
  }

  public static HelixModule_MetricUtilsFactory create(HelixModule module) {
    return new HelixModule_MetricUtilsFactory(module);
  }

  public static MetricUtils proxyMetricUtils(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.metricUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
