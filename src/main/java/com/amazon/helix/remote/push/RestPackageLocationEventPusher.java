/*
 * Sends package location history events to a REST endpoint. pushEvents wraps the batch in a
 * PushEventsSupplier and hands it to a ResponseHandler. The supplier maps the events to a
 * PackageLocationUpdateEventRequest and builds a Retrofit call on the PushClient for the
 * configured path. One constructor takes a prepared ResponseHandler, while the other builds one
 * that reports IO failures under REMOTE_PUSH_EVENTS_IO_ERR.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.PackageLocationEventMapper;
import com.amazon.helix.remote.client.dto.push.PackageLocationUpdateEventRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class RestPackageLocationEventPusher implements PackageLocationEventPusher {

    private PushClient client;
    private String sendPackageLocationEventPath;
    private PackageLocationEventMapper packageLocationEventMapper;
    private ResponseHandler responseHandler;

    public RestPackageLocationEventPusher(PushClient client,
                                          String sendPackageLocationEventPath,
                                          PackageLocationEventMapper packageLocationEventMapper,
                                          MetricUtils metricUtils,
                                          EventBus eventBus){
        // Delegates to the other constructor after building a ResponseHandler from the metric
        // utilities and event bus, so both constructors end with the same four fields set.
        this(client,
                sendPackageLocationEventPath,
                packageLocationEventMapper,
                getResponseHandler(metricUtils, eventBus));
    }

    public RestPackageLocationEventPusher(PushClient client,
                                          String sendPackageLocationEventPath,
                                          PackageLocationEventMapper packageLocationEventMapper,
                                          ResponseHandler responseHandler) {
        this.client = client;
        this.sendPackageLocationEventPath = sendPackageLocationEventPath;
        this.packageLocationEventMapper = packageLocationEventMapper;
        this.responseHandler = responseHandler;
    }

    private static ResponseHandler getResponseHandler(MetricUtils metricUtils, EventBus eventBus) {
        return new ResponseHandler(metricUtils, MetricUtils.MetricName.REMOTE_PUSH_EVENTS_IO_ERR, eventBus);
    }

    @Override
    public void pushEvents(List<PackageLocationHistoryEvent> events) {
        // The call is not built here; the handler obtains it from the supplier, so mapping and
        // request-id generation happen inside the handler's getResponse.
        responseHandler.getResponse(new PushEventsSupplier(events));
    }

    // Builds the push call with a fresh request id each time it is invoked
    @VisibleForTesting
    public class PushEventsSupplier implements Supplier<Call<ResponseBody>> {

        /**
         * Holds the batch by reference; the list is mapped when get() runs, not when the supplier
         * is created.
         */
        private List<PackageLocationHistoryEvent> events;

        public PushEventsSupplier(List<PackageLocationHistoryEvent> events) {
            this.events = events;
        }

        @Override
        public Call<ResponseBody> get() {
            // A new random UUID on each get() means every Call built from this supplier carries a
            // different request id.
            String requestId = UUID.randomUUID().toString();
            PackageLocationUpdateEventRequest trackEventsRequest = packageLocationEventMapper.mapPackageLocationHistory(events);
            // Uses the outer pusher's client, path and mapper, which is why PushEventsSupplier is
            // an inner class rather than a static one.
            return client.sendPackageLocationEvents(sendPackageLocationEventPath, requestId, trackEventsRequest);
        }
    }
}
