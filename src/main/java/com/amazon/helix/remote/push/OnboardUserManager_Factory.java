/*
 * Creates OnboardUserManager instances from a pusher provider and an event bus provider. Each
 * get() reads both providers and builds a new manager.
 */
package com.amazon.helix.remote.push;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class OnboardUserManager_Factory implements Factory<OnboardUserManager> {
  private final Provider<OnboardUserPusher> onboardUserPusherProvider;

  private final Provider<EventBus> eventBusProvider;

  public OnboardUserManager_Factory(Provider<OnboardUserPusher> onboardUserPusherProvider,
      Provider<EventBus> eventBusProvider) {
    this.onboardUserPusherProvider = onboardUserPusherProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OnboardUserManager get() {
    // Because of the manager's null checks, a provider that returns null makes this throw
    // IllegalArgumentException.
    return new OnboardUserManager(onboardUserPusherProvider.get(), eventBusProvider.get());
  }

  public static OnboardUserManager_Factory create(
      Provider<OnboardUserPusher> onboardUserPusherProvider, Provider<EventBus> eventBusProvider) {
    return new OnboardUserManager_Factory(onboardUserPusherProvider, eventBusProvider);
  }
}
