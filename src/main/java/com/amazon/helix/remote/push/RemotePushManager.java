/*
 * Central entry point for outbound sync: it runs the package, alert, return and task pushes in a
 * fixed order, and forwards contact-support and survey-dismiss requests to their managers. Two
 * public sync entry points share one private sequence. The user-initiated one lets exceptions
 * reach its caller, while pushEventUpdatesToServer catches them and reports a metric, an analytics
 * event and crash data. Each step runs only after the one before it has returned, so an exception
 * stops every later step.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.amazon.helix.ui.notification.model.SurveyItem;

import javax.inject.Inject;

import timber.log.Timber;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_SYNC_FAILURE;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_SYNC_SUCCESS;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.SYNC_RETURN_EVENT_PUSH_SUCCESS;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_HISTORY_PUSH_SYNC_SUCCESS;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

@RemoteScope
public class RemotePushManager {
    private EventPushManager eventPushManager;
    private AlertPushManager alertPushManager;
    private ReturnEventPushManager returnEventPushManager;
    private ContactSupportManager contactSupportManager;
    private TaskEventPushManager taskEventPushManager;
    private SurveyPushManager surveyPushManager;
    private MetricUtils metricUtils;
    private HelixAnalyticsClient analyticsClient;

    @Inject
    public RemotePushManager(EventPushManager eventPushManager,
                             AlertPushManager alertPushManager,
                             ReturnEventPushManager returnEventPushManager,
                             ContactSupportManager contactSupportManager,
                             TaskEventPushManager taskEventPushManager,
                             SurveyPushManager surveyPushManager,
                             MetricUtils metricUtils,
                             HelixAnalyticsClient analyticsClient) {
        this.eventPushManager = eventPushManager;
        this.alertPushManager = alertPushManager;
        this.returnEventPushManager = returnEventPushManager;
        this.contactSupportManager = contactSupportManager;
        this.taskEventPushManager = taskEventPushManager;
        this.surveyPushManager = surveyPushManager;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
    }

    /**
     * Method for sync invoked by the user. delegates push sync without exception handling.
     */
    public void userInitiatedPushEventUpdatesToServer() {
        // There is no catch here, so a failure skips the failure metric, the false analytics event
        // and crash reporting, and the caller must handle it.
        pushEventUpdatesToServerWithoutExceptionHandling();
    }

    /**
     * Method which delegates push sync, logging and reporting any failure instead of rethrowing it.
     */
    public void pushEventUpdatesToServer() {
        try {
            pushEventUpdatesToServerWithoutExceptionHandling();
        }
        catch (Exception e) {
            // An exception from any stage lands here; stages that already finished are not undone,
            // and their success metrics stay emitted.
            Timber.e(e,"Caught exception while pushing event updates to server");
            metricUtils.emitMetric(REMOTE_PUSH_SYNC_FAILURE, "pushEventUpdatesToServer");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_PKG_PUSH)
                    .withAttribute(Attribute.IS_SUCCESSFUL, FALSE));
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    /**
     * Method to perform syncs without any exception handling. It should be taken care by caller method.
     */
    private void pushEventUpdatesToServerWithoutExceptionHandling() {

        // Do package sync first
        eventPushManager.pushPackageEvents();
        Timber.d("Successfully completed event sync to server");

        // Push alerts
        alertPushManager.disableRemoteAlerts();
        Timber.d("Successfully updated alerts to server");
        // Emitted after only the package and alert pushes. For example, if the return push then
        // throws, this success metric and the failure metric are both recorded for the same run.
        metricUtils.emitMetric(REMOTE_PUSH_SYNC_SUCCESS, "pushEventUpdatesToServer");

        // Then Return sync
        returnEventPushManager.pushReturnEvents();
        Timber.d("Successfully completed return event sync to server");
        // Reached only when the return push returned; a failure there skips this and both later
        // stages.
        metricUtils.emitMetric(SYNC_RETURN_EVENT_PUSH_SUCCESS, "pushEventUpdatesToServer");

        // Task history sync
        taskEventPushManager.pushTaskEvent();
        Timber.d("Successfully completed task event sync to server");
        metricUtils.emitMetric(TASK_HISTORY_PUSH_SYNC_SUCCESS, "pushEventUpdatesToServer");

        // Reached only when all four stages returned, and this is the only place the success
        // analytics event is sent.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.APP_INITIATED_PKG_PUSH)
                .withAttribute(Attribute.IS_SUCCESSFUL, TRUE));
    }

    /**
     * Not part of the sync sequence and not wrapped, so any exception from the contact-support
     * manager reaches the caller.
     */
    public void initiateCallToAgent(ContactSupportOverCallRequestEvent contactSupportRequest) {
        contactSupportManager.initiateCallToAgent(contactSupportRequest);
    }

    /**
     * Also outside the sync sequence, with no handling; the survey push manager's exceptions
     * propagate to the caller.
     */
    public void dismissSurvey(SurveyItem surveyItem) {
        surveyPushManager.dismissSurvey(surveyItem);
    }


}
