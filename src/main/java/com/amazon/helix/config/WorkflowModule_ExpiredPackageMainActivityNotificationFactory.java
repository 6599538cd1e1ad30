/*
 * Supplies an ExpiredPackageMainActivityNotification by calling
 * WorkflowModule.expiredPackageMainActivityNotification with a package provider,
 * SharedPreferences, an analytics client, a PickupConfigAdapter and an EventEmitter taken from the
 * five stored providers. The constructor and create only record these references. get resolves all
 * five providers on every call and rejects a null notification with a NullPointerException. The
 * static proxy method serves callers that already own the five objects.
 */
package com.amazon.helix.config;

import android.content.SharedPreferences;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_ExpiredPackageMainActivityNotificationFactory implements Factory<ExpiredPackageMainActivityNotification> {
  private final WorkflowModule module;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  /**
   * Only references are stored and no provider is called here, so constructing the factory
   * triggers none of the dependencies.
   */
  public WorkflowModule_ExpiredPackageMainActivityNotificationFactory(WorkflowModule module,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.module = module;
    this.helixPackageProvider = helixPackageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.pickupConfigAdapterProvider = pickupConfigAdapterProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public ExpiredPackageMainActivityNotification get() {
    // Providers are read in the order package, preferences, analytics, pickup config, event
    // emitter. Each get calls the module again, so a single shared notification has to come from
    // the module or the caller.
    return Preconditions.checkNotNull(module.expiredPackageMainActivityNotification(helixPackageProvider.get(), sharedPreferencesProvider.get(), helixAnalyticsClientProvider.get(), pickupConfigAdapterProvider.get(), eventEmitterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_ExpiredPackageMainActivityNotificationFactory create(
      WorkflowModule module, Provider<HelixPackageProvider> helixPackageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new WorkflowModule_ExpiredPackageMainActivityNotificationFactory(module, helixPackageProvider, sharedPreferencesProvider, helixAnalyticsClientProvider, pickupConfigAdapterProvider, eventEmitterProvider);
  }

  public static ExpiredPackageMainActivityNotification proxyExpiredPackageMainActivityNotification(
      WorkflowModule instance, HelixPackageProvider helixPackageProvider,
      SharedPreferences sharedPreferences, HelixAnalyticsClient helixAnalyticsClient,
      PickupConfigAdapter pickupConfigAdapter, EventEmitter eventEmitter) {
    // Behaves like get, but without the provider lookups, using objects the caller passes in.
    return Preconditions.checkNotNull(instance.expiredPackageMainActivityNotification(helixPackageProvider, sharedPreferences, helixAnalyticsClient, pickupConfigAdapter, eventEmitter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
