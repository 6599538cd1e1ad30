/*
 * Dagger factory for HelixLifecycleObserver. get() pulls the event bus, the log manager wrapper
 * and the context from their providers and constructs a new observer on every call; this class
 * does no caching. create is a static shortcut for the constructor.
 */
package com.amazon.helix;

import android.content.Context;

import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HelixLifecycleObserver_Factory implements Factory<HelixLifecycleObserver> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LogManagerWrapper> logManagerWrapperProvider;

  private final Provider<Context> contextProvider;

  public HelixLifecycleObserver_Factory(Provider<EventBus> eventBusProvider,
      Provider<LogManagerWrapper> logManagerWrapperProvider, Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.logManagerWrapperProvider = logManagerWrapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HelixLifecycleObserver get() {
    // The argument order must match the observer constructor's parameter order.
    return new HelixLifecycleObserver(eventBusProvider.get(), logManagerWrapperProvider.get(), contextProvider.get());
  }

  public static HelixLifecycleObserver_Factory create(Provider<EventBus> eventBusProvider,
      Provider<LogManagerWrapper> logManagerWrapperProvider, Provider<Context> contextProvider) {
    return new HelixLifecycleObserver_Factory(eventBusProvider, logManagerWrapperProvider, contextProvider);
  }
}
