/*
 * Sends return-item sort events to a remote path through PushClient, routing each call through a
 * ResponseHandler created here under the REMOTE_PUSH_SORT_RETURN_ITEM_EVENTS_IO_ERR metric name.
 * pushEvents wraps the batch in a PushEventsSupplier. When the handler calls get(), the events are
 * mapped to a MapItemTrackingIdRequest and sent by sendMapItemTrackingIdEvents with a fresh
 * request id. The handler is always built from the given metrics and event bus; no constructor
 * accepts one directly.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.ReturnItemSortEventMapper;
import com.amazon.helix.remote.client.dto.returns.push.MapItemTrackingIdRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_SORT_RETURN_ITEM_EVENTS_IO_ERR;

public class RestReturnItemSortEventPusher implements ReturnEventPusher {

    private PushClient client;

    private String sendReturnItemSortEventPath;

    private ReturnItemSortEventMapper eventMapper;

    private ResponseHandler responseHandler;

    public RestReturnItemSortEventPusher(
            final PushClient client,
            final String sendReturnItemSortEventPath,
            final ReturnItemSortEventMapper eventMapper,
            final MetricUtils metricUtils,
            final EventBus eventBus) {
        this.client = client;
        this.sendReturnItemSortEventPath = sendReturnItemSortEventPath;
        this.eventMapper = eventMapper;
        // Only the handler keeps a hold on metricUtils and eventBus; this class stores neither.
        this.responseHandler = getResponseHandler(metricUtils, eventBus);
    }

    private static ResponseHandler getResponseHandler(MetricUtils metricUtils, EventBus eventBus) {
        return new ResponseHandler(metricUtils, REMOTE_PUSH_SORT_RETURN_ITEM_EVENTS_IO_ERR, eventBus);
    }

    @Override
    public void pushEvents(List<ReturnHistoryEvent> events) {
        responseHandler.getResponse(new PushEventsSupplier(events));
    }

    public class PushEventsSupplier implements Supplier<Call<ResponseBody>> {

        private List<ReturnHistoryEvent> events;

        public PushEventsSupplier(List<ReturnHistoryEvent> events) {
            this.events = events;
        }

        @Override
        public Call<ResponseBody> get() {
            // Regenerated on every get(), so a repeated get() carries a different id for the same
            // batch.
            final String requestId = UUID.randomUUID().toString();
            // The mapper reads the list at get() time, so later changes to the caller's list
            // before that point end up in the request.
            final MapItemTrackingIdRequest request = eventMapper.map(events);
            return client.sendMapItemTrackingIdEvents(sendReturnItemSortEventPath, requestId, request);
        }
    }
}
