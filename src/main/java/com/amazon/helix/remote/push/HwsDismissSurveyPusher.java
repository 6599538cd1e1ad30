/*
 * Sends a list of survey ids to the remote push service as a dismiss request and records a success
 * or failure metric for each attempt. The injected constructor builds a ResponseHandler bound to
 * the push-events IO-error metric and the event bus, then hands it to the second constructor,
 * which accepts any handler. dismissSurvey wraps the ids in an inner supplier and passes it to the
 * handler. The supplier reads the outer client and url, and makes a new random request id each
 * time it builds the Retrofit call.
 */
package com.amazon.helix.remote.push;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.push.DismissSurveyRequest;
import com.amazon.helix.remote.client.response.ResponseHandler;
import com.amazon.helix.remote.dagger.RemoteScope;
import com.google.common.base.Supplier;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import timber.log.Timber;

import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_DISMISS_SURVEY_FAILURE;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_DISMISS_SURVEY_SUCCESS;
import static com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName.REMOTE_PUSH_EVENTS_IO_ERR;

@RemoteScope
public class HwsDismissSurveyPusher implements SurveyPusher {

    private PushClient client;
    private String url;
    private MetricUtils metricUtils;
    /**
     * Set once in the constructor, and every dismissSurvey call goes through this same handler.
     */
    private ResponseHandler responseHandler;

    @Inject
    public HwsDismissSurveyPusher(@NonNull PushClient client,
                                @NonNull String url,
                                @NonNull MetricUtils metricUtils,
                                @NonNull EventBus eventBus) {
        // The handler comes from a static helper because this() must be the first statement, so it
        // cannot be built in a local variable before delegating.
        this(client, url, metricUtils, getResponseHandler(metricUtils, eventBus));
    }

    public HwsDismissSurveyPusher(@NonNull PushClient client,
                                @NonNull String url,
                                @NonNull MetricUtils metricUtils,
                                @NonNull ResponseHandler responseHandler) {
        this.client = client;
        this.url = url;
        this.metricUtils = metricUtils;
        this.responseHandler = responseHandler;
    }

    @Override
    public void dismissSurvey(List<String> surveyIds) {
        try {
            responseHandler.getResponse(new PushDismissSurveySupplier(surveyIds));
            // Emitted only when getResponse returns without throwing; the response content itself
            // is never inspected.
            metricUtils.emitMetric(REMOTE_DISMISS_SURVEY_SUCCESS, "dismissSurvey");
        } catch (Exception e) {
            // Any exception is logged with the ids, counted as a failure and rethrown unchanged,
            // so the caller still sees it.
            Timber.e(e, "Exception while dismissing surveyIds : %s", surveyIds.toString());
            metricUtils.emitMetric(REMOTE_DISMISS_SURVEY_FAILURE, "dismissSurvey");
            throw e;
        }
    }

    private static ResponseHandler getResponseHandler(@NonNull MetricUtils metricUtils,
                                                      @NonNull EventBus eventBus) {
        return new ResponseHandler(metricUtils, REMOTE_PUSH_EVENTS_IO_ERR, eventBus);
    }

    /**
     * Not static, so get() can read the enclosing pusher's client and url.
     */
    public class PushDismissSurveySupplier implements Supplier<Call<ResponseBody>> {
        private List<String> surveyList;

        public PushDismissSurveySupplier(List<String> surveyList) {
            this.surveyList = surveyList;
        }

        @Override
        public Call<ResponseBody> get() {
            // A new id is made on every get(), so if the handler asks for the call more than once,
            // each request carries its own id.
            String requestId = UUID.randomUUID().toString();
            return client.pushDismissSurvey(url, requestId,
                    DismissSurveyRequest.builder().surveyList(surveyList).build());
        }
    }

}
