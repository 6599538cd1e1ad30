/*
 * Builds an InAppAlertProviderLite for Dagger, asking each of the four Providers for a dependency
 * on every get() call and passing the results to the constructor in its declared order.
 */
package com.amazon.helix.provider.lite;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppAlertProviderLite_Factory implements Factory<InAppAlertProviderLite> {
  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<Gson> gsonInstanceProvider;

  public InAppAlertProviderLite_Factory(Provider<AlertDao> alertDaoProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<Gson> gsonInstanceProvider) {
    this.alertDaoProvider = alertDaoProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.gsonInstanceProvider = gsonInstanceProvider;
  }

  @Override
  public InAppAlertProviderLite get() {
    // Each call constructs a fresh provider; the factory keeps no instance, so any sharing depends
    // on what the Providers return.
    return new InAppAlertProviderLite(
        alertDaoProvider.get(),
        eventEmitterProvider.get(),
        metricUtilsProvider.get(),
        gsonInstanceProvider.get());
  }

  /**
   * Static entry point that only wires the four Providers into a new factory.
   */
  public static InAppAlertProviderLite_Factory create(Provider<AlertDao> alertDaoProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<Gson> gsonInstanceProvider) {
    return new InAppAlertProviderLite_Factory(alertDaoProvider, eventEmitterProvider, metricUtilsProvider, gsonInstanceProvider);
  }
}
