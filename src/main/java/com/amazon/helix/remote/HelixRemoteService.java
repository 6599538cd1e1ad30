/*
 * Runs as an unbound Android service that listens on the injected EventBus and turns posted
 * request events into calls on pull and push schedulers, setup steps, metrics and analytics.
 * onCreate fills the injected fields, onStartCommand then registers the service as a subscriber,
 * and onDestroy unregisters it, so handlers fire only between a start command and destruction.
 * Generic sync requests and network-available events share executeSync, which schedules nothing
 * while a data purge is due and otherwise schedules a pull, then a push, then posts a
 * SyncResponseEvent. Sticky handlers consume their event by removing it from the bus after acting
 * on it.
 */
package com.amazon.helix.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.helix.auth.api.events.LoginResponseEvent;
import com.amazon.helix.auth.api.events.UserSignInSuccessEvent;
import com.amazon.helix.config.EventBusHack;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.api.RemoteModule;
import com.amazon.helix.remote.api.events.AccessPointAuthRequestEvent;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.remote.api.events.OnboardUserRequestEvent;
import com.amazon.helix.remote.api.events.SyncRequestEvent;
import com.amazon.helix.remote.api.events.SyncResponseEvent;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller;
import com.amazon.helix.remote.setup.ApplicationSetupAndTeardown;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.remote.sync.RemotePullScheduler;
import com.amazon.helix.remote.sync.RemotePushScheduler;
import com.amazon.helix.remote.sync.RemoteReturnPackageByRmaIdPullScheduler;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helix.ui.events.DismissSurveyEvent;
import com.amazon.helix.ui.events.ReturnPackageByRmaIdNeededEvent;
import com.amazon.helix.ui.events.ScanInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.UserInitiatedSyncRequestEvent;
import com.amazon.helix.ui.events.WorkFlowInitiatedSyncRequestEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Helix remote service interface loads all the individual schedulers.
 * Schedule pull and schedule push are triggered on the event sync request event.
 */
public class HelixRemoteService extends Service {
    @Inject
    EventBus eventBus;
    @Inject
    RemotePullScheduler remotePullScheduler;

    @Inject
    RemoteReturnPackageByRmaIdPullScheduler remoteReturnPackageByRmaIdPullScheduler;
    @Inject
    RemotePushScheduler remotePushScheduler;
    @Inject
    ApplicationSetupAndTeardown applicationSetupAndTeardown;
    @Inject
    MetricUtils metricUtils;
    @Inject
    RestRemoteUpdatePuller restRemoteUpdatePuller;
    @Inject
    HelixAnalyticsClient analyticsClient;
    @Inject
    RemoteDataSyncCoordinator remoteDataSyncCoordinator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to run before onStartCommand, because registration there uses the injected
        // eventBus and every handler relies on the other injected fields.
        RemoteModule.getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The guarded registration keeps repeated start commands from registering the same running
        // instance twice. START_NOT_STICKY means Android does not recreate the service by itself
        // after its process is killed, unless start intents are pending.
        EventBusHack.registerIfNotAlreadyRegistered(eventBus, this);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Timber.w("On Destroy helix remote service");
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSyncRequested(@NonNull SyncRequestEvent event) {
        executeSync();
    }


    @Subscribe
    public void onUserInitiatedSyncRequestEvent(@NonNull UserInitiatedSyncRequestEvent event) {
        // If the user initiates the sync then all the schedulers should try to pull and push
        remotePullScheduler.userInitiatedPullRemoteData();
        // These user-initiated calls go straight to the schedulers: they do not consult the data
        // purge check in executeSync and post no SyncResponseEvent.
        remotePushScheduler.userInitiatedPushEvents();
    }

    /**
     * A sticky subscriber also receives the last event of this type posted before registration.
     * Removing it at the end means it is handled once, not again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onScanInitiatedSyncRequestEvent(@NonNull ScanInitiatedSyncRequestEvent event) {
        Timber.i("[syncBackend] onScanInitiatedSyncRequestEvent schedull package pull %s", event.toString());
        // Only the PACKAGE_PULL_SYNC type triggers a package pull; any other sync type is only
        // logged, and the sticky event is still removed.
        if ("PACKAGE_PULL_SYNC".equals(event.syncType)) {
            Timber.i("[syncBackend] onScanInitiatedSyncRequestEvent PACKAGE_PULL_SYNC");
            remotePullScheduler.scanInitiatedPullPackages(event.getBarcode());
        }
        eventBus.removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onWorkFlowInitiatedSyncRequestEvent(@NonNull WorkFlowInitiatedSyncRequestEvent event) {
        Timber.i("[syncBackend] onWorkFlowInitiatedSyncRequestEvent %s", event);
        // Sync types other than RETURN_CONTAINERS_PULL_SYNC cause no pull, but the sticky event is
        // removed either way.
        if ("RETURN_CONTAINERS_PULL_SYNC".equals(event.getSyncType())) {
            remotePullScheduler.workFlowInitiatedPullReturnContainers();
        }
        eventBus.removeStickyEvent(event);
    }

    @Subscribe
    public void onNetworkAvailable(@NonNull NetworkAvailabilityEvent event) {
        // When the network is unavailable, the handler only records the no-network metric and
        // attempts no sync.
        if (!event.isAvailable()) {
            metricUtils.emitMetric(
                    MetricUtils.MetricName.NETWORK_CHANGE_SYNC_NOT_SCHEDULED_NO_NETWORK,
                    "onNetworkChanged");
            return;
        }
        executeSync();
        metricUtils.emitMetric(MetricUtils.MetricName.NETWORK_CHANGE_SYNC_SCHEDULED, "onNetworkChanged");
    }

    @Subscribe
    public void onLoginResponse(@NonNull LoginResponseEvent event) {
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_LOGGED_IN));
        // The login analytics event is sent on every login response. Setup starts only on a
        // first-time setup and is finished later by onUserSignInSuccessful with the access point
        // id.
        if (applicationSetupAndTeardown.isItAFirstTimeSetup()) {
            applicationSetupAndTeardown.startApplicationSetup();
        }
    }

    @Subscribe(sticky = true)
    public void onContactSupportOverCallRequest(@NonNull ContactSupportOverCallRequestEvent event) {
        // performs the calling opearation first and remove the sticky event if the same has been notified
        remotePushScheduler.initiateCallToAgent(event);
        // Removal happens after the call is initiated, so if initiateCallToAgent throws, the
        // removal line is not reached.
        eventBus.removeStickyEvent(event);
    }


    @Subscribe
    public void onAuthorizationRequest(@NonNull AccessPointAuthRequestEvent event) {
        remotePullScheduler.scheduleAuthorizationRemoteCall();
    }

    @Subscribe
    public void onOnboardUserRequest(@NonNull OnboardUserRequestEvent event) {
        remotePushScheduler.scheduleOnboardUserRemoteCall();
    }

    @Subscribe(sticky = true)
    public void onSurveyDismissed(@NonNull DismissSurveyEvent dismissSurveyEvent) {
        Timber.i("onSurveyDismissed survey ID %s", dismissSurveyEvent.getSurveyItem().getSurveyId());
        remotePushScheduler.dismissSurvey(dismissSurveyEvent);
        eventBus.removeStickyEvent(dismissSurveyEvent);
    }

    @Subscribe
    public void onUserSignInSuccessful(@NonNull UserSignInSuccessEvent event) {
        applicationSetupAndTeardown.completeApplicationSetup(event.getAccessPointId());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start commands
        // and bus events.
        return null;
    }

    private void executeSync() {
        // No syncing while a data purge is due.
        if (remoteDataSyncCoordinator.isDataPurgeDue()) {
            Timber.i("Data purge is due. Not executing sync.");
            return;
        }
        // The pull is scheduled before the push. The SyncResponseEvent is posted only after both
        // calls return, and never when a purge is due.
        remotePullScheduler.schedulePull();
        remotePushScheduler.schedulePush();
        eventBus.post(new SyncResponseEvent());
    }

    @Subscribe
    public void pullReturnPackageByRmaId(ReturnPackageByRmaIdNeededEvent event) {
        Timber.i("Pulling return package by rmaId %s and programType %s", event.getRmaId(), event.getProgramType());
        // The rmaId and programType are passed straight to the scheduler. This handler is not
        // sticky, so a request posted while the service is not registered is not delivered to it.
        remoteReturnPackageByRmaIdPullScheduler.schedulePull(event.getRmaId(), event.getProgramType());
    }
}
