/*
 * Sends package history events to a remote path as one request per batch, routing the call through
 * a ResponseHandler. pushEvents wraps the batch in a PushEventsSupplier and passes it to the
 * handler. When the handler calls get(), the supplier maps the events to a
 * PackageUpdateEventRequest, tags it with a fresh random request id and asks PushClient for a
 * Retrofit call on the configured path. The public constructor builds a handler that reports I/O
 * failures under REMOTE_PUSH_EVENTS_IO_ERR. The second constructor takes a ready handler so tests
 * can supply their own.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.PackageEventMapper;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.amazon.helixweb.model.v1.PackageUpdateEventRequest;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_EVENTS_IO_ERR;

public class RestPackageEventPusher implements PackageEventPusher {

    private PushClient client;

    private PackageEventMapper packageEventMapper;

    private String sendPackageEventPath;

    private ResponseHandler responseHandler;

    public RestPackageEventPusher(
            final PushClient client,
            final String sendPackageEventPath,
            final PackageEventMapper packageEventMapper,
            final MetricUtils MetricUtils,
            final EventBus eventBus) {
        // The handler is built inside the this(...) call, which must be the first statement and
        // can only use static code; that is why getResponseHandler is static.
        this(client, sendPackageEventPath, packageEventMapper, getResponseHandler(MetricUtils, eventBus));
    }

    private static ResponseHandler getResponseHandler(MetricUtils MetricUtils, EventBus eventBus) {
        return new ResponseHandler(MetricUtils, REMOTE_PUSH_EVENTS_IO_ERR, eventBus);
    }

    @VisibleForTesting
    public RestPackageEventPusher(
            final PushClient client,
            final String sendPackageEventPath,
            final PackageEventMapper packageEventMapper,
            final ResponseHandler responseHandler) {
        this.client = client;
        this.sendPackageEventPath = sendPackageEventPath;
        this.packageEventMapper = packageEventMapper;
        this.responseHandler = responseHandler;
    }

    /**
     * Post package events to the remote.
     *
     * @param events List of package events.
     */
    @Override
    public void pushEvents(final List<PackageHistoryEvent> events) {
        // Nothing is mapped or sent at this point: the supplier defers both until the handler
        // calls get(). Nothing is caught here, so whatever the handler throws reaches the caller.
        responseHandler.getResponse(new PushEventsSupplier(events));
    }

    @VisibleForTesting
    public class PushEventsSupplier implements Supplier<Call<ResponseBody>> {

        /**
         * Kept by reference, so the request reflects the list's contents when get() runs, not when
         * the supplier was created.
         */
        private List<PackageHistoryEvent> events;

        public PushEventsSupplier(List<PackageHistoryEvent> events) {
            this.events = events;
        }

        @Override
        public Call<ResponseBody> get() {
            // A new id is drawn on every get(), so two calls on the same supplier send the same
            // events under different request ids.
            final String requestId = UUID.randomUUID().toString();
            final PackageUpdateEventRequest request = packageEventMapper.map(events);
            return client.sendPackageEvents(sendPackageEventPath, requestId, request);
        }
    }
}
