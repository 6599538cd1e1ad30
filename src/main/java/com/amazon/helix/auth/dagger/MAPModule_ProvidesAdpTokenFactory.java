/*
 * Dagger Factory for the nullable adpToken binding. Each get() fetches the ADP retriever from its
 * provider and returns the result of MAPModule.providesAdpToken unchanged, with no null check, so
 * a failed token lookup reaches the injection site as null. create pairs the module with that
 * retriever provider.
 */
package com.amazon.helix.auth.dagger;

import androidx.annotation.Nullable;

import com.amazon.helix.auth.helpers.TTLResourceRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MAPModule_ProvidesAdpTokenFactory implements Factory<String> {
    private final MAPModule module;

    private final Provider<TTLResourceRetriever<String>> tokenRetrieverProvider;

    public MAPModule_ProvidesAdpTokenFactory(MAPModule module,
            Provider<TTLResourceRetriever<String>> tokenRetrieverProvider) {
        this.module = module;
        this.tokenRetrieverProvider = tokenRetrieverProvider;
    }

    @Override
    @Nullable
    public String get() {
        return module.providesAdpToken(tokenRetrieverProvider.get());
    }

    public static MAPModule_ProvidesAdpTokenFactory create(MAPModule module,
            Provider<TTLResourceRetriever<String>> tokenRetrieverProvider) {
        return new MAPModule_ProvidesAdpTokenFactory(module, tokenRetrieverProvider);
    }
}
