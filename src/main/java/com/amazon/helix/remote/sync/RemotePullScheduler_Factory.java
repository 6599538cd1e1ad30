/*
 * Supplies RemotePullScheduler instances for dependency injection. Each constructor argument is
 * taken from its Provider only when get() is called, not when the factory is built.
 */
package com.amazon.helix.remote.sync;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.pull.AuthorizationPullManager;
import com.amazon.helix.remote.pull.RemotePullManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RemotePullScheduler_Factory implements Factory<RemotePullScheduler> {
    /**
     * The providers are stored rather than resolved, so all four dependencies are looked up again
     * on each get().
     */
    private final Provider<MetricUtils> metricUtilsProvider;

    private final Provider<RemotePullManager> remotePullManagerProvider;

    private final Provider<AuthorizationPullManager> authorizationPullManagerProvider;
    private final Provider<EventBus> eventBusProvider;

    public RemotePullScheduler_Factory(Provider<MetricUtils> metricUtilsProvider, Provider<RemotePullManager> remotePullManagerProvider, Provider<AuthorizationPullManager> authorizationPullManagerProvider, Provider<EventBus> eventBusProvider) {
        this.metricUtilsProvider = metricUtilsProvider;
        this.remotePullManagerProvider = remotePullManagerProvider;
        this.authorizationPullManagerProvider = authorizationPullManagerProvider;
        this.eventBusProvider = eventBusProvider;

    }

    @Override
    public RemotePullScheduler get() {
        // Builds a new scheduler, with its own idle disposable, on every call; this class keeps no
        // instance of its own.
        return new RemotePullScheduler(this.metricUtilsProvider.get(),
                this.remotePullManagerProvider.get(), this.authorizationPullManagerProvider.get(), this.eventBusProvider.get());
    }

    /**
     * Static counterpart of the constructor; it only wraps the four providers and calls none of
     * them.
     */
    public static RemotePullScheduler_Factory create(Provider<MetricUtils> metricUtilsProvider,
                                                     Provider<RemotePullManager> remotePullManagerProvider, Provider<AuthorizationPullManager> authorizationPullManagerProvider, Provider<EventBus> eventBusProvider) {
        return new RemotePullScheduler_Factory(metricUtilsProvider, remotePullManagerProvider, authorizationPullManagerProvider, eventBusProvider);
    }
}
