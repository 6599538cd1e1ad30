/*
 * Supplies RemotePushScheduler instances for dependency injection. It resolves the metrics, push
 * manager, onboarding manager and event bus from their Providers each time get() is called.
 */
package com.amazon.helix.remote.sync;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.push.OnboardUserManager;
import com.amazon.helix.remote.push.RemotePushManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RemotePushScheduler_Factory implements Factory<RemotePushScheduler> {
    /**
     * Providers are kept unresolved, so each get() asks them afresh for their current instance.
     */
    private final Provider<MetricUtils> metricUtilsProvider;

    private final Provider<RemotePushManager> remotePushManagerProvider;

    private final Provider<OnboardUserManager> onboardUserManagerProvider;
    private final Provider<EventBus> eventBusProvider;

    public RemotePushScheduler_Factory(Provider<MetricUtils> metricUtilsProvider, Provider<RemotePushManager> remotePushManagerProvider, Provider<OnboardUserManager> onboardUserManagerProvider, Provider<EventBus> eventBusProvider) {
        this.metricUtilsProvider = metricUtilsProvider;
        this.remotePushManagerProvider = remotePushManagerProvider;
        this.onboardUserManagerProvider = onboardUserManagerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public RemotePushScheduler get() {
        // Creates a new scheduler, and so a new idle gate, on each call; nothing in this class
        // caches the result.
        return new RemotePushScheduler(this.metricUtilsProvider.get(),
                this.remotePushManagerProvider.get(), this.onboardUserManagerProvider.get(), this.eventBusProvider.get());
    }

    /**
     * Static shortcut for the constructor; it only stores the providers and does not call them.
     */
    public static RemotePushScheduler_Factory create(Provider<MetricUtils> metricUtilsProvider,
                                                     Provider<RemotePushManager> remotePushManagerProvider, Provider<OnboardUserManager> onboardUserManagerProvider, Provider<EventBus> eventBusProvider) {
        return new RemotePushScheduler_Factory(metricUtilsProvider, remotePushManagerProvider, onboardUserManagerProvider, eventBusProvider);
    }
}
