/*
 * Fetches the store's alerts from a remote endpoint as JSON and converts them into AppAlert
 * objects. The injectable constructor builds its own ResponseHandler, tied to an IO-error metric
 * and the EventBus, while the second constructor accepts any ResponseHandler. getStoreAlerts
 * passes a call supplier to that handler, maps the response body and emits a success or failure
 * metric. It catches exceptions rather than passing them on.
 */
package com.amazon.helix.remote.pull;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.dto.pull.AppAlert;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class HwsAlertPuller implements AlertPuller {

    private PullClient client;

    private String url;

    private JsonToRemoteAlertsMapper jsonToRemoteAlertsMapper;

    private MetricUtils metricUtils;

    private ResponseHandler responseHandler;


    @Inject
    public HwsAlertPuller(@NonNull PullClient client,
                                @NonNull String url,
                                @NonNull JsonToRemoteAlertsMapper jsonToRemoteAlertsMapper,
                                @NonNull MetricUtils metricUtils,
                                @NonNull EventBus eventBus) {
        this(client, url, jsonToRemoteAlertsMapper, metricUtils, getResponseHandler(metricUtils, eventBus));
    }

    /**
     * Takes the ResponseHandler directly, which lets a caller supply a handler other than the
     * metric-and-EventBus one that the injected constructor builds.
     */
    public HwsAlertPuller(@NonNull PullClient client,
                                @NonNull String url,
                                @NonNull JsonToRemoteAlertsMapper jsonToRemoteAlertsMapper,
                                @NonNull MetricUtils metricUtils,
                                @NonNull ResponseHandler responseHandler) {

        this.client = client;
        this.url = url;
        this.jsonToRemoteAlertsMapper = jsonToRemoteAlertsMapper;
        this.metricUtils = metricUtils;
        this.responseHandler = responseHandler;
    }

    @Override
    public List<AppAlert> getStoreAlerts() {
        // Starts as an empty list so that any failure below returns an empty list instead of null.
        List<AppAlert> remoteAlerts = new ArrayList<>();
        try {
            // The handler receives a method reference rather than a ready-made call, so the
            // handler decides when the request is created and how often.
            Response<JsonNode> response = this.responseHandler.getResponse(this::getAlertsSupplier);
            remoteAlerts =  this.jsonToRemoteAlertsMapper.getRemoteAlerts(response.body());
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_ALERT_PULL_SUCCESS, "getStoreAlerts");
        } catch (Exception exception) {
            Timber.e(exception, "Unable to pull in alerts from the remote server.");
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_ALERT_PULL_FAILURE, "getStoreAlerts");
            HelixCrashAnalyticsHelper.sendCaughtException(exception);
        }
        return remoteAlerts;
    }

    @NonNull
    private static ResponseHandler getResponseHandler(MetricUtils metricUtils,
                                                      EventBus eventBus) {
        return new ResponseHandler(metricUtils, MetricUtils.MetricName.REMOTE_PULL_EVENTS_IO_ERR, eventBus);
    }


    /**
     * Each invocation builds a new call with a fresh random UUID passed alongside the URL, so
     * separately created calls carry different identifiers.
     */
    private Call<JsonNode> getAlertsSupplier() {
        String uuid = UUID.randomUUID().toString();
        return this.client.getAllAlerts(this.url, uuid);
    }
}
