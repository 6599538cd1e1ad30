/*
 * Builds a RestRemoteUpdatePuller from five Providers, one for each argument of the puller's
 * injecting constructor. Only the Providers are stored; each get() reads them at that moment and
 * returns a new puller.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RestRemoteUpdatePuller_Factory implements Factory<RestRemoteUpdatePuller> {
  private final Provider<PullClient> clientProvider;

  private final Provider<String> urlProvider;

  private final Provider<JsonToRemotePackageMapper> remotePackageMapperProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public RestRemoteUpdatePuller_Factory(Provider<PullClient> clientProvider,
      Provider<String> urlProvider, Provider<JsonToRemotePackageMapper> remotePackageMapperProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.remotePackageMapperProvider = remotePackageMapperProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RestRemoteUpdatePuller get() {
    // The puller uses metrics and bus only to build its ResponseHandler; the other three values
    // become its fields.
    return new RestRemoteUpdatePuller(clientProvider.get(), urlProvider.get(), remotePackageMapperProvider.get(), metricUtilsProvider.get(), eventBusProvider.get());
  }

  public static RestRemoteUpdatePuller_Factory create(Provider<PullClient> clientProvider,
      Provider<String> urlProvider, Provider<JsonToRemotePackageMapper> remotePackageMapperProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    // Wraps the given Providers in a new factory; nothing is read from them until get() runs.
    return new RestRemoteUpdatePuller_Factory(clientProvider, urlProvider, remotePackageMapperProvider, metricUtilsProvider, eventBusProvider);
  }
}
