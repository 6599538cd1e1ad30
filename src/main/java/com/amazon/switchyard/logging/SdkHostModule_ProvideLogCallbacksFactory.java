/*
 * Adapts SdkHostModule.provideLogCallbacks to a Factory, returning the host's object on every
 * get().
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link LogCallbacks} that SdkHostModule.provideLogCallbacks supplies.
 */
public final class SdkHostModule_ProvideLogCallbacksFactory implements Factory<LogCallbacks> {
    private final SdkHostModule module;

    public SdkHostModule_ProvideLogCallbacksFactory(final SdkHostModule module) {
        this.module = module;
    }

    @Override
    public LogCallbacks get() {
        // A host that passed null callbacks fails here with NullPointerException, when the first
        // dependant is built rather than when the module was made.
        return Preconditions.checkNotNull(
                module.provideLogCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogCallbacks> create(final SdkHostModule module) {
        return new SdkHostModule_ProvideLogCallbacksFactory(module);
    }
}
