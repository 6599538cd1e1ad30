/*
 * Factory that creates an AlertPullManager by taking one InAppAlertProvider and one AlertPuller
 * from its providers on each get() call; create is a static alternative to the constructor.
 */
package com.amazon.helix.remote.pull;

import com.amazon.helix.provider.InAppAlertProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertPullManager_Factory implements Factory<AlertPullManager> {
  private final Provider<InAppAlertProvider> inAppAlertProvider;

  private final Provider<AlertPuller> alertPullerProvider;

  public AlertPullManager_Factory(Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<AlertPuller> alertPullerProvider) {
    this.inAppAlertProvider = inAppAlertProvider;
    this.alertPullerProvider = alertPullerProvider;
  }

  @Override
  public AlertPullManager get() {
    // A new manager is built on every call; any reuse depends on how the providers and scope are
    // wired.
    return new AlertPullManager(inAppAlertProvider.get(), alertPullerProvider.get());
  }

  public static AlertPullManager_Factory create(Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<AlertPuller> alertPullerProvider) {
    return new AlertPullManager_Factory(inAppAlertProvider, alertPullerProvider);
  }
}
