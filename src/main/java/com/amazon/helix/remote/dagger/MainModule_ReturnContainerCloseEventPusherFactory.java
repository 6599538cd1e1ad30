/*
 * Creates the ReturnEventPusher bound to MainModule.returnContainerCloseEventPusher by taking a
 * push client, metric helper, push URL and event bus from providers. This pusher has no mapper
 * argument. Several factories in this package also yield ReturnEventPusher, so the result type
 * alone does not tell them apart; the module method called does. Each get() reads all four
 * providers and calls the module method again, and a null return throws a NullPointerException.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.push.ReturnEventPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Distinct from the other ReturnEventPusher factories only by the module method it calls in get().
 */
public final class MainModule_ReturnContainerCloseEventPusherFactory implements Factory<ReturnEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_ReturnContainerCloseEventPusherFactory(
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

  @Override
  public ReturnEventPusher get() {
    // Provider reads happen in argument order, and the module call follows only if all four
    // succeed.
    return Preconditions.checkNotNull(
        module.returnContainerCloseEventPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ReturnContainerCloseEventPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_ReturnContainerCloseEventPusherFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        pushRestUrlProvider,
        eventBusProvider);
  }

  /**
   * Calls the module method with caller-given values and enforces the same non-null result.
   */
  public static ReturnEventPusher proxyReturnContainerCloseEventPusher(MainModule instance,
      PushClient client, MetricUtils metricUtils, String pushRestUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.returnContainerCloseEventPusher(client, metricUtils, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
