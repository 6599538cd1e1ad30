/*
 * Runs remote pull operations one at a time, each on a newly created background thread. Every
 * public entry point goes through one shared disposable field. Each entry point hands schedulePull
 * a pull action, an error predicate and a completion action. The predicate records the failure and
 * returns true, so the error becomes a normal completion. The completion action then emits a
 * metric, posts any response event and disposes the run. While that disposable is live, a new
 * request of any kind is skipped.
 */
package com.amazon.helix.remote.sync;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.events.UserInitiatedSyncResponseEvent;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.remote.pull.AuthorizationPullManager;
import com.amazon.helix.remote.pull.RemotePullManager;
import com.amazon.helix.ui.events.ScanInitiatedSyncResponseEvent;
import com.amazon.helix.ui.events.WorkFlowInitiatedSyncResponseEvent;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Used to schedule and perform all remote pull calls.
 * Using {@link RemotePullScheduler#schedulePull(String, Action, Predicate, Action)},
 * we ensure that only a single call can run at any given moment
 */
@RemoteScope
public class RemotePullScheduler {
    public static final String APPLICATION_LAST_SYNC = "helix.remoteModule.lastSync";

    /**
     * Returned by the error predicates so onErrorComplete turns a failure into completion and the
     * completion action still runs and disposes the run.
     */
    public static final boolean ALWAYS_COMPLETE = true;
    /**
     * Handle of the current or last run, shared by every operation in this class; null or disposed
     * means idle, anything else means a run is in flight.
     */
    private Disposable disposable;
    private final MetricUtils metricUtils;
    private final RemotePullManager remotePullManager;
    private final AuthorizationPullManager authorizationPullManager;
    private final EventBus eventBus;

    @Inject
    public RemotePullScheduler(final MetricUtils metricUtils,
                               final RemotePullManager remotePullManager,
                               final AuthorizationPullManager authorizationPullManager,
                               final EventBus eventBus
    ) {
        this.metricUtils = metricUtils;
        this.remotePullManager = remotePullManager;
        this.authorizationPullManager = authorizationPullManager;
        this.eventBus = eventBus;
    }

    /**
     * The event starts as complete. A busy scheduler flips it to incomplete and posts it at once.
     * A failed pull flips it and attaches the cause before the completion action posts it, so the
     * caller hears back on both paths.
     */
    public void userInitiatedPullRemoteData() {
        UserInitiatedSyncResponseEvent responseEvent = UserInitiatedSyncResponseEvent.builder()
                .isPullComplete(true)
                .build();

        // Checked here as well as inside schedulePull so that a busy scheduler still answers the
        // user with an incomplete response instead of returning silently.
        if (lastRunIsNotYetDone("UserInitiatedPullPackages")) {
            responseEvent.setIsPullComplete(false);
            eventBus.post(responseEvent);
            return;
        }

        schedulePull("UserInitiatedPullPackages",
                remotePullManager::userInitiatedPullRemoteDataAndUpdate,
                e -> {
                    // The predicate runs before the completion action, so the event that gets
                    // posted already carries the failure and its wrapped cause.
                    responseEvent.setIsPullComplete(false);
                    responseEvent.setSyncException(new Exception(e));
                    return true;
                },
                () -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.USER_INITIATED_REMOTE_PULL_COMPLETE,
                            "UserInitiatedPullPackages");
                    eventBus.post(responseEvent);
                    // Disposing marks the run as done; if the disposable stays live, every later
                    // request of any kind is skipped.
                    disposable.dispose();
                });
    }

    /**
     * The event starts as successful and only the error predicate sets it to false. If another run
     * is in progress, schedulePull returns early and no event is posted for this requestId.
     */
    public void scanInitiatedPullPackages(@NonNull String requestId) {
        Timber.i("[syncBackend] remoteScheduler received the request.. scheduling pull");

        ScanInitiatedSyncResponseEvent responseEvent = new ScanInitiatedSyncResponseEvent(requestId, true);

        schedulePull("scanInitiatedPullPackages",
                remotePullManager::pullPackagesForScan,
                e -> {
                    responseEvent.setSyncSuccess(false);
                    Timber.i("[syncBackend] remoteScheduler remotePull manager failed to sync");
                    metricUtils.emitMetric(MetricUtils.MetricName.SCAN_INITIATED_PULL_ERROR,  "ScanBasedPullPackagesSync");
                    return true;
                },
                () -> {
                    Timber.i("[syncBackend] remoteScheduler finally block (also for success case)");
                    metricUtils.emitMetric(MetricUtils.MetricName.SCAN_INITIATED_PULL_COMPLETE, "ScanBasedPullPackagesSync");
                    Timber.i("[syncBackend] remoteScheduler posting ScanInitiatedSyncResponseEvent");
                    eventBus.post(responseEvent);
                    disposable.dispose();
                });
    }

    public void workFlowInitiatedPullReturnContainers() {
        Timber.i("[syncBackend] remoteScheduler received the request.. scheduling pull of return containers");

        WorkFlowInitiatedSyncResponseEvent responseEvent = new WorkFlowInitiatedSyncResponseEvent(true);

        schedulePull("workFlowInitiatedPullReturnContainers",
                remotePullManager::pullReturnContainers,
                e -> {
                    responseEvent.setSyncSuccess(false);
                    Timber.i("[syncBackend] remoteScheduler remotePull manager failed to sync return containers");
                    metricUtils.emitMetric(MetricUtils.MetricName.WORKFLOW_INITIATED_PULL_ERROR,  "workFlowInitiatedPullReturnContainers");
                    return true;
                },
                () -> {
                    Timber.i("[syncBackend] remoteScheduler onCompleteAction block (also for success case) for sync return containers");
                    metricUtils.emitMetric(MetricUtils.MetricName.WORKFLOW_INITIATED_PULL_COMPLETE, "workFlowInitiatedPullReturnContainers");
                    Timber.i("[syncBackend] remoteScheduler posting WorkFlowInitiatedSyncResponseEvent");
                    eventBus.post(responseEvent);
                    disposable.dispose();
                });
    }

    /**
     * Failures are swallowed with no metric or log here; the completion action only frees the
     * scheduler for the next request.
     */
    public void scheduleAuthorizationRemoteCall() {
        Timber.i("Scheduling authorize API call");
        schedulePull("authorizeUser",
                authorizationPullManager::authorizeUserAndPutResponseToEventBus,
                e -> ALWAYS_COMPLETE,
                () -> disposable.dispose());
    }

    /**
     * Errors go to emitMetricForError, which counts them and returns true, so
     * REMOTE_PULL_COMPLETED is also emitted after a failed pull.
     */
    public void schedulePull() {
        schedulePull("schedulePull",
                remotePullManager::pullRemoteDataAndUpdate,
                this::emitMetricForError,
                () -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PULL_COMPLETED, "schedulePull");
                    disposable.dispose();
                });
    }

    private void schedulePull(String methodName, Action pullFunction, Predicate<? super Throwable> errorAction, Action onCompleteAction) {
        if (lastRunIsNotYetDone(methodName)) {
            Timber.i("Scheduling pull call for method name %s skipped as last call is not done yet", methodName);
            return;
        } else {
            Timber.i("Scheduling pull call for method name %s triggered", methodName);
        }

        // doOnSubscribe sits below subscribeOn, so it runs on the calling thread during
        // subscribe() and stores a handle before the pull can finish; subscribe() then returns the
        // outer disposable, which replaces it. The completion action, including EventBus posts,
        // runs on the new thread.
        disposable = Completable.fromAction(pullFunction)
                .onErrorComplete(errorAction)
                .doOnComplete(onCompleteAction)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(d -> disposable = d)
                .subscribe();
    }

    /**
     * When idle with disposable null, canBeScheduled is true and this returns false. Called again
     * while a pull runs, isDisposed is false, so REMOTE_PULL_ALREADY_SCHEDULED is emitted with the
     * method name and true is returned.
     */
    private boolean lastRunIsNotYetDone(String methodName) {
        boolean canBeScheduled = disposable == null || disposable.isDisposed();
        if (!canBeScheduled) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PULL_ALREADY_SCHEDULED, methodName);
        }

        return !canBeScheduled;
    }

    /**
     * Only TimeoutException and its subclasses count as timeouts; anything else is counted as an
     * unexpected exception. Returning true swallows the error so the completion action runs.
     */
    private boolean emitMetricForError(Throwable e) {
        Timber.e(e, "Unexpected error when pulling package data from remote");

        if (e instanceof TimeoutException) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PULL_TIMEOUT, "schedulePull");
        } else {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PULL_UNEXPECTED_EXCEPTION, "schedulePull");
        }
        return ALWAYS_COMPLETE;
    }
}
