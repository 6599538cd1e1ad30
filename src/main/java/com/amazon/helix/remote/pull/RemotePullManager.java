package com.amazon.helix.remote.pull;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.remote.api.events.OnSyncCompleteEvent;
import com.amazon.helix.remote.dagger.RemoteScope;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Manager Class for controlling the pulling of data from the remote backend system
 */
@RemoteScope
public class RemotePullManager {

    private PackagePullManager packagePullManager;
    private AlertPullManager alertPullManager;
    private FeaturePullManager featurePullManager;
    private TaskPullManager taskPullManager;

    private EventBus eventBus;

    @Inject
    public RemotePullManager(final PackagePullManager packagePullManager,
                      final AlertPullManager alertPullManager,
                      final FeaturePullManager featurePullManager,
                      final TaskPullManager taskPullManager,
                      final EventBus eventBus) {
        this.packagePullManager = packagePullManager;
        this.alertPullManager = alertPullManager;
        this.featurePullManager = featurePullManager;
        this.taskPullManager = taskPullManager;
        this.eventBus = eventBus;
    }

    /**
     * Pulls remote data and updates local datastore.
     * Exceptions are passed on to the caller.
     */
    public void userInitiatedPullRemoteDataAndUpdate() {
        // Follows the same order as pullRemoteDataAndUpdate: features, packages, alerts, returns,
        // tasks. The first failure stops the remaining steps, and no OnSyncCompleteEvent is posted
        // on this path.
        featurePullManager.pullStoreFeaturesAndUpdateWithoutExceptionHandling();
        packagePullManager.pullPackagesAndUpdate();
        alertPullManager.pullAndUpdateStoreAlerts();
        packagePullManager.pullReturnDataAndUpdateWithoutExceptionHandling();
        taskPullManager.pullAndUpdateTasks();
    }

    /**
     * Pulls remote data and updates local datastore.
     * Exceptions are logged and reported; a sync complete event is posted in every case.
     */
    public void pullRemoteDataAndUpdate() {
        // A failure in any step skips the steps after it.
        try {
            featurePullManager.pullStoreFeaturesAndUpdate();
            packagePullManager.pullPackagesAndUpdateWithExceptionHandling();
            alertPullManager.pullAndUpdateStoreAlerts();
            packagePullManager.pullReturnDataAndUpdate();
            taskPullManager.pullAndUpdateTasksWithExceptionHandling();
        } catch (Exception e) {
            Timber.e(e, "Caught exception while pulling remote data and updating local data store");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        } finally {
            // Posted after both success and caught failure, so subscribers always learn that the
            // sync attempt ended.
            eventBus.post(new OnSyncCompleteEvent());
        }
    }

    /**
     * Pulls packages only and updates local datastore.
     */
    public void pullPackagesForScan() {
        // Refreshes packages only; features, alerts, returns and tasks stay as they were, and no
        // sync event is posted.
        packagePullManager.pullPackagesAndUpdate();
    }

    /**
     * Pulls return containers only and updates local datastore.
     */
    public void pullReturnContainers() {
        packagePullManager.pullReturnContainersAndUpdate();
    }

}
