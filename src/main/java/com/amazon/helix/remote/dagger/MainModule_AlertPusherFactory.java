/*
 * Wraps MainModule.alertPusher as a Dagger Factory: four argument Providers are stored at
 * construction and resolved in the module's parameter order each time get runs, with a null result
 * rejected. create mirrors the constructor, and proxyAlertPusher makes a direct, Provider-free
 * call.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.push.AlertPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_AlertPusherFactory implements Factory<AlertPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_AlertPusherFactory(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.pushRestUrlProvider = pushRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call resolves the four Providers afresh and runs the module method, which constructs a
   * new HwsAlertPusher every time.
   */
  @Override
  public AlertPusher get() {
    return Preconditions.checkNotNull(
        module.alertPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_AlertPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_AlertPusherFactory(
        module, clientProvider, metricUtilsProvider, pushRestUrlProvider, eventBusProvider);
  }

  public static AlertPusher proxyAlertPusher(
      MainModule instance,
      PushClient client,
      MetricUtils metricUtils,
      String pushRestUrl,
      EventBus eventBus) {
    // Throws NullPointerException with the given message if the module returns null; otherwise the
    // pusher passes through unchanged.
    return Preconditions.checkNotNull(
        instance.alertPusher(client, metricUtils, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
