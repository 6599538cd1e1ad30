/*
 * Builds SaltManager objects for dependency injection, taking the salt storage manager and metric
 * helper from its two providers each time get is called.
 */
package com.amazon.helix.config.secure.salt;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaltManager_Factory implements Factory<SaltManager> {
    private final Provider<SaltStorageManager> saltStorageManagerProvider;

    private final Provider<MetricUtils> metricUtilsProvider;

    public SaltManager_Factory(Provider<SaltStorageManager> saltStorageManagerProvider, Provider<MetricUtils> metricUtilsProvider) {
        this.saltStorageManagerProvider = saltStorageManagerProvider;
        this.metricUtilsProvider = metricUtilsProvider;
    }

    @Override
    public SaltManager get() {
        // Each call builds a new SaltManager and asks both providers again, so any reuse of one
        // instance must come from whoever calls get.
        return new SaltManager(saltStorageManagerProvider.get(), metricUtilsProvider.get());
    }
    /**
     * Only wraps the given providers; nothing is resolved until get runs.
     */
    public static SaltManager_Factory create(Provider<SaltStorageManager> saltStorageManagerProvider, Provider<MetricUtils> metricUtilsProvider) {
        return new SaltManager_Factory(saltStorageManagerProvider, metricUtilsProvider);
    }
}
