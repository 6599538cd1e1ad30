/*
 * Supplies AlertPushManager instances to Dagger, built from an AlertPusher provider and an
 * InAppAlertProvider provider.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.provider.InAppAlertProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertPushManager_Factory implements Factory<AlertPushManager> {
  private final Provider<AlertPusher> alertPusherProvider;

  private final Provider<InAppAlertProvider> inAppAlertProvider;

  public AlertPushManager_Factory(Provider<AlertPusher> alertPusherProvider,
      Provider<InAppAlertProvider> inAppAlertProvider) {
    this.alertPusherProvider = alertPusherProvider;
    this.inAppAlertProvider = inAppAlertProvider;
  }

  @Override
  public AlertPushManager get() {
    // Every get call pulls current values from both providers and returns a new manager.
    return new AlertPushManager(alertPusherProvider.get(), inAppAlertProvider.get());
  }

  /**
   * Static helper that wraps the two providers in a new factory.
   */
  public static AlertPushManager_Factory create(Provider<AlertPusher> alertPusherProvider,
      Provider<InAppAlertProvider> inAppAlertProvider) {
    return new AlertPushManager_Factory(alertPusherProvider, inAppAlertProvider);
  }
}
