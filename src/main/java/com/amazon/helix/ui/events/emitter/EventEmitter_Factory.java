/*
 * Dagger factory that builds EventEmitter from a provider of the EventBus.
 */
package com.amazon.helix.ui.events.emitter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventEmitter_Factory implements Factory<EventEmitter> {
  private final Provider<EventBus> eventBusProvider;

  public EventEmitter_Factory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call asks the provider for a bus and builds a new EventEmitter; a null bus fails in the
   * EventEmitter constructor.
   */
  @Override
  public EventEmitter get() {
    return new EventEmitter(eventBusProvider.get());
  }

  /**
   * Static helper that does the same as calling the constructor.
   */
  public static EventEmitter_Factory create(Provider<EventBus> eventBusProvider) {
    return new EventEmitter_Factory(eventBusProvider);
  }
}
