/*
 * Dagger factory for JsonToRemotePackageMapper that holds one provider per constructor argument
 * and builds a new mapper on every get call.
 */
package com.amazon.helix.remote.client.dto.pull;

import android.content.Context;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("MissingClassJavadoc")
public final class JsonToRemotePackageMapper_Factory implements Factory<JsonToRemotePackageMapper> {
    private final Provider<Context> contextProvider;

    private final Provider<MetricUtils> metricUtilsProvider;

    private final Provider<Map<String, Integer>> packageSizeMapProvider;

    /**
     * Supplies the map bound as missingFieldsWarning; the mapper calls get on it for every field
     * lookup, so a null map would make each lookup throw NullPointerException.
     */
    private final Provider<Map<String, MetricUtils.MetricName>> missingFieldsWarningProvider;

    public JsonToRemotePackageMapper_Factory(
            Provider<Context> contextProvider,
            Provider<MetricUtils> metricUtilsProvider,
            Provider<Map<String, Integer>> packageSizeMapProvider,
            Provider<Map<String, MetricUtils.MetricName>> missingFieldsWarningProvider
    ) {
        this.contextProvider = contextProvider;
        this.metricUtilsProvider = metricUtilsProvider;
        this.packageSizeMapProvider = packageSizeMapProvider;
        this.missingFieldsWarningProvider = missingFieldsWarningProvider;
    }

    @Override
    public JsonToRemotePackageMapper get() {
        // Providers are queried in constructor order at call time, so each mapper reflects
        // whatever the providers return then.
        JsonToRemotePackageMapper instance = new JsonToRemotePackageMapper(contextProvider.get(),
                metricUtilsProvider.get(),
                packageSizeMapProvider.get(),
                missingFieldsWarningProvider.get()
        );
        return instance;
    }

    /**
     * Static shortcut for the constructor, taking the same four providers in the same order.
     */
    public static JsonToRemotePackageMapper_Factory create(
            Provider<Context> contextProvider,
            Provider<MetricUtils> metricUtilsProvider,
            Provider<Map<String, Integer>> packageSizeMapProvider,
            Provider<Map<String, MetricUtils.MetricName>> missingFieldsWarningProvider
    ) {
        return new JsonToRemotePackageMapper_Factory(contextProvider, metricUtilsProvider, packageSizeMapProvider, missingFieldsWarningProvider);
    }
}
