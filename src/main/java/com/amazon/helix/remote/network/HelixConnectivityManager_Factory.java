/*
 * Dagger factory that builds a new HelixConnectivityManager from its three providers each time
 * get() is called.
 */
package com.amazon.helix.remote.network;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HelixConnectivityManager_Factory implements Factory<HelixConnectivityManager> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HelixConnectivityManager_Factory(Provider<EventBus> eventBusProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HelixConnectivityManager get() {
    // Each provider is queried on every call, so the dependencies are whatever the providers
    // return at that moment; the arguments follow the constructor's order of event bus,
    // connectivity manager, then shared preferences.
    return new HelixConnectivityManager(eventBusProvider.get(), connectivityManagerProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with these providers.
   */
  public static HelixConnectivityManager_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HelixConnectivityManager_Factory(eventBusProvider, connectivityManagerProvider, sharedPreferencesProvider);
  }
}
