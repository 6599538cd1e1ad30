/*
 * Dagger members injector for the fragment's three @Inject fields. The constructor and create only
 * keep the providers. injectMembers resolves each provider with get() at that moment and writes
 * the result through one static setter per field, in this order: event bus, analytics client,
 * connectivity manager. The fragment asks for injection in onCreate, before its view exists.
 */
package com.amazon.helix.ui.notification;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.network.HelixConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  public NotificationFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<EventBus> eventBusProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider) {
    return new NotificationFragment_MembersInjector(eventBusProvider, helixAnalyticsClientProvider, helixConnectivityManagerProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // A fresh get() runs on every injectMembers call, so whether two injections share an instance
    // depends on the provider's scope.
    injectEventBus(instance, eventBusProvider.get());
    injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
  }

  /**
   * These static setters write the fields directly, which is why the fragment's injected fields
   * are package-visible. They also let a caller set a field without a provider.
   */
  public static void injectEventBus(NotificationFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectHelixAnalyticsClient(NotificationFragment instance,
      HelixAnalyticsClient helixAnalyticsClient) {
    instance.helixAnalyticsClient = helixAnalyticsClient;
  }

  public static void injectHelixConnectivityManager(NotificationFragment instance,
      HelixConnectivityManager helixConnectivityManager) {
    instance.helixConnectivityManager = helixConnectivityManager;
  }
}
