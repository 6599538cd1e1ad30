/*
 * Builds the ReturnEventPusher for item drop events by reading a push client, metric helper, item
 * drop mapper, push URL and event bus from providers and passing them to
 * MainModule.returnItemDropEventPusher. Unlike the container factories, this one feeds a mapper,
 * which the item drop mapper factory can supply. Since the result type is the shared
 * ReturnEventPusher, the module method called is what marks this binding as the drop pusher. Each
 * get() repeats the provider reads and the module call, and a null result throws a
 * NullPointerException.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.ReturnItemDropEventMapper;
import com.amazon.helix.remote.push.ReturnEventPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_ReturnItemDropEventPusherFactory implements Factory<ReturnEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Fed by the binding that MainModule_ReturnItemDropEventMapperFactory can supply.
   */
  private final Provider<ReturnItemDropEventMapper> returnItemDropEventMapperProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The mapper sits between metrics and URL; create() and the module method use the same order.
   */
  public MainModule_ReturnItemDropEventPusherFactory(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<ReturnItemDropEventMapper> returnItemDropEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.returnItemDropEventMapperProvider = returnItemDropEventMapperProvider;
    this.pushRestUrlProvider = pushRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ReturnEventPusher get() {
    // A provider that throws stops get() before the module method is called, and its exception
    // passes through unchanged.
    return Preconditions.checkNotNull(
        module.returnItemDropEventPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            returnItemDropEventMapperProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ReturnItemDropEventPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<ReturnItemDropEventMapper> returnItemDropEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_ReturnItemDropEventPusherFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        returnItemDropEventMapperProvider,
        pushRestUrlProvider,
        eventBusProvider);
  }

  /**
   * Takes ready values instead of providers and applies the same null rule.
   */
  public static ReturnEventPusher proxyReturnItemDropEventPusher(MainModule instance,
      PushClient client, MetricUtils metricUtils,
      ReturnItemDropEventMapper returnItemDropEventMapper, String pushRestUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.returnItemDropEventPusher(client, metricUtils, returnItemDropEventMapper, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
