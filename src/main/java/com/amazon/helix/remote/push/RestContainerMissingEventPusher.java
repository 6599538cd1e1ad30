/*
 * Sends return history events to the remote service as a request to mark containers as missing.
 * Its constructor builds a ResponseHandler for the close-return-container IO-error metric and the
 * event bus. pushEvents checks for a null list and gives the handler an inner supplier. When get()
 * runs, the supplier maps the events to a missing-container request and builds the Retrofit call
 * with the configured path and a new request id.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.ReturnContainerEventMapper;
import com.amazon.helix.remote.client.dto.returns.push.MarkContainerAsMissingRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import lombok.NonNull;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_CLOSE_RETURN_CONTAINER_EVENTS_IO_ERR;

public class RestContainerMissingEventPusher implements ReturnEventPusher {
    private PushClient client;
    private String missingContainerEventPath;
    private ResponseHandler responseHandler;

    public RestContainerMissingEventPusher(PushClient client,
                                           String missingContainerEventPath,
                                           MetricUtils metricUtils,
                                           EventBus eventBus) {
        this.client = client;
        this.missingContainerEventPath = missingContainerEventPath;
        // The handler is the only place MetricUtils and EventBus are used, and neither is stored.
        this.responseHandler = getResponseHandler(metricUtils, eventBus);
    }

    @Override
    public void pushEvents(@NonNull List<ReturnHistoryEvent> returnHistoryEvents) {
        // Null is rejected with IllegalArgumentException, but an empty list passes and is handed
        // to the mapper as it is.
        if (returnHistoryEvents == null) {
            throw new IllegalArgumentException("events is null");
        }
        // The response value is discarded; the call counts as done once getResponse returns
        // without throwing.
        responseHandler.getResponse(new PushEventsSupplier(returnHistoryEvents));
    }

    private static ResponseHandler getResponseHandler(MetricUtils metricUtils,
                                                      EventBus eventBus) {
        // Failures are counted under the close-return-container IO-error metric name.
        return new ResponseHandler(metricUtils, REMOTE_PUSH_CLOSE_RETURN_CONTAINER_EVENTS_IO_ERR, eventBus);
    }

    public class PushEventsSupplier implements Supplier<Call<ResponseBody>> {
        /**
         * This is the caller's list object itself, so edits made to it before get() runs change
         * the request that is sent.
         */
        private List<ReturnHistoryEvent> events;

        public PushEventsSupplier(List<ReturnHistoryEvent> events) {
            this.events = events;
        }

        @Override
        public Call<ResponseBody> get() {
            String requestId = UUID.randomUUID().toString();
            // Built anew on each get(), from the list contents at that moment, together with the
            // random id above.
            MarkContainerAsMissingRequest markContainerAsMissingRequest = ReturnContainerEventMapper.mapToMarkContainerAsMissingRequest(this.events);

            return client.sendMarkContainersAsMissingEvents(missingContainerEventPath, requestId, markContainerAsMissingRequest);
        }
    }
}
