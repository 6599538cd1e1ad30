/*
 * Pushes unprocessed return history events to the remote, one batch per return event type, and
 * then marks each pushed batch as processed. pushReturnEvents walks every HelixReturnEventType
 * constant in declaration order. For each type it loads that type's unprocessed events, skips
 * empty batches with a metric, and passes each non-empty batch to the pusher named for that type.
 * A load failure or an unsuccessful push is rethrown, which stops the loop and leaves later types
 * untouched. A failure while marking events is only logged and counted.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.provider.ReturnHistoryEventProvider;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.google.common.annotations.VisibleForTesting;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_RETURN_EVENTS_SYNC_NONE_TO_PROCESS;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.RETURN_EVENTS_REMOTE_PUSH_400_BAD_REQUEST;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.SYNC_EVENT_PUSH_GETTING_PKG_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.SYNC_RETURN_EVENT_PUSH_ERR;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.SYNC_RETURN_EVENT_PUSH_SUCCESS;

@RemoteScope
public class ReturnEventPushManager {
    private static final String TAG = ReturnEventPushManager.class.getName();

    private ReturnHistoryEventProvider returnHistoryEventProvider;

    private ReturnEventPusher returnItemDropEventPusher;

    private ReturnEventPusher returnItemSortEventPusher;

    private ReturnEventPusher returnContainerCloseEventPusher;

    private ReturnEventPusher returnContainerMissingEventPusher;

    private MetricUtils metricUtils;

    @Inject
    public ReturnEventPushManager(
            final ReturnHistoryEventProvider returnHistoryEventProvider,
            @Named("returnItemDropEventPusher") final ReturnEventPusher returnItemDropEventPusher,
            @Named("returnItemSortEventPusher") final ReturnEventPusher returnItemSortEventPusher,
            @Named("returnContainerCloseEventPusher") final ReturnEventPusher returnContainerCloseEventPusher,
            @Named("returnContainerMissingEventPusher") final ReturnEventPusher returnContainerMissingEventPusher,
            final MetricUtils metricUtils) {
        this.returnHistoryEventProvider = returnHistoryEventProvider;
        this.returnItemDropEventPusher = returnItemDropEventPusher;
        this.returnItemSortEventPusher = returnItemSortEventPusher;
        this.returnContainerCloseEventPusher = returnContainerCloseEventPusher;
        this.returnContainerMissingEventPusher = returnContainerMissingEventPusher;
        this.metricUtils = metricUtils;
    }

    public void pushReturnEvents() {
        Timber.tag(TAG).d("Starting to send return package events to the remote");
        // Types are handled one at a time and in order, so an exception for one type leaves every
        // later type unpushed in this run.
        for (HelixReturnEventType eventType : HelixReturnEventType.values()) {
            List<ReturnHistoryEvent> allEvents = getReturnEvents(eventType);
            String eventTypeString = eventType.toString();
            pushReturnEventsDelegate(allEvents, eventType, eventTypeString);
        }
        Timber.tag(TAG).d("Completed return event push");
    }

    private void pushReturnEventsDelegate(List<ReturnHistoryEvent> returnEvents, HelixReturnEventType eventType, String eventTypeString) {
        // An empty batch still emits a metric, tagged with the type name so each type is counted
        // separately, and then skips both the push and the marking.
        if (returnEvents.isEmpty()) {
            metricUtils.emitMetric(REMOTE_PUSH_RETURN_EVENTS_SYNC_NONE_TO_PROCESS, eventTypeString);
            Timber.tag(TAG).d("No return events found to push");
            return;
        }
        // The push comes before the marking. If the push throws, marking never happens and the
        // batch stays unprocessed in the provider.
        doThePush(returnEvents, eventType);
        markEventsAsProcessed(returnEvents);
    }

    private void doThePush(List<ReturnHistoryEvent> returnEvents, HelixReturnEventType eventType) {
        try {
            // Each of the four cases maps to the pusher injected under the matching name in the
            // constructor.
            switch (eventType) {
                case RETURN_ITEM_DROPOFF:
                    returnItemDropEventPusher.pushEvents(returnEvents);
                    break;
                case RETURN_ITEM_SORT:
                    returnItemSortEventPusher.pushEvents(returnEvents);
                    break;
                case CONTAINER_CLOSE:
                    returnContainerCloseEventPusher.pushEvents(returnEvents);
                    break;
                case CONTAINER_MISSING:
                    returnContainerMissingEventPusher.pushEvents(returnEvents);
                    break;
            }
        } catch (HelixRemoteServiceRequestUnsuccessfulException e) {
            // The bad-request metric only adds a count. The exception is always rethrown whatever
            // the status, so the caller still sees the failure.
            if (HTTPStatusUtil.isBadRequest(e.response.code())) {
                metricUtils.emitMetric(RETURN_EVENTS_REMOTE_PUSH_400_BAD_REQUEST, "doThePush");
            }
            throw e;
        }
    }

    //region Helpers
    @VisibleForTesting
    List<ReturnHistoryEvent> getReturnEvents(HelixReturnEventType eventType) {
        Timber.tag(TAG).d("Loading events to send to the remote");
        try {
            // Loads only events of this type that are not yet processed. Already-processed events
            // are excluded, so a batch that was successfully marked is not sent again.
            return returnHistoryEventProvider.getUnprocessedEventsByEventType(eventType);
        } catch (RuntimeException e) {
            Timber.tag(TAG).e("Failed to get unprocessed package events");
            metricUtils.emitMetric(SYNC_EVENT_PUSH_GETTING_PKG_ERR, "getReturnEvents");
            // Rethrown after logging, so a load failure aborts pushReturnEvents for this type and
            // for every type after it.
            throw e;
        }
    }

    private void markEventsAsProcessed(List<ReturnHistoryEvent> returnEvents) {
        try {
            // The success metric is emitted only after marking completes without an exception.
            returnHistoryEventProvider.markEventsAsProcessed(returnEvents);
            Timber.tag(TAG).d("Successfully marked return events as processed");
            metricUtils.emitMetric(SYNC_RETURN_EVENT_PUSH_SUCCESS, "markEventsAsProcessed");
        } catch (RuntimeException e) {
            Timber.tag(TAG).e("Failed to mark return events as processed");
            metricUtils.emitMetric(SYNC_RETURN_EVENT_PUSH_ERR, "markEventsAsProcessed");
        }
    }

    //endregion
}
