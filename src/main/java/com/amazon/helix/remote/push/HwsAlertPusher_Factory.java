/*
 * Supplies HwsAlertPusher instances to Dagger from providers of PushClient, the target URL string,
 * MetricUtils and EventBus.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HwsAlertPusher_Factory implements Factory<HwsAlertPusher> {
  private final Provider<PushClient> clientProvider;

  /**
   * Provides the URL string passed to the pusher as its hwsUrl.
   */
  private final Provider<String> urlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public HwsAlertPusher_Factory(Provider<PushClient> clientProvider, Provider<String> urlProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public HwsAlertPusher get() {
    // Uses the constructor that takes an EventBus, so each new pusher builds its own
    // ResponseHandler.
    return new HwsAlertPusher(clientProvider.get(), urlProvider.get(), metricUtilsProvider.get(), eventBusProvider.get());
  }

  /**
   * Static helper that wraps the four providers in a new factory.
   */
  public static HwsAlertPusher_Factory create(Provider<PushClient> clientProvider,
      Provider<String> urlProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    return new HwsAlertPusher_Factory(clientProvider, urlProvider, metricUtilsProvider, eventBusProvider);
  }
}
