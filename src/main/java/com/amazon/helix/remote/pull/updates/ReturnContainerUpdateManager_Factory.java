/*
 * Supplies ReturnContainerUpdateManager instances for Dagger from a metric helper provider and a
 * return container provider, both read again on each get call.
 */
package com.amazon.helix.remote.pull.updates;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.HelixReturnContainerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnContainerUpdateManager_Factory implements Factory<ReturnContainerUpdateManager> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixReturnContainerProvider> returnContainerProvider;

  public ReturnContainerUpdateManager_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixReturnContainerProvider> returnContainerProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.returnContainerProvider = returnContainerProvider;
  }

  @Override
  public ReturnContainerUpdateManager get() {
    // Builds a new manager on each call; whether the dependencies are shared depends on what the
    // providers return.
    return new ReturnContainerUpdateManager(metricUtilsProvider.get(), returnContainerProvider.get());
  }

  /**
   * Static shortcut that wraps the two providers in a new factory, the same as calling the
   * constructor directly.
   */
  public static ReturnContainerUpdateManager_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixReturnContainerProvider> returnContainerProvider) {
    return new ReturnContainerUpdateManager_Factory(metricUtilsProvider, returnContainerProvider);
  }
}
