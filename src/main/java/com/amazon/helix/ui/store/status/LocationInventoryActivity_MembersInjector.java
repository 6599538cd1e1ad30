/*
 * Fills the inventory activity's injected fields from twelve providers held since construction.
 * injectMembers first passes two component-builder providers and one analytics client to the base
 * activity's static injectors, then resolves each remaining provider once and stores the result
 * through this class's static setters. Those setters also let other code set a single field
 * without building an injector. Nothing is cached between calls, so injecting twice asks every
 * provider again.
 */
package com.amazon.helix.ui.store.status;

import android.content.SharedPreferences;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.store.status.dialog.DetailDialogAdapter;
import com.amazon.helix.ui.util.LastSyncTimeUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects LocationInventoryActivity, setting the inherited HelixActivity members first and then
 * its own.
 */
public final class LocationInventoryActivity_MembersInjector implements MembersInjector<LocationInventoryActivity> {
  /**
   * Every provider is stored unresolved, and only injectMembers calls get, once per field per
   * call; the two builder providers are never resolved here at all and are handed on as providers.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * helixAnalyticsClientProvider and analyticsClientProvider share a type but fill different
   * fields: the first fills the base activity's field, the second this activity's own.
   */
  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<LocationInventory.Presenter> presenterProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<DetailDialogAdapter> dialogAdapterProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HelixActivityNotificationManager> notificationManagerProvider;

  /**
   * Two parameters share the HelixAnalyticsClient provider type, so swapping them still compiles
   * and silently crosses the two fields; keep the order identical to create.
   */
  public LocationInventoryActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<LocationInventory.Presenter> presenterProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<DetailDialogAdapter> dialogAdapterProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixActivityNotificationManager> notificationManagerProvider) {
    // Assignment only: construction resolves nothing, so it cannot fail for want of a dependency.
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.presenterProvider = presenterProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.dialogAdapterProvider = dialogAdapterProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Forwards all twelve providers to the constructor unchanged and in the same order.
   */
  public static MembersInjector<LocationInventoryActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<LocationInventory.Presenter> presenterProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<DetailDialogAdapter> dialogAdapterProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixActivityNotificationManager> notificationManagerProvider) {
    return new LocationInventoryActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        presenterProvider,
        metricUtilsProvider,
        dialogAdapterProvider,
        inContextHelpHandlerProvider,
        lastSyncTimeUtilsProvider,
        analyticsClientProvider,
        eventBusProvider,
        sharedPreferencesProvider,
        notificationManagerProvider);
  }

  /**
   * Base fields are set before the activity's own, so the inherited builders and client are
   * already in place when the presenter is stored.
   */
  @Override
  public void injectMembers(LocationInventoryActivity instance) {
    // No get here: the base injector receives the Provider itself, matching its parameter type.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // The setters run one by one in this order, so if any provider throws, the fields after it
    // stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectMetricUtils(instance, metricUtilsProvider.get());
    injectDialogAdapter(instance, dialogAdapterProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Each setter writes a package-visible field directly with no null check, so a null argument is
   * stored as is.
   */
  public static void injectPresenter(LocationInventoryActivity instance, LocationInventory.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMetricUtils(LocationInventoryActivity instance, MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }

  public static void injectDialogAdapter(LocationInventoryActivity instance, DetailDialogAdapter dialogAdapter) {
    instance.dialogAdapter = dialogAdapter;
  }

  public static void injectInContextHelpHandler(LocationInventoryActivity instance, InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  public static void injectLastSyncTimeUtils(LocationInventoryActivity instance, LastSyncTimeUtils lastSyncTimeUtils) {
    instance.lastSyncTimeUtils = lastSyncTimeUtils;
  }

  /**
   * Sets analyticsClient, this activity's own field, separate from the inherited client set
   * through the base injector.
   */
  public static void injectAnalyticsClient(LocationInventoryActivity instance, HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * Only stores the bus; nothing here registers the activity with it.
   */
  public static void injectEventBus(LocationInventoryActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores whatever instance the binding supplies; this setter picks no file or mode.
   */
  public static void injectSharedPreferences(LocationInventoryActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectNotificationManager(LocationInventoryActivity instance, HelixActivityNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
