/*
 * Pushes all unprocessed task history events to the remote as one batch and then marks them as
 * processed. pushTaskEvent loads the events, returns early with a metric when there are none,
 * passes the batch to TaskEventPusher, and only then marks the events and reports an analytics
 * event. A load failure or an unsuccessful push is rethrown to the caller, leaving the events
 * unprocessed. A failure during marking is only logged and counted.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.google.common.annotations.VisibleForTesting;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_PUSH_400_BAD_REQUEST;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_PUSH_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_EVENT_PUSH_SUCCESS;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_HISTORY_PUSH_EVENTS_IO_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.TASK_HISTORY_PUSH_NONE_TO_PROCESS;

@RemoteScope
public class TaskEventPushManager {

    private TaskHistoryEventProvider taskHistoryEventProvider;

    private TaskEventPusher taskEventPusher;

    private MetricUtils metricUtils;

    private HelixAnalyticsClient analyticsClient;

    @Inject
    public TaskEventPushManager(final TaskHistoryEventProvider taskHistoryEventProvider,
                                final TaskEventPusher taskEventPusher,
                                final MetricUtils metricUtils,
                                final HelixAnalyticsClient analyticsClient) {
        this.taskHistoryEventProvider = taskHistoryEventProvider;
        this.taskEventPusher = taskEventPusher;
        this.metricUtils = metricUtils;
        this.analyticsClient = analyticsClient;
    }

    public void pushTaskEvent() {
        Timber.d("Starting to send task history events to the remote");
        final List<TaskHistoryEvent> unsentEvents = getTaskEvents();
        // Reads size() before the empty check, so a provider that returns null would throw here
        // rather than at the check below.
        Timber.d("local task history unsentEvents %s", unsentEvents.size());
        if (unsentEvents.isEmpty()) {
            metricUtils.emitMetric(TASK_HISTORY_PUSH_NONE_TO_PROCESS, "pushTaskEvent");
            Timber.d("No TaskHistoryEvents found to push");
            return;
        }
        // The push must finish before marking. If it throws, marking is skipped and the same
        // events are loaded again on the next call.
        doThePush(unsentEvents);
        markTaskEventsAsProcessed(unsentEvents);
        Timber.d("Completed task event push");
    }

    @VisibleForTesting
    List<TaskHistoryEvent> getTaskEvents() {
        Timber.d("Loading unprocessed task events to send to the remote");
        try {
            // Only unprocessed events are returned, so a batch that was marked is not sent again.
            return taskHistoryEventProvider.getUnprocessedEvents();
        } catch (RuntimeException e) {
            Timber.e("Failed to get unprocessed task events");
            // This metric name is the same one RestTaskEventPusher gives its ResponseHandler, so
            // load failures here and push I/O failures are counted under one name.
            metricUtils.emitMetric(TASK_HISTORY_PUSH_EVENTS_IO_ERR, "getTaskEvents");
            // Rethrown so the caller sees the failure; nothing is pushed or marked.
            throw e;
        }
    }

    private void doThePush(List<TaskHistoryEvent> taskEvents) {
        try {
            taskEventPusher.pushEvents(taskEvents);
        } catch (HelixRemoteServiceRequestUnsuccessfulException e) {
            // The bad-request metric is emitted only for that status. The exception is always
            // rethrown, so the caller sees the failure whatever the status.
            if (HTTPStatusUtil.isBadRequest(e.response.code())) {
                metricUtils.emitMetric(TASK_EVENT_PUSH_400_BAD_REQUEST, "doThePush");
            }
            throw e;
        }
    }

    private void markTaskEventsAsProcessed(List<TaskHistoryEvent> taskEvents) {
        try {
            // The success metric and the analytics event follow this call, so both happen only
            // once marking has completed without an exception.
            taskHistoryEventProvider.markEventsAsProcessed(taskEvents);
            Timber.d("Successfully marked task events as processed");
            metricUtils.emitMetric(TASK_EVENT_PUSH_SUCCESS, "markTaskEventsAsProcessed");
            // This call is inside the same try block, so an exception it throws is handled below
            // and emits TASK_EVENT_PUSH_ERR after TASK_EVENT_PUSH_SUCCESS has already been
            // recorded.
            analyticsClient.sendEventForTaskHistoryEvents(Event.APP_PUSHED_TASK_UPDATE, taskEvents);
        } catch (RuntimeException e) {
            Timber.e("Failed to mark task events as processed");
            metricUtils.emitMetric(TASK_EVENT_PUSH_ERR, "markEventsAsProcessed");
        }
    }
}
