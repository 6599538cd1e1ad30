/*
 * Factory that builds an HwsAlertPuller from five providers: the pull client, the URL string, the
 * JSON-to-alert mapper, metric utilities and the EventBus. Each get() call takes one value from
 * every provider and constructs a new puller.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HwsAlertPuller_Factory implements Factory<HwsAlertPuller> {
  private final Provider<PullClient> clientProvider;

  private final Provider<String> urlProvider;

  private final Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public HwsAlertPuller_Factory(Provider<PullClient> clientProvider,
      Provider<String> urlProvider,
      Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.jsonToRemoteAlertsMapperProvider = jsonToRemoteAlertsMapperProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public HwsAlertPuller get() {
    // Calls the constructor that takes an EventBus, so the puller creates its own ResponseHandler;
    // the alert endpoint is whatever the Provider<String> returns at this moment.
    return new HwsAlertPuller(clientProvider.get(), urlProvider.get(), jsonToRemoteAlertsMapperProvider.get(), metricUtilsProvider.get(), eventBusProvider.get());
  }

  public static HwsAlertPuller_Factory create(Provider<PullClient> clientProvider,
      Provider<String> urlProvider,
      Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    // Static shortcut for the constructor, taking the same five providers.
    return new HwsAlertPuller_Factory(clientProvider, urlProvider, jsonToRemoteAlertsMapperProvider, metricUtilsProvider, eventBusProvider);
  }
}
