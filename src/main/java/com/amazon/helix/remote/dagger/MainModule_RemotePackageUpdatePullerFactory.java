/*
 * Produces a RemotePackageUpdatePuller through MainModule.remotePackageUpdatePuller, passing a
 * PullClient, MetricUtils, a JsonToRemotePackageMapper, a pull URL string and an EventBus. The
 * constructor records five providers; get() resolves each once per call in that order and hands
 * the values to the module. A null result is rejected with NullPointerException so no null puller
 * is injected. The static proxy gives the same result from caller-supplied arguments without
 * touching any provider.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.pull.RemotePackageUpdatePuller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RemotePackageUpdatePullerFactory implements Factory<RemotePackageUpdatePuller> {
  private final MainModule module;

  private final Provider<PullClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Mapper provider; it sits between the metrics and URL providers, matching the third parameter
   * of the module method.
   */
  private final Provider<JsonToRemotePackageMapper> remotePackageMapperProvider;

  private final Provider<String> pullRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Parameter order here must match both create() and the field use in get(); only the single
   * String makes the URL position unambiguous by type.
   */
  public MainModule_RemotePackageUpdatePullerFactory(MainModule module,
      Provider<PullClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<JsonToRemotePackageMapper> remotePackageMapperProvider,
      Provider<String> pullRestUrlProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.remotePackageMapperProvider = remotePackageMapperProvider;
    this.pullRestUrlProvider = pullRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RemotePackageUpdatePuller get() {
    // Each call resolves every provider again, so a new puller is built per request unless the
    // binding using this factory caches it.
    return Preconditions.checkNotNull(module.remotePackageUpdatePuller(clientProvider.get(), metricUtilsProvider.get(), remotePackageMapperProvider.get(), pullRestUrlProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RemotePackageUpdatePullerFactory create(MainModule module,
      Provider<PullClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<JsonToRemotePackageMapper> remotePackageMapperProvider,
      Provider<String> pullRestUrlProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_RemotePackageUpdatePullerFactory(module, clientProvider, metricUtilsProvider, remotePackageMapperProvider, pullRestUrlProvider, eventBusProvider);
  }

  /**
   * Accepts the module instance and all five dependencies directly, returning the module's puller
   * after the same null check as get().
   */
  public static RemotePackageUpdatePuller proxyRemotePackageUpdatePuller(MainModule instance,
      PullClient client, MetricUtils metricUtils, JsonToRemotePackageMapper remotePackageMapper,
      String pullRestUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.remotePackageUpdatePuller(client, metricUtils, remotePackageMapper, pullRestUrl, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
