/*
 * Builds a RemoteTaskUpdatePuller on request by reading five dependencies from providers and
 * handing them to MainModule.remoteTaskUpdatePuller. The factory keeps the module and one provider
 * per argument. Each get() call asks every provider again, so whether the puller or its inputs are
 * shared is decided by those providers and by the module, not here. A null result from the module
 * method throws a NullPointerException with a fixed message. create() only wraps the constructor,
 * and the static proxy method runs the same module call and null check with arguments the caller
 * already has.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;
import com.amazon.helix.remote.pull.RemoteTaskUpdatePuller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RemoteTaskUpdatePullerFactory implements Factory<RemoteTaskUpdatePuller> {
  private final MainModule module;

  private final Provider<PullClient> clientProvider;

  /**
   * The pull URL arrives as a bare String, so its value is whatever the bound String provider
   * yields at each get() call.
   */
  private final Provider<String> pullRestUrlProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_RemoteTaskUpdatePullerFactory(
      MainModule module,
      Provider<PullClient> clientProvider,
      Provider<String> pullRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.pullRestUrlProvider = pullRestUrlProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.jsonToRemoteTaskMapperProvider = jsonToRemoteTaskMapperProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RemoteTaskUpdatePuller get() {
    // Providers are read in the module method's parameter order, so a provider that throws stops
    // the build before the module method runs.
    return Preconditions.checkNotNull(
        module.remoteTaskUpdatePuller(
            clientProvider.get(),
            pullRestUrlProvider.get(),
            metricUtilsProvider.get(),
            jsonToRemoteTaskMapperProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RemoteTaskUpdatePullerFactory create(
      MainModule module,
      Provider<PullClient> clientProvider,
      Provider<String> pullRestUrlProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_RemoteTaskUpdatePullerFactory(
        module,
        clientProvider,
        pullRestUrlProvider,
        metricUtilsProvider,
        jsonToRemoteTaskMapperProvider,
        eventBusProvider);
  }

  /**
   * Skips the providers: each argument is passed in directly, and a null return from the module
   * fails just as in get().
   */
  public static RemoteTaskUpdatePuller proxyRemoteTaskUpdatePuller(MainModule instance,
      PullClient client, String pullRestUrl, MetricUtils metricUtils,
      JsonToRemoteTaskMapper jsonToRemoteTaskMapper, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.remoteTaskUpdatePuller(client, pullRestUrl, metricUtils, jsonToRemoteTaskMapper, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
