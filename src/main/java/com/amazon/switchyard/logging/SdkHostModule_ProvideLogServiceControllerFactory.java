/*
 * Adapts SdkHostModule.provideLogServiceController to Dagger's Factory interface. The graph calls
 * create once with the module, then calls get whenever a LogServiceController is injected.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link LogServiceController} that SdkHostModule.provideLogServiceController supplies.
 */
public final class SdkHostModule_ProvideLogServiceControllerFactory implements Factory<LogServiceController> {
    private final SdkHostModule module;

    public SdkHostModule_ProvideLogServiceControllerFactory(final SdkHostModule module) {
        this.module = module;
    }

    @Override
    public LogServiceController get() {
        // Every get calls the module method again. A null result throws a NullPointerException
        // carrying this message instead of reaching the injection site.
        return Preconditions.checkNotNull(
                module.provideLogServiceController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogServiceController> create(final SdkHostModule module) {
        return new SdkHostModule_ProvideLogServiceControllerFactory(module);
    }
}
