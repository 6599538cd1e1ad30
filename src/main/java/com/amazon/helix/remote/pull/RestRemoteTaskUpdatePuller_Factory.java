/*
 * Builds a RestRemoteTaskUpdatePuller by reading one value from each of five Providers and passing
 * them to the puller's injecting constructor. The factory holds the Providers rather than their
 * values, so each get() reads them afresh and returns a new puller.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RestRemoteTaskUpdatePuller_Factory implements Factory<RestRemoteTaskUpdatePuller> {
  private final Provider<PullClient> clientProvider;

  private final Provider<String> urlProvider;

  private final Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public RestRemoteTaskUpdatePuller_Factory(Provider<PullClient> clientProvider,
      Provider<String> urlProvider, Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.jsonToRemoteTaskMapperProvider = jsonToRemoteTaskMapperProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RestRemoteTaskUpdatePuller get() {
    // Argument order matches the constructor: client, URL, mapper, metrics, bus; the puller uses
    // the last two only to build its ResponseHandler.
    return new RestRemoteTaskUpdatePuller(clientProvider.get(), urlProvider.get(), jsonToRemoteTaskMapperProvider.get(), metricUtilsProvider.get(), eventBusProvider.get());
  }

  public static RestRemoteTaskUpdatePuller_Factory create(Provider<PullClient> clientProvider,
      Provider<String> urlProvider, Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    // Same as calling the constructor: it only stores the Providers and builds no puller until
    // get() runs.
    return new RestRemoteTaskUpdatePuller_Factory(clientProvider, urlProvider, jsonToRemoteTaskMapperProvider, metricUtilsProvider, eventBusProvider);
  }
}
