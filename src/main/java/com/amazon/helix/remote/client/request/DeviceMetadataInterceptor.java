/*
 * Rebuilds each outgoing request with five device headers and passes the copy down the chain; the
 * interceptor holds no state, so one instance serves every call.
 */
package com.amazon.helix.remote.client.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.amazon.helix.BuildConfig;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that adds the device's metadata to every request: app version, platform,
 * OS version, device model and language.
 */
@Singleton
public class DeviceMetadataInterceptor implements Interceptor {

    private static final String HEADER_APP_VERSION = "x-helix-app-version";
    private static final String HEADER_DEVICE_PLATFORM = "x-helix-device-platform";
    private static final String HEADER_OS_VERSION = "x-helix-os-version";
    private static final String HEADER_DEVICE_MODEL = "x-helix-device-model";
    private static final String HEADER_DEVICE_LANGUAGE = "x-helix-device-language";

    @Inject
    public DeviceMetadataInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any value already stored under the same name instead of adding a
        // second one. String.valueOf turns a null Build field into the text "null" rather than
        // failing. The language is Locale.toString, for example en_US with an underscore.
        return chain.proceed(chain.request().newBuilder()
                .header(HEADER_APP_VERSION, BuildConfig.VERSION_NAME)
                .header(HEADER_DEVICE_PLATFORM, "Android")
                .header(HEADER_OS_VERSION, String.valueOf(Build.VERSION.RELEASE))
                .header(HEADER_DEVICE_MODEL, String.valueOf(Build.MODEL))
                .header(HEADER_DEVICE_LANGUAGE, Locale.getDefault().toString())
                .build());
    }
}
