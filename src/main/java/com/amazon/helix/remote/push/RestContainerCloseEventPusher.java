/*
 * Sends return history events to the remote service as a request to mark containers ready to
 * close. The constructor builds a ResponseHandler bound to the close-return-container IO-error
 * metric and the event bus. pushEvents rejects a null list, then passes an inner supplier to the
 * handler. The supplier maps the events into the request body and creates the Retrofit call only
 * when get() runs, using the configured path and a fresh request id.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.ReturnContainerEventMapper;
import com.amazon.helix.remote.client.dto.returns.push.MarkContainerAsReadyToCloseRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import lombok.NonNull;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_CLOSE_RETURN_CONTAINER_EVENTS_IO_ERR;

public class RestContainerCloseEventPusher implements ReturnEventPusher {
    private PushClient client;
    private String closeContainerEventPath;
    private ResponseHandler responseHandler;

    public RestContainerCloseEventPusher(PushClient client,
                                         String closeContainerEventPath,
                                         MetricUtils metricUtils,
                                         EventBus eventBus) {
        this.client = client;
        this.closeContainerEventPath = closeContainerEventPath;
        // MetricUtils and EventBus are used only to build the handler and are not kept.
        this.responseHandler = getResponseHandler(metricUtils, eventBus);
    }

    @Override
    public void pushEvents(@NonNull List<ReturnHistoryEvent> returnHistoryEvents) {
        // A null list throws IllegalArgumentException; an empty list is not rejected and goes on
        // to the mapper.
        if (returnHistoryEvents == null) {
            throw new IllegalArgumentException("events is null");
        }
        // The returned response is ignored, so success means only that getResponse returned
        // without throwing.
        responseHandler.getResponse(new PushEventsSupplier(returnHistoryEvents));
    }

    private static ResponseHandler getResponseHandler(MetricUtils metricUtils,
                                                      EventBus eventBus) {
        return new ResponseHandler(metricUtils, REMOTE_PUSH_CLOSE_RETURN_CONTAINER_EVENTS_IO_ERR, eventBus);
    }

    public class PushEventsSupplier implements Supplier<Call<ResponseBody>> {
        /**
         * Holds the caller's list object itself, so changes made to that list before get() runs
         * show up in the request.
         */
        private List<ReturnHistoryEvent> events;

        public PushEventsSupplier(List<ReturnHistoryEvent> events) {
            this.events = events;
        }

        @Override
        public Call<ResponseBody> get() {
            // A new id on every get(), so each call that is built has its own random id.
            String requestId = UUID.randomUUID().toString();
            // Mapping happens inside get(), so every call that is built gets a freshly mapped
            // request from the list's current contents.
            MarkContainerAsReadyToCloseRequest markContainerAsReadyToCloseRequest = ReturnContainerEventMapper.mapToMarkContainerAsReadyToCloseRequest(this.events);

            return client.sendSetContainersAsReadyToCloseEvents(closeContainerEventPath, requestId, markContainerAsReadyToCloseRequest);
        }
    }
}
