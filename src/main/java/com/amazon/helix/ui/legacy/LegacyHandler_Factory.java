/*
 * Dagger Factory for LegacyHandler. It holds one provider per constructor argument, and each get
 * call pulls a value from every provider and constructs a new LegacyHandler. Keeping a single
 * instance is therefore left to whatever component uses this factory.
 */
package com.amazon.helix.ui.legacy;

import android.content.Context;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyHandler_Factory implements Factory<LegacyHandler> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public LegacyHandler_Factory(Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Context> contextProvider, Provider<EventEmitter> eventEmitterProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public LegacyHandler get() {
    // The arguments are passed in the constructor's order. A provider that returns null makes the
    // LegacyHandler constructor throw IllegalArgumentException.
    return new LegacyHandler(helixPackageProvider.get(), contextProvider.get(), eventEmitterProvider.get());
  }

  /**
   * This static create does the same as the public constructor.
   */
  public static LegacyHandler_Factory create(Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Context> contextProvider, Provider<EventEmitter> eventEmitterProvider) {
    return new LegacyHandler_Factory(helixPackageProvider, contextProvider, eventEmitterProvider);
  }
}
