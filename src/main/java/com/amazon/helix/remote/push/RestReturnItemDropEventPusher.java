/*
 * Sends return-item drop events to a remote path through PushClient, routing each call through a
 * ResponseHandler created here under the REMOTE_PUSH_DROP_RETURN_ITEM_EVENTS_IO_ERR metric name.
 * pushEvents wraps the batch in a PushEventsSupplier. When the handler calls get(), the events are
 * mapped to a ReturnPackageUpdateEventRequest and sent with a newly generated request id. No
 * constructor accepts a handler, so the handler is always the one built from the given metrics and
 * event bus.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.ReturnItemDropEventMapper;
import com.amazon.helix.remote.client.dto.returns.push.ReturnPackageUpdateEventRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_DROP_RETURN_ITEM_EVENTS_IO_ERR;

public class RestReturnItemDropEventPusher implements ReturnEventPusher {

    private PushClient client;

    private String sendReturnItemDropEventPath;

    private ReturnItemDropEventMapper eventMapper;

    private ResponseHandler responseHandler;

    public RestReturnItemDropEventPusher(
            final PushClient client,
            final String sendReturnItemDropEventPath,
            final ReturnItemDropEventMapper eventMapper,
            final MetricUtils metricUtils,
            final EventBus eventBus) {
        this.client = client;
        this.sendReturnItemDropEventPath = sendReturnItemDropEventPath;
        this.eventMapper = eventMapper;
        // metricUtils and eventBus are used only to build the handler; neither is kept in a field
        // of this class.
        this.responseHandler =
                getResponseHandler(metricUtils, eventBus);
    }

    private static ResponseHandler getResponseHandler(MetricUtils metricUtils, EventBus eventBus) {
        return new ResponseHandler(metricUtils, REMOTE_PUSH_DROP_RETURN_ITEM_EVENTS_IO_ERR, eventBus);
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
            // Drawn on each get(), so asking the same supplier twice sends the same events under
            // two different request ids.
            final String requestId = UUID.randomUUID().toString();
            // Mapping runs inside get() and reads the list held by reference at that moment.
            final ReturnPackageUpdateEventRequest request = eventMapper.map(events);
            return client.sendReturnPackageUpdateEvents(sendReturnItemDropEventPath, requestId, request);
        }
    }
}
