package com.amazon.helix.auth.okhttp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * AuthTokenInterceptor intercepts each outgoing network call,
 * adds an Auth token as a custom header.
 */
public class AuthTokenInterceptor implements Interceptor {

    //Header key used to check caller authentication.
    private static final String HTTP_HEADER_AMZ_AUTH_TOKEN = "x-amz-access-token";

    private MetricUtils metricUtils;

    @Inject
    public AuthTokenInterceptor(MetricUtils metricUtils) {
        this.metricUtils = metricUtils;
    }

    /** The key method overridden to process any outgoing network request */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Before AuthModule is initialized, the original request is sent without the header.
        if (AuthModule.isInitialized()) {
            String authToken = AuthModule.getComponent().provideAtnToken();
            Request.Builder builder = request.newBuilder();
            //If authToken is null, does not add the blank header.
            if (authToken != null) {
                builder.header(HTTP_HEADER_AMZ_AUTH_TOKEN, authToken);
                Timber.i("Auth token added to the request header");
            } else {
                // Only a null token is counted; an empty token emits no metric and logs nothing.
                metricUtils.emitMetric(MetricUtils.MetricName.NULL_ATP_TOKEN,
                        "AuthTokenInterceptor.intercept");
                Timber.w("Auth token is null and not added to request header.");
            }
            // An empty token still reached the builder, but that builder is dropped here, so the
            // request goes out unchanged.
            if (!TextUtils.isEmpty(authToken)) {
                return chain.proceed(builder.build());
            }
        }
        return chain.proceed(request);
    }
}
