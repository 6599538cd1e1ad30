/*
 * Builds ReturnEventPushManager instances for Dagger from six javax.inject Providers: one for the
 * history provider, four for the return event pushers and one for MetricUtils. The providers are
 * stored once, either through the constructor or through the static create method. Each get()
 * pulls the current value from every provider and passes them to the manager's constructor in its
 * parameter order.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.provider.ReturnHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReturnEventPushManager_Factory implements Factory<ReturnEventPushManager> {
  /**
   * Unlike the other fields, this one has no Provider suffix in its name, but it still holds a
   * Provider that is resolved on each get().
   */
  private final Provider<ReturnHistoryEventProvider> returnHistoryEventProvider;

  /**
   * The four pusher providers share the type Provider<ReturnEventPusher>, so only their position
   * tells them apart. Swapping two of them in the constructor would send events of one type to
   * another type's pusher without any type error.
   */
  private final Provider<ReturnEventPusher> returnItemDropEventPusherProvider;

  private final Provider<ReturnEventPusher> returnItemSortEventPusherProvider;

  private final Provider<ReturnEventPusher> returnContainerCloseEventPusherProvider;

  private final Provider<ReturnEventPusher> returnContainerMissingEventPusherProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public ReturnEventPushManager_Factory(
      Provider<ReturnHistoryEventProvider> returnHistoryEventProvider,
      Provider<ReturnEventPusher> returnItemDropEventPusherProvider,
      Provider<ReturnEventPusher> returnItemSortEventPusherProvider,
      Provider<ReturnEventPusher> returnContainerCloseEventPusherProvider,
      Provider<ReturnEventPusher> returnContainerMissingEventPusherProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    this.returnHistoryEventProvider = returnHistoryEventProvider;
    this.returnItemDropEventPusherProvider = returnItemDropEventPusherProvider;
    this.returnItemSortEventPusherProvider = returnItemSortEventPusherProvider;
    this.returnContainerCloseEventPusherProvider = returnContainerCloseEventPusherProvider;
    this.returnContainerMissingEventPusherProvider = returnContainerMissingEventPusherProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  /**
   * Every call constructs a new manager and calls get() on each provider again. Whether those
   * providers hand back shared or new objects is decided by the providers themselves.
   */
  @Override
  public ReturnEventPushManager get() {
    return new ReturnEventPushManager(returnHistoryEventProvider.get(), returnItemDropEventPusherProvider.get(), returnItemSortEventPusherProvider.get(), returnContainerCloseEventPusherProvider.get(), returnContainerMissingEventPusherProvider.get(), metricUtilsProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor. The argument order must match the
   * manager's constructor: drop, sort, close, then missing.
   */
  public static ReturnEventPushManager_Factory create(
      Provider<ReturnHistoryEventProvider> returnHistoryEventProvider,
      Provider<ReturnEventPusher> returnItemDropEventPusherProvider,
      Provider<ReturnEventPusher> returnItemSortEventPusherProvider,
      Provider<ReturnEventPusher> returnContainerCloseEventPusherProvider,
      Provider<ReturnEventPusher> returnContainerMissingEventPusherProvider,
      Provider<MetricUtils> metricUtilsProvider) {
    return new ReturnEventPushManager_Factory(returnHistoryEventProvider, returnItemDropEventPusherProvider, returnItemSortEventPusherProvider, returnContainerCloseEventPusherProvider, returnContainerMissingEventPusherProvider, metricUtilsProvider);
  }
}
