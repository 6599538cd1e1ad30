/*
 * Factory that builds an AuthorizationPullManager from an AuthorizationPuller provider and an
 * EventBus provider, creating a new instance on every get() call.
 */
package com.amazon.helix.remote.pull;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AuthorizationPullManager_Factory implements Factory<AuthorizationPullManager> {
  private final Provider<AuthorizationPuller> authorizationPullerProvider;

  private final Provider<EventBus> eventBusProvider;

  public AuthorizationPullManager_Factory(Provider<AuthorizationPuller> authorizationPullerProvider,
      Provider<EventBus> eventBusProvider) {
    this.authorizationPullerProvider = authorizationPullerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AuthorizationPullManager get() {
    // If either provider returns null, the manager's constructor throws.
    return new AuthorizationPullManager(authorizationPullerProvider.get(), eventBusProvider.get());
  }

  public static AuthorizationPullManager_Factory create(
      Provider<AuthorizationPuller> authorizationPullerProvider, Provider<EventBus> eventBusProvider) {
    return new AuthorizationPullManager_Factory(authorizationPullerProvider, eventBusProvider);
  }
}
