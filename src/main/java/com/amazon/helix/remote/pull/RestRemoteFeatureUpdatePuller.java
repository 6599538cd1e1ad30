/*
 * Pulls the remote feature configuration and returns it as a string-keyed map. getFeatureMap hands
 * getConfigurationSupplier to a ResponseHandler tied to the remote config IO error metric, then
 * reparses the returned JSON tree with Gson. The supplier builds each request from a new request
 * id, the app build version, the fixed platform name and the device's default locale.
 */
package com.amazon.helix.remote.pull;

import androidx.annotation.NonNull;

import com.amazon.helix.config.HelixModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@RemoteScope
public class RestRemoteFeatureUpdatePuller implements RemoteFeatureUpdatePuller {
    private final Gson gson = HelixModule.gson();
    private PullClient client;
    private String url;
    private ResponseHandler responseHandler;
    private String appBuildVersion;

    public RestRemoteFeatureUpdatePuller(@NonNull final PullClient client, @NonNull final String url,
                                         @NonNull final MetricUtils metricUtils, @NonNull final EventBus eventBus,
                                         @NonNull final String appBuildVersion) {
        this.client = client;
        this.url = url;
        this.responseHandler = getResponseHandler(metricUtils, eventBus);
        this.appBuildVersion = appBuildVersion;
    }

    @Override
    public Map<String, Object> getFeatureMap() {
        final Response<JsonNode> response = responseHandler.getResponse(this::getConfigurationSupplier);
        // Gson is given only the raw HashMap class, so it has no declared value types and picks
        // each value's type from the JSON itself. The cast is unchecked, and callers have to cast
        // individual values themselves.
        Map<String, Object> featureMap = (Map<String, Object>) gson.fromJson(response.body().toString(), new HashMap<String, Object>().getClass());
        Timber.d("Pulled config data from remote HWS: %s", response.body().toString());
        return featureMap;
    }

    public Call<JsonNode> getConfigurationSupplier() {
        final String requestId = UUID.randomUUID().toString();
        // The locale is read at request time, so a change to the device default applies to the
        // next pull. A device set to US English sends en_US.
        return client.getConfiguration(url, requestId, appBuildVersion, "Android", Locale.getDefault().toString());
    }

    private static ResponseHandler getResponseHandler(@NonNull final MetricUtils metricUtils,
                                                      @NonNull final EventBus eventBus) {
        return new ResponseHandler(metricUtils, MetricUtils.MetricName.REMOTE_CONFIG_PULL_EVENTS_IO_ERR, eventBus);
    }
}
