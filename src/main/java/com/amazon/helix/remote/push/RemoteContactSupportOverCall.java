/*
 * Asks the remote service to place a support call to an agent and returns the decoded response
 * body. The constructor builds a ResponseHandler bound to the push-events IO-error metric and the
 * event bus. initiateCallToAgent hands that handler an inner supplier, which creates the Retrofit
 * call with the configured url and a fresh request id. This class emits no metrics of its own for
 * success or failure; MetricUtils only reaches the handler.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.InitiateCallToAgentResponse;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.amazon.helix.ui.events.ContactSupportOverCallRequestEvent;
import com.google.common.base.Supplier;

import java.util.UUID;

import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_EVENTS_IO_ERR;

public class RemoteContactSupportOverCall implements RemoteContactSupport {
    private PushClient client;
    private String url;
    private ResponseHandler responseHandler;

    public RemoteContactSupportOverCall(@NonNull PushClient client,
                                        @NonNull @Named("contactSupportOverCallRestUrl") String url,
                                        @NonNull MetricUtils metricUtils,
                                        @NonNull EventBus eventBus) {
        this.client = client;
        this.url = url;
        // MetricUtils and EventBus are not kept as fields and serve only to build the handler.
        this.responseHandler = getResponseHandler(metricUtils, eventBus);
    }

    @Override
    public InitiateCallToAgentResponse initiateCallToAgent(ContactSupportOverCallRequestEvent contactSupportRequest) {
        Response<InitiateCallToAgentResponse> response = responseHandler.getResponse(new InitiateCallToAgentSupplier(contactSupportRequest));
        // Only the parsed body is returned; the status code and headers of the response are
        // dropped here.
        return response.body();
    }

    private static ResponseHandler getResponseHandler(@NonNull MetricUtils metricUtils,
                                                      @NonNull EventBus eventBus) {
        return new ResponseHandler(metricUtils, REMOTE_PUSH_EVENTS_IO_ERR, eventBus);
    }

    /**
     * An inner class, so get() can use the enclosing client and url, and the request event is sent
     * unchanged as the call payload.
     */
    public class InitiateCallToAgentSupplier implements Supplier<Call<InitiateCallToAgentResponse>> {
        private ContactSupportOverCallRequestEvent requestPayload;

        public InitiateCallToAgentSupplier(ContactSupportOverCallRequestEvent requestPayload) {
            this.requestPayload = requestPayload;
        }

        @Override
        public Call<InitiateCallToAgentResponse> get() {
            // Made on each get(), so every call that is built carries its own random id.
            String requestId = UUID.randomUUID().toString();
            return client.initiateCallToAgent(url, requestId, requestPayload);
        }
    }
}
