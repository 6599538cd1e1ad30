/*
 * Supplies an EventBus for dependency injection by asking HelixModule.eventBuilder for one on
 * every call to get(). A null result is rejected with a NullPointerException carrying the fixed
 * message.
 */
package com.amazon.helix.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class HelixModule_EventBuilderFactory implements Factory<EventBus> {
  private final HelixModule module;

  public HelixModule_EventBuilderFactory(HelixModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return proxyEventBuilder(module);
  }

  public static HelixModule_EventBuilderFactory create(HelixModule module) {
    return new HelixModule_EventBuilderFactory(module);
  }

  /**
   * Static entry so a caller that holds a module can obtain the bus without a factory instance.
   */
  public static EventBus proxyEventBuilder(HelixModule instance) {
    return Preconditions.checkNotNull(
        instance.eventBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
