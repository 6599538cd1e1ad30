/*
 * Supplies ApplicationSetupAndTeardown instances to the injector. The factory holds one Provider
 * per constructor parameter and, on each get() call, asks each of the sixteen for a value and
 * passes the results in the constructor's order. Storing the providers calls none of them, so
 * dependencies are resolved only when an instance is requested.
 */
package com.amazon.helix.remote.setup;

import android.content.SharedPreferences;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.AccessPointProvider;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.ReturnHistoryEventProvider;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationSetupAndTeardown_Factory implements Factory<ApplicationSetupAndTeardown> {
  /**
   * Each field holds the Provider for the constructor parameter of the matching name, and the
   * fields follow the parameter order used in get().
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<HelixFeatureProvider> helixFeatureProvider;

  private final Provider<PackageHistoryEventProvider> historyEventProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Provides the boxed value for the constructor's primitive appSetupDefault; it is unboxed in
   * get(), so a null from this provider would throw NullPointerException there rather than the
   * constructor's IllegalArgumentException.
   */
  private final Provider<Boolean> appSetupDefaultProvider;

  private final Provider<AccessPointProvider> accessPointProvider;

  private final Provider<InAppAlertProvider> inAppAlertProvider;

  private final Provider<HelixReturnContainerProvider> returnContainerProvider;

  private final Provider<HelixReturnPackageProvider> returnPackageProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<ReturnHistoryEventProvider> returnHistoryEventProvider;

  private final Provider<TaskProvider> taskProvider;

  private final Provider<TaskHistoryEventProvider> taskHistoryEventProvider;

  /**
   * Supplies the bus used for posting SyncRequestEvent; the constructor's logout subscription goes
   * to EventBus.getDefault() instead, so this provider does not control where logout events are
   * received from.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  /**
   * Only stores the providers; nothing is fetched or validated until get().
   */
  public ApplicationSetupAndTeardown_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<HelixFeatureProvider> helixFeatureProvider,
      Provider<PackageHistoryEventProvider> historyEventProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<Boolean> appSetupDefaultProvider,
      Provider<AccessPointProvider> accessPointProvider,
      Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<HelixReturnContainerProvider> returnContainerProvider,
      Provider<HelixReturnPackageProvider> returnPackageProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<ReturnHistoryEventProvider> returnHistoryEventProvider,
      Provider<TaskProvider> taskProvider, Provider<TaskHistoryEventProvider> taskHistoryEventProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.helixFeatureProvider = helixFeatureProvider;
    this.historyEventProvider = historyEventProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.appSetupDefaultProvider = appSetupDefaultProvider;
    this.accessPointProvider = accessPointProvider;
    this.inAppAlertProvider = inAppAlertProvider;
    this.returnContainerProvider = returnContainerProvider;
    this.returnPackageProvider = returnPackageProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.returnHistoryEventProvider = returnHistoryEventProvider;
    this.taskProvider = taskProvider;
    this.taskHistoryEventProvider = taskHistoryEventProvider;
    this.eventBusProvider = eventBusProvider;
    this.remoteDataSyncCoordinatorProvider = remoteDataSyncCoordinatorProvider;
  }

  @Override
  public ApplicationSetupAndTeardown get() {
    // Each call builds a new instance, whose constructor rejects a null dependency with
    // IllegalArgumentException and registers the new object with the default EventBus. Whether
    // instances share dependencies depends on how each Provider scopes its values.
    return new ApplicationSetupAndTeardown(sharedPreferencesProvider.get(), helixPackageProvider.get(), helixFeatureProvider.get(), historyEventProvider.get(), metricUtilsProvider.get(), appSetupDefaultProvider.get(), accessPointProvider.get(), inAppAlertProvider.get(), returnContainerProvider.get(), returnPackageProvider.get(), analyticsClientProvider.get(), returnHistoryEventProvider.get(), taskProvider.get(), taskHistoryEventProvider.get(), eventBusProvider.get(), remoteDataSyncCoordinatorProvider.get());
  }

  public static ApplicationSetupAndTeardown_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<HelixFeatureProvider> helixFeatureProvider,
      Provider<PackageHistoryEventProvider> historyEventProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<Boolean> appSetupDefaultProvider,
      Provider<AccessPointProvider> accessPointProvider,
      Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<HelixReturnContainerProvider> returnContainerProvider,
      Provider<HelixReturnPackageProvider> returnPackageProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<ReturnHistoryEventProvider> returnHistoryEventProvider,
      Provider<TaskProvider> taskProvider, Provider<TaskHistoryEventProvider> taskHistoryEventProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider) {
    // Static entry point equivalent to the constructor, taking the same sixteen providers in the
    // same order.
    return new ApplicationSetupAndTeardown_Factory(sharedPreferencesProvider, helixPackageProvider, helixFeatureProvider, historyEventProvider, metricUtilsProvider, appSetupDefaultProvider, accessPointProvider, inAppAlertProvider, returnContainerProvider, returnPackageProvider, analyticsClientProvider, returnHistoryEventProvider, taskProvider, taskHistoryEventProvider, eventBusProvider, remoteDataSyncCoordinatorProvider);
  }
}
