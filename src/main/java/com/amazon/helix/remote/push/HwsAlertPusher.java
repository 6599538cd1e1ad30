/*
 * Implements AlertPusher by sending a disable-alert request through PushClient to a configured
 * URL, with a ResponseHandler running the call. disableRemoteAlerts wraps the alert types in a
 * PushAlertSupplier, hands it to the handler and emits a success or failure metric. Failures are
 * logged and rethrown to the caller.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.DisableAlertRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import timber.log.Timber;

public class HwsAlertPusher implements AlertPusher {

    private PushClient client;
    private String url;
    private MetricUtils metricUtils;
    private ResponseHandler responseHandler;

    @Inject
    public HwsAlertPusher(@NonNull PushClient client, @NonNull String hwsUrl, @NonNull MetricUtils utils,
            @NonNull EventBus bus) {
        // The injected constructor builds its own ResponseHandler from the metrics and the event
        // bus; the other constructor takes a ready handler.
        this(client, hwsUrl, utils, getResponseHandler(utils, bus));
    }

    public HwsAlertPusher(@NonNull PushClient client, @NonNull String hwsUrl, @NonNull MetricUtils utils,
            @NonNull ResponseHandler handler) {
        this.client = client;
        this.url = hwsUrl;
        this.metricUtils = utils;
        this.responseHandler = handler;
    }

    @Override
    public void disableRemoteAlerts(List<String> alertTypeHashes)
    {
        try
        {
            responseHandler.getResponse(new PushAlertSupplier(alertTypeHashes));
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_ALERT_PUSH_SUCCESS,
                    "disableRemoteAlerts");
        }
        catch (Exception e)
        {
            Timber.e(e, "Exception while disabling remote alerts : %s", alertTypeHashes.toString());
            metricUtils.emitMetric(MetricUtils.MetricName.REMOTE_ALERT_PUSH_FAILURE,
                    "disableRemoteAlerts");
            // Rethrowing lets callers such as AlertPushManager keep their local alerts when the
            // remote call fails.
            throw e;
        }
    }

    private static ResponseHandler getResponseHandler(MetricUtils utils, EventBus bus) {
        // IO errors seen by the handler are counted under the push-events IO metric.
        return new ResponseHandler(utils, MetricUtils.MetricName.REMOTE_PUSH_EVENTS_IO_ERR, bus);
    }

    /**
     * Non-static inner class, so get can read the outer client and url.
     */
    public class PushAlertSupplier implements Supplier<Call<ResponseBody>> {

        private List<String> alertTypesToDisable;

        public PushAlertSupplier(List<String> alertTypesToDisableAsHashes) {
            this.alertTypesToDisable = alertTypesToDisableAsHashes;
        }

        @Override
        public Call<ResponseBody> get() {
            // A new random request id is made on every get call, so each Call the handler obtains
            // carries its own id.
            String requestId = UUID.randomUUID().toString();
            return client.pushAlertUpdate(url, requestId,
                    DisableAlertRequest.builder().alertTypes(alertTypesToDisable).build());
        }
    }
}
