/*
 * Assembles the PendingScanMainActivityNotification through
 * WorkflowModule.pendingScanMainActivityNotification from five collaborators: an analytics client,
 * SharedPreferences, the pickup config adapter, the pending-scan task processor and an event
 * emitter. get() pulls one value from each Provider in constructor order, hands all five to the
 * module and throws NullPointerException if the module returns null. create is the static form of
 * the constructor. The proxy method makes the module call with instances the caller resolved
 * itself and applies the same null check.
 */
package com.amazon.helix.config;

import android.content.SharedPreferences;

import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The PendingScanTaskProcessor arrives only through a Provider; this factory never constructs it,
 * as the factory in this package that builds it is a separate class.
 */
public final class WorkflowModule_PendingScanMainActivityNotificationFactory implements Factory<PendingScanMainActivityNotification> {
  private final WorkflowModule module;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  private final Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  /**
   * All five Providers are stored without checks; their order here must match create and the
   * module method's parameter list.
   */
  public WorkflowModule_PendingScanMainActivityNotificationFactory(WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.module = module;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.pickupConfigAdapterProvider = pickupConfigAdapterProvider;
    this.pendingScanTaskProcessorProvider = pendingScanTaskProcessorProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override 
  public PendingScanMainActivityNotification get() {  
    // Resolution order is analytics client, shared preferences, pickup config adapter, task
    // processor, event emitter; an exception from an earlier Provider leaves the later ones
    // unqueried.
    return Preconditions.checkNotNull(
        module.pendingScanMainActivityNotification(helixAnalyticsClientProvider.get(), sharedPreferencesProvider.get(), pickupConfigAdapterProvider.get(), pendingScanTaskProcessorProvider.get(), eventEmitterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_PendingScanMainActivityNotificationFactory create(WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider,
      Provider<EventEmitter> eventEmitterProvider) {  
    return new WorkflowModule_PendingScanMainActivityNotificationFactory(module, helixAnalyticsClientProvider, sharedPreferencesProvider, pickupConfigAdapterProvider, pendingScanTaskProcessorProvider, eventEmitterProvider);
  }

  /** Proxies {@link WorkflowModule#pendingScanMainActivityNotification(HelixAnalyticsClient,SharedPreferences,PickupConfigAdapter,PendingScanTaskProcessor,EventEmitter)}. */
  public static PendingScanMainActivityNotification proxyPendingScanMainActivityNotification(WorkflowModule instance, HelixAnalyticsClient helixAnalyticsClient, SharedPreferences sharedPreferences, PickupConfigAdapter pickupConfigAdapter, PendingScanTaskProcessor pendingScanTaskProcessor, EventEmitter eventEmitter) {  
    // Bypasses the Providers entirely, for callers that already hold the five dependencies.
    return Preconditions.checkNotNull(
        instance.pendingScanMainActivityNotification(helixAnalyticsClient, sharedPreferences, pickupConfigAdapter, pendingScanTaskProcessor, eventEmitter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
