/*
 * Assembles a RemoteReturnUpdatePuller by calling MainModule.remoteReturnUpdatePuller with a
 * PullClient, MetricUtils, three URL strings and an EventBus. The constructor keeps six providers;
 * get() reads each one per call and passes the values in the module's parameter order. The three
 * URLs are all Provider<String>, so their roles rest solely on position, not on type. A null
 * puller from the module raises NullPointerException in both get() and the static proxy.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.pull.RemoteReturnUpdatePuller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_RemoteReturnUpdatePullerFactory implements Factory<RemoteReturnUpdatePuller> {
  private final MainModule module;

  private final Provider<PullClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * First of three String providers; its place in the constructor and in the get() call is the
   * only thing routing it to the container URL parameter.
   */
  private final Provider<String> pullReturnContainerRestUrlProvider;

  /**
   * Second String provider, routed to the package URL parameter by position alone.
   */
  private final Provider<String> pullReturnPackageRestUrlProvider;

  /**
   * Third String provider, passed as the fifth module argument just before the event bus.
   */
  private final Provider<String> pullReturnPackageByRmaIdUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_RemoteReturnUpdatePullerFactory(MainModule module,
      Provider<PullClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pullReturnContainerRestUrlProvider,
      Provider<String> pullReturnPackageRestUrlProvider,
      Provider<String> pullReturnPackageByRmaIdUrlProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.pullReturnContainerRestUrlProvider = pullReturnContainerRestUrlProvider;
    this.pullReturnPackageRestUrlProvider = pullReturnPackageRestUrlProvider;
    this.pullReturnPackageByRmaIdUrlProvider = pullReturnPackageByRmaIdUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RemoteReturnUpdatePuller get() {
    // Providers are read left to right: client, metrics, the three URLs in declared order, then
    // the event bus; reordering any String argument compiles but changes which URL the puller
    // uses.
    return Preconditions.checkNotNull(module.remoteReturnUpdatePuller(clientProvider.get(), metricUtilsProvider.get(), pullReturnContainerRestUrlProvider.get(), pullReturnPackageRestUrlProvider.get(), pullReturnPackageByRmaIdUrlProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_RemoteReturnUpdatePullerFactory create(MainModule module,
      Provider<PullClient> clientProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pullReturnContainerRestUrlProvider,
      Provider<String> pullReturnPackageRestUrlProvider,
      Provider<String> pullReturnPackageByRmaIdUrlProvider, Provider<EventBus> eventBusProvider) {
    return new MainModule_RemoteReturnUpdatePullerFactory(module, clientProvider, metricUtilsProvider, pullReturnContainerRestUrlProvider, pullReturnPackageRestUrlProvider, pullReturnPackageByRmaIdUrlProvider, eventBusProvider);
  }

  /**
   * Same positional contract as get() for the three URL strings, with the caller supplying
   * resolved values and the null check still enforced.
   */
  public static RemoteReturnUpdatePuller proxyRemoteReturnUpdatePuller(MainModule instance,
      PullClient client, MetricUtils metricUtils, String pullReturnContainerRestUrl,
      String pullReturnPackageRestUrl, String pullReturnPackageByRmaIdUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.remoteReturnUpdatePuller(client, metricUtils, pullReturnContainerRestUrl, pullReturnPackageRestUrl, pullReturnPackageByRmaIdUrl, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
