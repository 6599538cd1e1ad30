/*
 * Produces a LegacyHandler for the Dagger Factory interface from a HelixPackageProvider, an
 * Android Context and an EventEmitter, passed to WorkflowModule.legacyHandler. Each dependency is
 * resolved from its Provider only when get runs. create wraps the constructor, and the static
 * proxy method accepts ready instances.
 */
package com.amazon.helix.config;

import android.content.Context;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.legacy.LegacyHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_LegacyHandlerFactory implements Factory<LegacyHandler> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  /**
   * The Android Context is deferred behind a Provider like the other dependencies, so none of them
   * is obtained at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public WorkflowModule_LegacyHandlerFactory(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider, Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public LegacyHandler get() {
    // The package provider is resolved first, then the context, then the event emitter, following
    // Java's left-to-right argument order. Each get repeats these lookups, and a null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.legacyHandler(helixPackageProvider.get(), contextProvider.get(), eventEmitterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_LegacyHandlerFactory create(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider, Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new WorkflowModule_LegacyHandlerFactory(module, helixPackageProvider, contextProvider, eventEmitterProvider);
  }

  /**
   * Bypasses all three providers; the caller passes the package provider, context and emitter in
   * that order.
   */
  public static LegacyHandler proxyLegacyHandler(WorkflowModule instance,
      HelixPackageProvider helixPackageProvider, Context context, EventEmitter eventEmitter) {
    return Preconditions.checkNotNull(instance.legacyHandler(helixPackageProvider, context, eventEmitter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
