/*
 * Fetches an authorization response from a REST endpoint through PullClient and turns it into an
 * AuthorizationResponse. The public method makes one attempt. If that attempt throws for any
 * reason, it logs the error and makes exactly one more, and a failure on the second attempt
 * reaches the caller. Each attempt goes through a ResponseHandler tied to the remote-authorization
 * IO error metric, and the JSON body is turned back into text and parsed with the shared Gson.
 */
package com.amazon.helix.remote.pull;

import androidx.annotation.NonNull;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.authorization.AuthorizationResponse;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class RestAuthorizationPuller implements AuthorizationPuller {
    private final Gson gson = HelixModule.gson();
    private final PullClient client;
    private final String authorizeUrl;
    private final ResponseHandler responseHandler;

    public RestAuthorizationPuller(@NonNull final PullClient client,
                                   @NonNull final String authorizeUrl,
                                   @NonNull final MetricUtils metricUtils,
                                   @NonNull final EventBus eventBus) {
        this.client = client;
        this.authorizeUrl = authorizeUrl;
        responseHandler = new ResponseHandler(metricUtils, MetricUtils.MetricName.REMOTE_AUTHORIZATION_PULL_IO_ERR, eventBus);
    }

    @Override
    public AuthorizationResponse getAuthorizationResponse() {
        try {
            return getAuthorizationResponseInternal();
        } catch (Exception e) {
            Timber.e(e, "Authorization API call failed for first time. Will retry.");
            return getAuthorizationResponseInternal();
        }
    }

    private AuthorizationResponse getAuthorizationResponseInternal() {
        final Response<JsonNode> response = responseHandler.getResponse(() -> {
            // The request id is created inside the supplier, so every call of the supplier sends a
            // fresh random UUID instead of repeating the id from a failed attempt.
            final String requestId = UUID.randomUUID().toString();
            return client.getAuthorizationResponse(authorizeUrl, requestId);
        });
        Timber.d("Authorization API call successful. Response : %s", response.toString());
        return gson.fromJson(response.body().toString(), AuthorizationResponse.class);
    }
}
