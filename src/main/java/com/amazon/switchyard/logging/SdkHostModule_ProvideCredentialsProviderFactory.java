/*
 * Adapts SdkHostModule.provideCredentialsProvider to a Factory. Each get() calls the module, which
 * parses the identity pool id and builds a new CognitoCachingCredentialsProvider.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;

/**
 * A {@link Factory} for the {@link CognitoCachingCredentialsProvider} that SdkHostModule.provideCredentialsProvider supplies.
 */
public final class SdkHostModule_ProvideCredentialsProviderFactory implements Factory<CognitoCachingCredentialsProvider> {
    private final SdkHostModule module;

    public SdkHostModule_ProvideCredentialsProviderFactory(final SdkHostModule module) {
        this.module = module;
    }

    @Override
    public CognitoCachingCredentialsProvider get() {
        // A parsing failure in the module, such as an id with no colon, surfaces from this call. A
        // null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCredentialsProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CognitoCachingCredentialsProvider> create(final SdkHostModule module) {
        return new SdkHostModule_ProvideCredentialsProviderFactory(module);
    }
}
