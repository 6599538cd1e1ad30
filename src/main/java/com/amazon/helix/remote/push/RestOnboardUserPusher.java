/*
 * Calls the onboarding endpoint and turns its JSON reply into an OnboardingResponse. The
 * ResponseHandler, bound to the onboarding IO-error metric and the event bus, receives a lambda
 * that builds the Retrofit call with the configured url and a new request id. The body arrives as
 * a Jackson JsonNode and is converted to the result class with Gson.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.NonNull;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.OnboardingResponse;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_ONBOARD_PUSH_IO_ERR;

public class RestOnboardUserPusher implements OnboardUserPusher {

    /**
     * Used only to parse the onboarding reply into its result class.
     */
    private final Gson gson = HelixModule.gson();
    private final PushClient client;
    private final String restUrl;
    private final ResponseHandler responseHandler;

    public RestOnboardUserPusher(@NonNull PushClient client,
                                 @NonNull String restUrl,
                                 @NonNull MetricUtils metricUtils,
                                 @NonNull EventBus eventBus) {
        this.client = client;
        this.restUrl = restUrl;
        // Unlike the other pushers here, failures are reported under the onboarding IO-error
        // metric.
        this.responseHandler = new ResponseHandler(metricUtils, REMOTE_ONBOARD_PUSH_IO_ERR, eventBus);
    }

    @Override
    public OnboardingResponse getOnboardingResponse() {

        // The lambda takes the supplier role, and a new request id is made each time it is
        // invoked.
        Response<JsonNode> response  = responseHandler.getResponse(() -> {
            String requestId = UUID.randomUUID().toString();
            return client.onboard(restUrl, requestId);
        });

        // The whole Retrofit response is logged at debug level. The body is then written back to
        // JSON text by JsonNode.toString and parsed again by Gson into OnboardingResponse.
        Timber.d("On-board API call successful. Response : %s", response.toString());

        // Convert the response object to the OnboardingResponse class with help of GSON library
        return gson.fromJson(response.body().toString(), OnboardingResponse.class);
    }
}
