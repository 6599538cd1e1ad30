/*
 * Supplies ContactSupportManager instances to Dagger from providers of the remote contact support
 * client, MetricUtils and EventBus.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ContactSupportManager_Factory implements Factory<ContactSupportManager> {
  private final Provider<RemoteContactSupport> remoteContactSupportProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public ContactSupportManager_Factory(Provider<RemoteContactSupport> remoteContactSupportProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.remoteContactSupportProvider = remoteContactSupportProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ContactSupportManager get() {
    // A new manager is built on each get call, taking one current value from each of the three
    // providers in constructor order.
    return new ContactSupportManager(remoteContactSupportProvider.get(), metricUtilsProvider.get(), eventBusProvider.get());
  }

  /**
   * Static helper that returns a new factory over the same three providers, passed straight
   * through.
   */
  public static ContactSupportManager_Factory create(
      Provider<RemoteContactSupport> remoteContactSupportProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    return new ContactSupportManager_Factory(remoteContactSupportProvider, metricUtilsProvider, eventBusProvider);
  }
}
