/*
 * Wipes and completes first-time setup of the app's local state. startApplicationSetup and
 * onLogoutResponse both clear local packages, features, returns, tasks, access points, alerts and
 * related SharedPreferences keys through cleanupAppData. completeApplicationSetup records the
 * chosen access point, tells the RemoteDataSyncCoordinator the purge is done and sets the setup
 * flag. The boolean stored under APPLICATION_ALREADY_SETUP, with appSetupDefault as fallback, is
 * the shared state read by isItAFirstTimeSetup. The expected order is a wipe, then completion with
 * an access point id; both public setup calls do their work on a new thread.
 */
package com.amazon.helix.remote.setup;

import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.auth.api.events.LogoutResponseEvent;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName;
import com.amazon.helix.domain.entities.AccessPoint;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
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
import com.amazon.helix.remote.api.events.SyncRequestEvent;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.ui.notification.survey.SurveyFeature;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Setup and Cleanup helix data needed to run an application for the first time.
 */
@RemoteScope
public class ApplicationSetupAndTeardown {
  /**
   * SharedPreferences key of the boolean setup flag; true is written on completion and false on
   * logout teardown.
   */
  public static final String APPLICATION_ALREADY_SETUP = "APPLICATION_ALREADY_SETUP_BOOL";
  private final SharedPreferences sharedPreferences;
  private final HelixPackageProvider helixPackageProvider;
  private final HelixFeatureProvider helixFeatureProvider;
  private final PackageHistoryEventProvider historyEventProvider;
  private final MetricUtils metricUtils;
  /**
   * Fallback used when the flag key is absent. It is not final because markApplicationAsSetup sets
   * it to false, so later reads in this instance treat a missing key as a first-time setup.
   */
  private boolean appSetupDefault;
  private final AccessPointProvider accessPointProvider;
  private final InAppAlertProvider inAppAlertProvider;
  private final HelixReturnContainerProvider returnContainerProvider;
  private final HelixReturnPackageProvider returnPackageProvider;
  private final HelixAnalyticsClient analyticsClient;
  private final ReturnHistoryEventProvider returnHistoryEventProvider;
  private final TaskProvider taskProvider;
  private final TaskHistoryEventProvider taskHistoryEventProvider;
  private final EventBus eventBus;
  private final RemoteDataSyncCoordinator remoteDataSyncCoordinator;

  @Inject
  public ApplicationSetupAndTeardown(@NonNull SharedPreferences sharedPreferences,
                                     @NonNull HelixPackageProvider helixPackageProvider,
                                     @NonNull HelixFeatureProvider helixFeatureProvider,
                                     @NonNull PackageHistoryEventProvider historyEventProvider,
                                     @NonNull MetricUtils metricUtils,
                                     @Named("remoteDataReadyDefault") boolean appSetupDefault,
                                     @NonNull AccessPointProvider accessPointProvider,
                                     @NonNull InAppAlertProvider inAppAlertProvider,
                                     @NonNull HelixReturnContainerProvider returnContainerProvider,
                                     @NonNull HelixReturnPackageProvider returnPackageProvider,
                                     @NonNull HelixAnalyticsClient analyticsClient,
                                     @NonNull ReturnHistoryEventProvider returnHistoryEventProvider,
                                     @NonNull TaskProvider taskProvider,
                                     @NonNull TaskHistoryEventProvider taskHistoryEventProvider,
                                     @NonNull EventBus eventBus,
                                     @NonNull RemoteDataSyncCoordinator remoteDataSyncCoordinator) {
    // Each reference dependency is checked by hand and rejected with IllegalArgumentException;
    // appSetupDefault is a primitive and needs no check.
    if (sharedPreferences == null) {
      throw new IllegalArgumentException("sharedPreferences is null");
    }
    if (helixPackageProvider == null) {
      throw new IllegalArgumentException("helixPackageProvider is null");
    }
    if (helixFeatureProvider == null) {
      throw new IllegalArgumentException("helixFeatureProvider is null");
    }
    if (historyEventProvider == null) {
      throw new IllegalArgumentException("historyEventProvider is null");
    }
    if (metricUtils == null) {
      throw new IllegalArgumentException("metricUtils is null");
    }
    if (accessPointProvider == null) {
      throw new IllegalArgumentException("accessPointProvider is null");
    }
    if (inAppAlertProvider == null) {
      throw new IllegalArgumentException("inAppAlertProvider is null");
    }
    if (returnContainerProvider == null) {
      throw new IllegalArgumentException("returnContainerProvider is null");
    }
    if (returnPackageProvider == null) {
      throw new IllegalArgumentException("returnPackageProvider is null");
    }
    if (analyticsClient == null) {
      throw new IllegalArgumentException("analyticsClient is null");
    }
    if (returnHistoryEventProvider == null) {
      throw new IllegalArgumentException("returnHistoryEventProvider is null");
    }
    if (taskProvider == null) {
      throw new IllegalArgumentException("taskProvider is null");
    }
    if (taskHistoryEventProvider == null) {
      throw new IllegalArgumentException("taskHistoryEventProvider is null");
    }
    if (eventBus == null) {
      throw new IllegalArgumentException("eventBus is null");
    }
    if (remoteDataSyncCoordinator == null) {
      throw new IllegalArgumentException("remoteDataSyncCoordinator is null");
    }
    this.sharedPreferences = sharedPreferences;
    this.helixPackageProvider = helixPackageProvider;
    this.helixFeatureProvider = helixFeatureProvider;
    this.historyEventProvider = historyEventProvider;
    this.metricUtils = metricUtils;
    this.appSetupDefault = appSetupDefault;
    this.accessPointProvider = accessPointProvider;
    this.inAppAlertProvider = inAppAlertProvider;
    this.returnContainerProvider = returnContainerProvider;
    this.returnPackageProvider = returnPackageProvider;
    // Subscribes this instance to EventBus.getDefault() so onLogoutResponse receives logout events
    // posted there; the injected eventBus, used for posting SyncRequestEvent, is a separate
    // reference that may or may not be the same bus.
    EventBusHack.registerIfNotAlreadyRegistered(EventBus.getDefault(), this);
    this.analyticsClient = analyticsClient;
    this.returnHistoryEventProvider = returnHistoryEventProvider;
    this.taskProvider = taskProvider;
    this.taskHistoryEventProvider = taskHistoryEventProvider;
    this.eventBus = eventBus;
    this.remoteDataSyncCoordinator = remoteDataSyncCoordinator;
  }

  /**
   * This is used as a means of resetting the application back to a state that is like it was when opened for the first time (after
   * a completed installation).
   */
  public void startApplicationSetup() {
    // Fire-and-forget: the wipe runs on a new thread and the method returns at once. Any error is
    // logged and counted by handleMetrics and then swallowed, so callers get no failure signal.
    Completable.fromAction(this::startApplicationSetupInternal)
      .onErrorComplete(throwable -> handleMetrics(throwable))
      .subscribeOn(Schedulers.newThread())
      .subscribe();
  }

  /**
   * Completes the setup of the application first time
   *
   * @param accessPointId The id of the access point we are setup for.
   */
  public void completeApplicationSetup(@NonNull String accessPointId) {
    if (accessPointId == null) {
      throw new IllegalArgumentException("accessPointId is null");
    }
    // doOnComplete sits after onErrorComplete, so a failure inside
    // completeApplicationSetupInternal is turned into completion and SyncRequestEvent is still
    // posted on the injected eventBus.
    Completable.fromAction(() -> completeApplicationSetupInternal(accessPointId))
      .onErrorComplete(throwable -> handleMetrics(throwable))
      .doOnComplete(() -> eventBus.post(new SyncRequestEvent()))
      .subscribeOn(Schedulers.newThread())
      .subscribe();
  }

  /**
   * Always returns true, which makes onErrorComplete treat every error as a normal completion once
   * it has been logged and counted.
   */
  private boolean handleMetrics(Throwable throwable) {
    Timber.e(throwable, "There was an issue setting up the app for the first time.");
    metricUtils.emitMetric(MetricName.FIRST_TIME_SETUP_FAILURE, "setupApplication");
    return true;
  }

  @VisibleForTesting
  public void startApplicationSetupInternal() {
    metricUtils.emitMetric(MetricName.FIRST_TIME_SETUP_STARTING, "setupApplication");
    Timber.i("Setting up application for first time...");
    cleanupAppData();
  }

  @VisibleForTesting
  public void completeApplicationSetupInternal(@NonNull String accessPointId) {
    if (accessPointId == null) {
      throw new IllegalArgumentException("accessPointId is null");
    }
    Timber.i("Completing the first time application setup");
    // Steps run in order and an exception stops the rest; the setup flag is written last, so if
    // any earlier step fails isItAFirstTimeSetup keeps reporting a first-time setup.
    addStoreIdToSharedPref(accessPointId);
    accessPointProvider.addAccessPoint(new AccessPoint(accessPointId));
    // True means this call ended the purge and released other processes to sync; false means sync
    // was already allowed, so a sync may have run while data was being wiped, which is only logged
    // and counted here.
    if (remoteDataSyncCoordinator.markDataPurgeComplete()) {
      Timber.i("Local data purge is marked complete. All other processes free to sync from now on.");
    } else {
      Timber.i("Other processes were already free to sync. A remote sync was started while local data was being purged. One or " +
        "more remote data sets may not have synced to device.");
      metricUtils.emitMetric(MetricName.REMOTE_DATA_SYNC_DURING_LOCAL_DATA_PURGE, "setupApplication");
    }
    markApplicationAsSetup();
  }

  /**
   * Marks the application as being setup correctly.
   */
  private void markApplicationAsSetup() {
    // Worked values: appSetupDefault becomes false and the flag is written as !false = true, so
    // isItAFirstTimeSetup then returns !true = false. apply() writes to disk asynchronously, but
    // the in-memory SharedPreferences value is visible right away.
    appSetupDefault = false;
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(APPLICATION_ALREADY_SETUP, !appSetupDefault);
    editor.apply();
  }

  /**
   * Removes the store id from the shared preferences stash
   */
  private void removeStoreIdFromSharedPref() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Same "store_id" key that addStoreIdToSharedPref writes; removing a key that is absent has no
    // effect.
    editor.remove("store_id");
    editor.apply();
  }

  /**
   * Adds store id to the shared pref storage.
   *
   * @param accessPointId The store id we need to stash away.
   */
  private void addStoreIdToSharedPref(@NonNull String accessPointId) {
    if (accessPointId == null) {
      throw new IllegalArgumentException("accessPointId is null");
    }
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString("store_id", accessPointId);
    editor.apply();
  }

  /**
   * Removes the stored every time survey entries from the shared preferences
   */
  private void removeEveryTimeSurveyFromSharedPref() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Keys are the prefix joined with the string form of each SurveyFeature constant; only the C2C
    // and GENERAL entries are removed.
    editor.remove("EVERY_TIME_SURVEY_" + SurveyFeature.C2C);
    editor.remove("EVERY_TIME_SURVEY_" + SurveyFeature.GENERAL);
    editor.apply();
  }

  /**
   * Purges all of the local data for packages.
   */
  private void purgeAllPackages() {
    // Package rows are removed before their history events. The metric is tagged
    // "onLogoutResponse" even when the wipe comes from startApplicationSetup.
    helixPackageProvider.deleteAllPackages();
    historyEventProvider.deleteAllEvents();
    metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_LOCAL_DATA_PURGED, "onLogoutResponse");
  }

  /**
   * Purges all of the local feature data
   */
  private void purgeAllFeatureConfigs() {
    helixFeatureProvider.deleteAll();
    metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_LOCAL_FEATURE_DATA_PURGED, "onLogoutResponse");
  }

  private void purgeAllReturnPackages() {
    // Return packages, return items, containers and return history are deleted in that order; an
    // exception in any call leaves the later ones undeleted and skips the metric.
    returnPackageProvider.deleteAllReturnPackages();
    returnPackageProvider.deleteAllReturnItems();
    returnContainerProvider.deleteAll();
    returnHistoryEventProvider.deleteAll();
    metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_LOCAL_RETURN_DATA_PURGED, "onLogoutResponse");
  }

  private void purgeAllTasks() {
    // Tasks are deleted before their history events, then the metric is emitted.
    taskProvider.deleteAllTasks();
    taskHistoryEventProvider.deleteAll();
    metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_LOCAL_TASK_DATA_PURGED, "onLogoutResponse");
  }

  /**
   * Returns whether or not the application has been setup before.
   *
   * @return Whether or not application has been setup before.
   */
  public boolean isItAFirstTimeSetup() {
    // Worked cases: key stored true gives false; key stored false, as after resetAppSetup, gives
    // true whatever the default; key absent gives !appSetupDefault, so true when the default is
    // false and false when it is true.
    return !sharedPreferences.getBoolean(APPLICATION_ALREADY_SETUP, appSetupDefault);
  }

  /**
   * Cleans up the local application data after a successful logout.
   *
   * @param logoutResponseEvent The logout response.
   */
  @Subscribe
  public void onLogoutResponse(@NonNull LogoutResponseEvent logoutResponseEvent) {
    if (logoutResponseEvent == null) {
      throw new IllegalArgumentException("event is null");
    }
    // A failed logout leaves all local data and the setup flag untouched and only emits a metric.
    if (!logoutResponseEvent.isSuccess()) {
      metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_SKIPPED_BECAUSE_LOGOUT_FAILED, "onLogoutResponse");
      return;
    }
    // Runs on the thread that posted the event, since @Subscribe uses the posting thread by
    // default. The flag is reset before any data is deleted, so if the wipe fails part way the app
    // is still treated as needing first-time setup.
    try {
      resetAppSetup();
      cleanupAppData();
      metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_SUCCEEDED, "onLogoutResponse");
      analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_LOGGED_OUT));
    } catch (RuntimeException e) {
      Timber.e(e, "Problem with cleaning up the application");
      metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_FAILED, "onLogoutResponse");
      HelixCrashAnalyticsHelper.sendCaughtException(e);
    }
  }

  private void resetAppSetup() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Writes an explicit false rather than removing the key, so isItAFirstTimeSetup returns true
    // no matter what appSetupDefault holds.
    editor.putBoolean(APPLICATION_ALREADY_SETUP, false);
    editor.apply();
    metricUtils.emitMetric(MetricName.APPLICATION_TEARDOWN_RESET_APP_SETUP, "onLogoutResponse");
  }

  /**
   * This does the actual cleanup. Use this only when the user is logging out or logging back in after logged out state.
   */
  private void cleanupAppData() {
    // Steps run strictly in order and none catches exceptions, so a failure stops every later
    // purge; each caller decides how that failure is reported.
    removeStoreIdFromSharedPref();
    purgeAllPackages();
    Timber.i("All packages were purged.");
    purgeAllFeatureConfigs();
    Timber.i("All feature configs purged.");
    purgeAllReturnPackages();
    Timber.i("All return data purged.");
    purgeAllTasks();
    Timber.i("All task data purged.");
    // The store id is cleared both at the start and again after the access point records are gone,
    // together with the every-time survey entries.
    accessPointProvider.deleteAccessPoints();
    removeStoreIdFromSharedPref();
    removeEveryTimeSurveyFromSharedPref();
    Timber.i("Access point record(s) purged.");
    // Alerts are deleted last, so they survive any failure in an earlier step.
    inAppAlertProvider.deleteAllAlerts();
    Timber.i("All alerts purged.");
  }
}
