/*
 * Builds HwsDismissSurveyPusher instances from four providers, one for each argument of its
 * injected constructor. Each get() asks every provider for a value and creates a new pusher, and
 * create is a static shortcut to the constructor.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HwsDismissSurveyPusher_Factory implements Factory<HwsDismissSurveyPusher> {
  private final Provider<PushClient> clientProvider;

  private final Provider<String> urlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public HwsDismissSurveyPusher_Factory(Provider<PushClient> clientProvider,
      Provider<String> urlProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public HwsDismissSurveyPusher get() {
    // The last argument is an EventBus, so this picks the constructor that builds its own
    // ResponseHandler, not the one that takes a handler directly.
    return new HwsDismissSurveyPusher(clientProvider.get(), urlProvider.get(),
        metricUtilsProvider.get(), eventBusProvider.get());
  }

  public static HwsDismissSurveyPusher_Factory create(Provider<PushClient> clientProvider,
      Provider<String> urlProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    return new HwsDismissSurveyPusher_Factory(clientProvider, urlProvider, metricUtilsProvider, eventBusProvider);
  }
}
