/*
 * Forwards each request unchanged, hands the response to the injected HttpStatusMetricEmitter,
 * then returns that same response object to the caller.
 */
package com.amazon.helix.remote.client.metrics;

import androidx.annotation.NonNull;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that hands every response to the status metric emitter, which counts it by
 * status class and reports a 403 as an unauthorized request.
 */
public class RestMetricsInterceptor implements Interceptor {

    private final HttpStatusMetricEmitter emitter;

    @Inject
    public RestMetricsInterceptor(@NonNull final HttpStatusMetricEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // An IOException from proceed propagates before emit runs, so a call that produced no
        // response is never reported.
        Response response = chain.proceed(chain.request());
        emitter.emit(response);
        return response;
    }
}
