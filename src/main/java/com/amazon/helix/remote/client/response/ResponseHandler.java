/*
 * Runs a Retrofit call synchronously and either returns a successful response or throws one of two
 * unchecked exceptions. Any failure while building or executing the call emits the configured I/O
 * metric and becomes HelixRemoteServiceIOException. A non-2xx response becomes
 * HelixRemoteServiceRequestUnsuccessfulException carrying the response. The caller chooses the
 * metric name in the constructor.
 */
package com.amazon.helix.remote.client.response;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceIOException;
import com.amazon.helix.remote.client.response.exception.HelixRemoteServiceRequestUnsuccessfulException;
import com.google.common.base.Supplier;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 *  Executes remote service calls and turns I/O failures and unsuccessful responses into unchecked
 *  exceptions, emitting a metric when the call itself fails.
 */
public class ResponseHandler {
    private EventBus eventBus;

    private MetricUtils metricUtils;
    private MetricUtils.MetricName ioMetric;

    public ResponseHandler(MetricUtils metricUtils, MetricUtils.MetricName ioMetric,
                           EventBus eventBus) {
        this.metricUtils = metricUtils;
        this.ioMetric = ioMetric;
        this.eventBus = eventBus;
    }

    @SuppressFBWarnings(justification =  "We want the IOException to not be mandatory for code that want to use this" +
        " method. But we also want the app to crash if this ever happens.",
        value = "EXS_EXCEPTION_SOFTENING_NO_CONSTRAINTS")
    public <T> Response<T> getResponse(Supplier<Call<T>> callSupplier) {
        Response<T> response;
        try {
            Call<T> call = callSupplier.get();
            response = call.execute();
        } catch (Exception exception) {
            Timber.e("Socket error with the remote remote");
            metricUtils.emitMetric(ioMetric, "getResponse");
            throw new HelixRemoteServiceIOException(exception);
        }

        // Only transport failures emit the metric. An error status such as 404 is logged and
        // thrown without emitting ioMetric.
        if (!response.isSuccessful()) {
            String errorMsg = "Remote server indicated that there was a problem with code "
                    + response.code() + " and message: " + response.message();
            Timber.e(errorMsg);
            throw new HelixRemoteServiceRequestUnsuccessfulException(errorMsg, response);
        }

        return response;
    }
}
