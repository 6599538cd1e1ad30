/*
 * Runs remote push operations one at a time, each on a newly created background thread. It uses
 * its own disposable gate, so a push is not blocked by a running pull. Each entry point hands
 * schedulePush an action, an error predicate that returns true so failures complete normally, and
 * a completion action. That action emits a metric, may post a response event, and disposes the run
 * so the next request is accepted.
 */
package com.amazon.helix.remote.sync;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.events.UserInitiatedSyncResponseEvent;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.remote.push.OnboardUserManager;
import com.amazon.helix.remote.push.RemotePushManager;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helix.ui.events.DismissSurveyEvent;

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
 * Used to schedule and perform all remote push calls.
 * Using {@link RemotePushScheduler#schedulePush(String, Action, Predicate, Action)},
 * we ensure that only a single call can run at any given moment
 */
@RemoteScope
public class RemotePushScheduler {
    public static final boolean ALWAYS_COMPLETE = true;
    /**
     * Shared by every push operation; while it is non-null and not disposed, all schedule requests
     * are skipped.
     */
    private Disposable disposable;
    private final MetricUtils metricUtils;
    private final RemotePushManager remotePushManager;
    private final OnboardUserManager onboardUserManager;
    private final EventBus eventBus;

    @Inject
    public RemotePushScheduler(final MetricUtils metricUtils,
                               final RemotePushManager remotePushManager,
                               final OnboardUserManager onboardUserManager,
                               final EventBus eventBus
    ) {
        this.metricUtils = metricUtils;
        this.remotePushManager = remotePushManager;
        this.onboardUserManager = onboardUserManager;
        this.eventBus = eventBus;
    }

    /**
     * Mirrors the user-initiated pull. The event starts complete and is flipped to incomplete when
     * the scheduler is busy or the push fails. It is posted from the completion action on the
     * worker thread.
     */
    public void userInitiatedPushEvents() {
        UserInitiatedSyncResponseEvent responseEvent = UserInitiatedSyncResponseEvent.builder()
                .isPushComplete(true)
                .build();

        if (lastRunIsNotYetDone("UserInitiatedPushPackages")) {
            responseEvent.setIsPushComplete(false);
            eventBus.post(responseEvent);
            return;
        }

        schedulePush("UserInitiatedPushPackages",
                remotePushManager::userInitiatedPushEventUpdatesToServer,
                e -> {
                    responseEvent.setIsPushComplete(false);
                    responseEvent.setSyncException(new Exception(e));
                    return true;
                },
                () -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.USER_INITIATED_REMOTE_PUSH_COMPLETE,
                            "UserInitiatedPushPackages");
                    eventBus.post(responseEvent);
                    disposable.dispose();
                });
    }

    /**
     * The event is captured by the lambda and read only on the worker thread once the run starts;
     * if the scheduler is busy the request is dropped and not retried here.
     */
    public void initiateCallToAgent(ContactSupportOverCallRequestEvent event) {
        schedulePush("initiateCallToAgent",
                () -> remotePushManager.initiateCallToAgent(event),
                this::emitMetricForError,
                () -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.CONTACT_SUPPORT_INITIATE_CALL_TO_AGENT_COMPLETED, "initiateCallToAgent");
                    disposable.dispose();
                });
    }

    /**
     * getSurveyItem is called inside the action, so it is read on the worker thread when the run
     * starts, not when this method is called.
     */
    public void dismissSurvey(final DismissSurveyEvent event) {
        schedulePush("dismissSurvey",
                () -> remotePushManager.dismissSurvey(event.getSurveyItem()),
                this::emitMetricForError,
                () -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_DISMISS_SURVEY_SUCCESS, "dismissSurvey");
                    disposable.dispose();
                });
    }

    /**
     * Errors are swallowed without a metric; the completion action only releases the gate.
     */
    public void scheduleOnboardUserRemoteCall() {
        Timber.i("Scheduling onboard API call");
        schedulePush("onboardUser",
                onboardUserManager::onboardUserAndPutResponseToEventBus,
                e -> ALWAYS_COMPLETE,
                () -> disposable.dispose());
    }

    public void schedulePush() {
        schedulePush("schedulePush",
                remotePushManager::pushEventUpdatesToServer,
                this::emitMetricForError,
                () -> {
                    metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PUSH_COMPLETED, "schedulePush");
                    disposable.dispose();
                });
    }

    /**
     * Public, so callers can pass their own action; the completion action they pass must call
     * disposable.dispose() or the gate stays closed. A busy request returns with no log line, only
     * the metric from lastRunIsNotYetDone.
     */
    public void schedulePush(String methodName, Action pushFunction, Predicate<? super Throwable> errorAction, Action onCompleteAction) {
        if (lastRunIsNotYetDone(methodName)) {
            return;
        }

        // doOnSubscribe stores a handle on the caller's thread during subscribe(), which then
        // overwrites it with the outer disposable; the push and completion actions run on the new
        // thread.
        disposable = Completable.fromAction(pushFunction)
                .onErrorComplete(errorAction)
                .doOnComplete(onCompleteAction)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(d -> disposable = d)
                .subscribe();
    }

    private boolean lastRunIsNotYetDone(String methodName) {
        boolean canBeScheduled = disposable == null || disposable.isDisposed();
        if (!canBeScheduled) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PUSH_ALREADY_SCHEDULED, methodName);
        }

        return !canBeScheduled;
    }

    /**
     * Logs the failure and counts it as a timeout or an unexpected exception. It then returns
     * true, so the completion action still emits its completion metric and releases the gate.
     */
    private boolean emitMetricForError(Throwable e) {
        Timber.e(e, "Unexpected error when pushing event updates to server");

        if (e instanceof TimeoutException) {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PUSH_TIMEOUT, "schedulePush");
        } else {
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_PUSH_UNEXPECTED_EXCEPTION, "schedulePush");
        }
        return ALWAYS_COMPLETE;
    }
}
