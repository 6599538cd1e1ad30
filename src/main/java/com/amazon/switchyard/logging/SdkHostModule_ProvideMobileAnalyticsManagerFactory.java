/*
 * Feeds the MobileAnalyticsManager from SdkHostModule.provideMobileAnalyticsManager into Dagger's
 * graph. create wraps the module, and get asks the module for the manager on every call.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

/**
 * A {@link Factory} for the {@link MobileAnalyticsManager} that SdkHostModule.provideMobileAnalyticsManager supplies.
 */
public final class SdkHostModule_ProvideMobileAnalyticsManagerFactory implements Factory<MobileAnalyticsManager> {
    private final SdkHostModule module;

    public SdkHostModule_ProvideMobileAnalyticsManagerFactory(final SdkHostModule module) {
        this.module = module;
    }

    @Override
    public MobileAnalyticsManager get() {
        // Nothing is cached here, so whether callers share one manager depends on the module
        // method. A null return fails at once with the message below.
        return Preconditions.checkNotNull(
                module.provideMobileAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MobileAnalyticsManager> create(final SdkHostModule module) {
        return new SdkHostModule_ProvideMobileAnalyticsManagerFactory(module);
    }
}
