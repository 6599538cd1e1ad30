/*
 * Adapts SdkHostModule.provideContext to a Factory. It calls the module on every get() and rejects
 * a null result.
 */
package com.amazon.switchyard.logging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link Context} that SdkHostModule.provideContext supplies.
 */
public final class SdkHostModule_ProvideContextFactory implements Factory<Context> {
    private final SdkHostModule module;

    public SdkHostModule_ProvideContextFactory(final SdkHostModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // When the module returns null, Preconditions.checkNotNull throws NullPointerException
        // with this message instead of passing the null to a dependant.
        return Preconditions.checkNotNull(
                module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(final SdkHostModule module) {
        return new SdkHostModule_ProvideContextFactory(module);
    }
}
