/*
 * Builds the ReturnEventPusher for item sort events by reading a push client, metric helper, item
 * sort mapper, push URL and event bus from providers and handing them to
 * MainModule.returnItemSortEventPusher. It mirrors the item drop factory except for the mapper
 * type and the module method. With ReturnEventPusher shared as the result type, the module method
 * called is what makes this the sort pusher. Each get() reads every provider again and calls the
 * module method, and a null result throws a NullPointerException with a fixed message.
 */
package com.amazon.helix.remote.dagger;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.ReturnItemSortEventMapper;
import com.amazon.helix.remote.push.ReturnEventPusher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainModule_ReturnItemSortEventPusherFactory implements Factory<ReturnEventPusher> {
  private final MainModule module;

  private final Provider<PushClient> clientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Filled by the binding that MainModule_ReturnItemSortEventMapperFactory can supply.
   */
  private final Provider<ReturnItemSortEventMapper> returnItemSortEventMapperProvider;

  private final Provider<String> pushRestUrlProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The argument order must match create() and the module method; here the mapper comes third.
   */
  public MainModule_ReturnItemSortEventPusherFactory(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<ReturnItemSortEventMapper> returnItemSortEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.returnItemSortEventMapperProvider = returnItemSortEventMapperProvider;
    this.pushRestUrlProvider = pushRestUrlProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ReturnEventPusher get() {
    // Provider reads run left to right, so an exception from one skips both the later reads and
    // the module call.
    return Preconditions.checkNotNull(
        module.returnItemSortEventPusher(
            clientProvider.get(),
            metricUtilsProvider.get(),
            returnItemSortEventMapperProvider.get(),
            pushRestUrlProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ReturnItemSortEventPusherFactory create(
      MainModule module,
      Provider<PushClient> clientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<ReturnItemSortEventMapper> returnItemSortEventMapperProvider,
      Provider<String> pushRestUrlProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_ReturnItemSortEventPusherFactory(
        module,
        clientProvider,
        metricUtilsProvider,
        returnItemSortEventMapperProvider,
        pushRestUrlProvider,
        eventBusProvider);
  }

  /**
   * Lets a caller build the pusher from ready values, with the same null check as get().
   */
  public static ReturnEventPusher proxyReturnItemSortEventPusher(MainModule instance,
      PushClient client, MetricUtils metricUtils,
      ReturnItemSortEventMapper returnItemSortEventMapper, String pushRestUrl, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.returnItemSortEventPusher(client, metricUtils, returnItemSortEventMapper, pushRestUrl, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
