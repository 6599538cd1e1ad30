/*
 * Creates the ReturnEventPusher bound to MainModule.returnContainerMissingEventPusher from a push
 * client, metric helper, push URL and event bus read out of providers. Its inputs match the
 * container-close factory one for one; only the module method differs, which is the only thing
 * telling the two pushers apart. Each get() call reads the providers afresh and calls the module
 * method, and a null result throws a NullPointerException with a fixed message. create() wraps the
 * constructor and the proxy method skips the providers.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.push.ReturnEventPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_ReturnContainerMissingEventPusherFactory implements Factory<ReturnEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Parameters must stay in the same order as in create() and in the module method's signature.
   */
  public MainModule_ReturnContainerMissingEventPusherFactory(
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
    // A provider failure stops the call before the module method runs.
    return Preconditions.checkNotNull(
        module.returnContainerMissingEventPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ReturnContainerMissingEventPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_ReturnContainerMissingEventPusherFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        pushRestUrlProvider,
        eventBusProvider);
  }

  /**
   * Same null check as get(), with the four values passed in directly.
   */
  public static ReturnEventPusher proxyReturnContainerMissingEventPusher(MainModule instance,
      PushClient client, MetricUtils metricUtils, String pushRestUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.returnContainerMissingEventPusher(client, metricUtils, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
