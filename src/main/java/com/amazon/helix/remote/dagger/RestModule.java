/*
 * Wires the remote REST layer for dependency injection: two OkHttp client builders (push and pull)
 * get millisecond timeouts and an ordered interceptor chain. Each builder is wrapped by a Retrofit
 * builder that uses Jackson conversion and a base URL chosen by the login country stored in
 * SharedPreferences. Each Retrofit builder then yields one service proxy, PushClient or
 * PullClient. Both Retrofit builders index the same "baseUrlMap" binding, and two further maps
 * translate string-resource values for package sizes and missing-field metrics.
 */
package com.amazon.helix.remote.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.helix.R;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.metrics.RestMetricsInterceptor;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor;
import com.amazon.helix.remote.helpers.EndpointOptions;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;

import dagger.Module;
import dagger.Provides;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import lombok.NonNull;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import timber.log.Timber;

/**
 * Listing AuthComponent as a subcomponent lets a component that installs this module inject that
 * subcomponent's builder.
 */
@Module(
        subcomponents = { AuthComponent.class }
)
public class RestModule {
    // Fallback key into "baseUrlMap" when no "CURRENT_LOGIN_COUNTRY" is stored, so that map must
    // contain it.
    private static final String DEFAULT_LOGIN_COUNTRY = "US";

    // Scoped, so clients built within one RemoteScope share one logger; level BODY logs request
    // and response lines, headers and bodies.
    @Provides @RemoteScope
    public HttpLoggingInterceptor httpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    // Unscoped: each injection gets a new builder. All three timeouts are read as milliseconds
    // from the shared named bindings.
    @Provides @Named("pushOkHttpClientBuilder")
    public OkHttpClient.Builder okHttpClientBuilderPush(@Named("connectionTimeout") long connectTimeout,
                                                        @Named("readTimeout") long readTimeout,
                                                        @Named("writeTimeout") long writeTimeout,
                                                        @NonNull RestMetricsInterceptor interceptor,
                                                        @NonNull DeviceMetadataInterceptor deviceMetadataInterceptor,
                                                        @NonNull HttpLoggingInterceptor httpLoggingInterceptor,
                                                        @NonNull AuthTokenInterceptor authTokenInterceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor is null");
        }
        if (deviceMetadataInterceptor == null) {
            throw new IllegalArgumentException("deviceMetadataInterceptor is null");
        }
        if (httpLoggingInterceptor == null) {
            throw new IllegalArgumentException("httpLoggingInterceptor is null");
        }

        if (authTokenInterceptor == null) {
            throw new IllegalArgumentException("authTokenInterceptor is null");
        }

        // Application interceptors run in the order added, so logging sees each request before the
        // auth token interceptor, which stays the last application interceptor. Metrics and device
        // metadata are network interceptors, so they run after all application interceptors, once
        // per network attempt including redirects and retries, and not for responses served from
        // cache.
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(interceptor)
                .addNetworkInterceptor(deviceMetadataInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                // Always add auth token interceptor last
                .addInterceptor(authTokenInterceptor);
    }

    // No write timeout is set here, so the OkHttp default applies; connect and read reuse the same
    // bindings as the push builder.
    @Provides @Named("pullOkHttpClientBuilder")
    public OkHttpClient.Builder okHttpClientBuilderPull(@Named("connectionTimeout") long connectTimeout,
                                                        @Named("readTimeout") long readTimeout,
                                                        @NonNull RestMetricsInterceptor interceptor,
                                                        @NonNull DeviceMetadataInterceptor deviceMetadataInterceptor,
                                                        @NonNull HttpLoggingInterceptor httpLoggingInterceptor,
                                                        @NonNull AuthTokenInterceptor authTokenInterceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor is null");
        }
        if (deviceMetadataInterceptor == null) {
            throw new IllegalArgumentException("deviceMetadataInterceptor is null");
        }
        if (httpLoggingInterceptor == null) {
            throw new IllegalArgumentException("httpLoggingInterceptor is null");
        }

        if (authTokenInterceptor == null) {
            throw new IllegalArgumentException("authTokenInterceptor is null");
        }

        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(interceptor)
                .addNetworkInterceptor(deviceMetadataInterceptor)
                // Always add auth token interceptor last
                .addInterceptor(authTokenInterceptor);
    }

    // Static, so no module instance is needed. Keys are remote package-size labels from string
    // resources and values are resource ids of local labels, so a remote value becomes display
    // text via get then getString.
    @Provides @RemoteScope @Named("packageSizeMap")
    public static Map<String, Integer> providesPackageSizingMapping(Context context) {
        // Guava's build throws IllegalArgumentException on duplicate keys, so two remote labels
        // resolving to the same text stop provisioning; iteration keeps the listed order.
        return new ImmutableMap.Builder<String, Integer>()
                .put(context.getString(R.string.remoteModule_settings_package_size_remote_smallEnvelope), R.string.small_envelope)
                .put(context.getString(R.string.remoteModule_settings_package_size_remote_largeEnvelope), R.string.large_envelope)
                .put(context.getString(R.string.remoteModule_settings_package_size_remote_smallPackage), R.string.small_package)
                .put(context.getString(R.string.remoteModule_settings_package_size_remote_mediumPackage), R.string.medium_package)
                .put(context.getString(R.string.remoteModule_settings_package_size_remote_largePackage), R.string.large_package)
                .put(context.getString(R.string.remoteModule_settings_package_size_remote_extraLargePackage), R.string.extra_large_package)
                .build();
    }

    /**
     * Maps each expected remote field path to the metric used when that field is missing.
     */
    @Provides @RemoteScope @Named("missingFieldsWarning")
    public static Map<String, MetricUtils.MetricName> warningFields(Context context) {
        // Keys are resolved once per scope from the Context's resources; duplicate paths make
        // build throw, and get returns null for any path not listed.
        return new ImmutableMap.Builder<String, MetricUtils.MetricName>()
                .put(context.getString(R.string.recipient_name_path), MetricUtils.MetricName.MISSING_FIELD_FROM_REMOTE_RECIPIENT_NAME)
                .put(context.getString(R.string.recipient_id_path), MetricUtils.MetricName.MISSING_FIELD_FROM_REMOTE_RECIPIENT_ID)
                .put(context.getString(R.string.package_attributes_path), MetricUtils.MetricName.MISSING_FIELD_FROM_REMOTE_PACKAGE_ATTRIBUTES_SIZE)
                .put(context.getString(R.string.tracking_id), MetricUtils.MetricName.MISSING_FIELD_FROM_REMOTE_PACKAGE_TRACKING_ID)
                .build();
    }

    // Scoped, so the push OkHttpClient is built once here and the base URL is fixed when the
    // binding is first provided; a country stored later has no effect within the same scope.
    @Provides @RemoteScope @Named("pushRetrofitBuilder")
    public Retrofit.Builder jacksonRetrofitBuilderPush(@Named("pushOkHttpClientBuilder") @NonNull OkHttpClient.Builder builder,
                                                       @NonNull ObjectMapper objectMapper,
                                                       @Named("baseUrlMap") @NonNull Map<String, EndpointOptions> pushBaseUrlMap,
                                                       @NonNull SharedPreferences sharedPreferences) {
        if (builder == null) {
            throw new IllegalArgumentException("builder is null");
        }

        if (objectMapper == null) {
            throw new IllegalArgumentException("objectMapper is null");
        }

        if (pushBaseUrlMap == null) {
            throw new IllegalArgumentException("pushBaseUrlMap is null");
        }

        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }
        // getString returns "US" only when the key is absent. Every country that can be stored
        // must be a key of pushBaseUrlMap, since the looked-up EndpointOptions is dereferenced
        // directly, and Retrofit rejects a base URL with a path that lacks a trailing slash.
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .baseUrl(pushBaseUrlMap.get(sharedPreferences.getString("CURRENT_LOGIN_COUNTRY",
                        DEFAULT_LOGIN_COUNTRY)).getBaseUrl());
    }

    @Provides @RemoteScope @Named("pullRetrofitBuilder")
    public Retrofit.Builder jacksonRetrofitBuilderPull(@Named("pullOkHttpClientBuilder") @NonNull OkHttpClient.Builder builder,
                                                       @NonNull ObjectMapper objectMapper,
                                                       @Named("baseUrlMap") @NonNull Map<String, EndpointOptions> pullBaseUrlMap,
                                                       @NonNull SharedPreferences sharedPreferences) {

        if (builder == null) {
            throw new IllegalArgumentException("builder is null");
        }

        if (objectMapper == null) {
            throw new IllegalArgumentException("objectMapper is null");
        }

        if (pullBaseUrlMap == null) {
            throw new IllegalArgumentException("pullBaseUrlMap is null");
        }

        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }

        // A null default lets the missing-key case be logged before falling back.
        String loginCountryCode = sharedPreferences.getString("CURRENT_LOGIN_COUNTRY", null);

        if (loginCountryCode == null) {
            // No login country stored yet; fall back to the default country.
            Timber.w("Login country from shared preference is null. Retrofit client will be " +
                    "created with the default country %s", DEFAULT_LOGIN_COUNTRY);
            loginCountryCode = DEFAULT_LOGIN_COUNTRY;
        }

        // Example: a stored "US" and a missing entry both resolve to the "US" endpoint's base URL;
        // any other stored code must also be a key of the map.
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .baseUrl(pullBaseUrlMap.get(loginCountryCode).getBaseUrl());
    }

    // build creates a Retrofit instance, and create returns a proxy whose PushClient methods run
    // as HTTP calls over the push OkHttpClient with Jackson bodies.
    @Provides @RemoteScope
    public PushClient pushClient(@Named("pushRetrofitBuilder") Retrofit.Builder builder) {
        return builder.build().create(PushClient.class);
    }

    // Same pattern over the pull builder, so the proxy uses the pull OkHttpClient.
    @Provides @RemoteScope
    public PullClient pullClient(@Named("pullRetrofitBuilder") Retrofit.Builder builder) {
        return builder.build().create(PullClient.class);
    }
}
