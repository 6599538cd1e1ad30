/*
 * Fills the injected fields of a Deregister: three belonging to HelixActivity and the two declared
 * on Deregister itself. The constructor and create only store the five providers, and nothing is
 * resolved until injectMembers is called. The two component builders are forwarded as providers,
 * while the analytics client, EventBus and MetricUtils are resolved with get at injection time, so
 * each injectMembers call pulls whatever instances the providers return then.
 */
package com.amazon.helix.auth.helpers;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class Deregister_MembersInjector implements MembersInjector<Deregister> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public Deregister_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<EventBus> eventBusProvider, Provider<MetricUtils> metricUtilsProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  public static MembersInjector<Deregister> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<EventBus> eventBusProvider, Provider<MetricUtils> metricUtilsProvider) {
    return new Deregister_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        eventBusProvider,
        metricUtilsProvider);
  }

  @Override
  public void injectMembers(Deregister instance) {
    // Builder providers are handed over unresolved, leaving it to HelixActivity_MembersInjector
    // when, or whether, to call get on them.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    // The HelixActivity members are set first, then eventBus and metricUtils below.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, helixAnalyticsClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectMetricUtils(instance, metricUtilsProvider.get());
  }

  /**
   * These setters write Deregister's fields directly, so those fields need package access and
   * cannot be made private while this class sets them; the setters can also be called alone with a
   * value already in hand.
   */
  public static void injectEventBus(Deregister instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMetricUtils(Deregister instance, MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }
}
