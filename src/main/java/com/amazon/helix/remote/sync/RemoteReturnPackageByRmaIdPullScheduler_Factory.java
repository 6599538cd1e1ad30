/*
 * Supplies RemoteReturnPackageByRmaIdPullScheduler instances for dependency injection. It builds
 * each one from the metrics and package pull Providers at the time get() is called.
 */
package com.amazon.helix.remote.sync;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.pull.PackagePullManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteReturnPackageByRmaIdPullScheduler_Factory implements
        Factory<RemoteReturnPackageByRmaIdPullScheduler> {
    /**
     * Stored unresolved; each get() asks both providers again.
     */
    private final Provider<MetricUtils> metricUtilsProvider;

    private final Provider<PackagePullManager> packagePullManagerProvider;

    public RemoteReturnPackageByRmaIdPullScheduler_Factory(Provider<MetricUtils> metricUtilsProvider,
                                                           Provider<PackagePullManager> packagePullManagerProvider) {
        this.metricUtilsProvider = metricUtilsProvider;
        this.packagePullManagerProvider = packagePullManagerProvider;
    }

    @Override
    public RemoteReturnPackageByRmaIdPullScheduler get() {
        // Returns a new scheduler with an idle gate on every call; no instance is cached here.
        return new RemoteReturnPackageByRmaIdPullScheduler(this.metricUtilsProvider.get(),
                this.packagePullManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor; it wraps the two providers without calling them.
     */
    public static RemoteReturnPackageByRmaIdPullScheduler_Factory create(
            Provider<MetricUtils> metricUtilsProvider, Provider<PackagePullManager> packagePullManagerProvider) {
        return new RemoteReturnPackageByRmaIdPullScheduler_Factory(metricUtilsProvider, packagePullManagerProvider);
    }
}
