/*
 * Adapts MainModule.alertPuller to Dagger's Factory interface: the constructor stores the module
 * and one Provider per argument, and get resolves each Provider in the module method's parameter
 * order, calls it, and rejects a null result. create is a static shortcut for the constructor,
 * while proxyAlertPuller calls the module with values already in hand, bypassing the Providers.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper;
import com.amazon.helix.remote.pull.AlertPuller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_AlertPullerFactory implements Factory<AlertPuller> {
  private final MainModule module;

  private final Provider<PullClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Supplies the URL String; the type alone cannot tell URL bindings apart, so which endpoint
   * arrives depends on how this Provider was wired.
   */
  private final Provider<String> pullRestUrlProvider;

  private final Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_AlertPullerFactory(
      MainModule module,
      Provider<PullClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pullRestUrlProvider,
      Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.pullRestUrlProvider = pullRestUrlProvider;
    this.jsonToRemoteAlertsMapperProvider = jsonToRemoteAlertsMapperProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * No caching happens here: every call re-resolves all five Providers and invokes the module
   * method again.
   */
  @Override
  public AlertPuller get() {
    // checkNotNull passes a non-null value through unchanged and throws NullPointerException with
    // this message when the module returned null.
    return Preconditions.checkNotNull(
        module.alertPuller(
            clientProvider.get(),
            metricUtilsProvider.get(),
            pullRestUrlProvider.get(),
            jsonToRemoteAlertsMapperProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_AlertPullerFactory create(
      MainModule module,
      Provider<PullClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pullRestUrlProvider,
      Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_AlertPullerFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        pullRestUrlProvider,
        jsonToRemoteAlertsMapperProvider,
        eventBusProvider);
  }

  /**
   * Same null guard as get, for callers that already hold the five arguments.
   */
  public static AlertPuller proxyAlertPuller(
      MainModule instance,
      PullClient client,
      MetricUtils metricUtils,
      String pullRestUrl,
      JsonToRemoteAlertsMapper jsonToRemoteAlertsMapper,
      EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.alertPuller(client, metricUtils, pullRestUrl, jsonToRemoteAlertsMapper, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
