/*
 * Creates a RemoteFeatureUpdatePuller via MainModule.remoteFeatureUpdatePuller, using a
 * PullClient, MetricUtils, a pull URL string, an EventBus and a build version string. The five
 * providers are stored by the constructor and each is read once per get() call. Unlike the push
 * factories, MetricUtils comes before the URL here, and a second String dependency is added at the
 * end. Both get() and the static proxy reject a null puller with NullPointerException.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.pull.RemoteFeatureUpdatePuller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RemoteFeatureUpdatePullerFactory implements Factory<RemoteFeatureUpdatePuller> {
  private final MainModule module;

  private final Provider<PullClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<String> pullRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Like pullRestUrlProvider this is a Provider<String>, so swapping the two in the constructor or
   * create() still compiles yet hands the module the wrong strings.
   */
  private final Provider<String> buildVersionProvider;

  public MainModule_RemoteFeatureUpdatePullerFactory(MainModule module,
      Provider<PullClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pullRestUrlProvider, Provider<EventBus> eventBusProvider,
      Provider<String> buildVersionProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.pullRestUrlProvider = pullRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
    this.buildVersionProvider = buildVersionProvider;
  }

  @Override
  public RemoteFeatureUpdatePuller get() {
    // Arguments reach the module in the order client, metrics, URL, event bus, build version; keep
    // this aligned with the module signature when either changes.
    return Preconditions.checkNotNull(module.remoteFeatureUpdatePuller(clientProvider.get(), metricUtilsProvider.get(), pullRestUrlProvider.get(), eventBusProvider.get(), buildVersionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RemoteFeatureUpdatePullerFactory create(MainModule module,
      Provider<PullClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pullRestUrlProvider, Provider<EventBus> eventBusProvider,
      Provider<String> buildVersionProvider) {
    return new MainModule_RemoteFeatureUpdatePullerFactory(module, clientProvider, metricUtilsProvider, pullRestUrlProvider, eventBusProvider, buildVersionProvider);
  }

  /**
   * Takes resolved values in the same five-parameter order as get() and applies the same non-null
   * requirement.
   */
  public static RemoteFeatureUpdatePuller proxyRemoteFeatureUpdatePuller(MainModule instance,
      PullClient client, MetricUtils metricUtils, String pullRestUrl, EventBus eventBus,
      String buildVersion) {
    return Preconditions.checkNotNull(instance.remoteFeatureUpdatePuller(client, metricUtils, pullRestUrl, eventBus, buildVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
