/*
 * Dagger Factory for the adpTokenRetriever binding: get() pulls the Context, TokenManagement and
 * directId from their providers on each call and passes them to
 * MAPModule.providesAdpResourceRetriever. Because that binding is non-nullable, the result goes
 * through Preconditions.checkNotNull, which throws NullPointerException with the fixed message if
 * the module returns null. create builds the factory from the module and the providers, and the
 * static proxy method applies the same check to a direct call with explicit arguments.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import com.amazon.helix.auth.helpers.TTLResourceRetriever;
import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MAPModule_ProvidesAdpResourceRetrieverFactory implements Factory<TTLResourceRetriever<String>> {
    private final MAPModule module;

    private final Provider<Context> contextProvider;

    private final Provider<TokenManagement> tokenManagementProvider;

    private final Provider<String> directIdProvider;

    public MAPModule_ProvidesAdpResourceRetrieverFactory(MAPModule module, Provider<Context> contextProvider,
            Provider<TokenManagement> tokenManagementProvider, Provider<String> directIdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.tokenManagementProvider = tokenManagementProvider;
        this.directIdProvider = directIdProvider;
    }

    /**
     * Keeps no state, and the module builds a new retriever on each call, so every get() returns a
     * fresh instance.
     */
    @Override
    public TTLResourceRetriever<String> get() {
        return Preconditions.checkNotNull(
            module.providesAdpResourceRetriever(
                contextProvider.get(), 
                tokenManagementProvider.get(), 
                directIdProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MAPModule_ProvidesAdpResourceRetrieverFactory create(MAPModule module,
            Provider<Context> contextProvider, Provider<TokenManagement> tokenManagementProvider, Provider<String> directIdProvider) {
        return new MAPModule_ProvidesAdpResourceRetrieverFactory(module, contextProvider, tokenManagementProvider, directIdProvider);
    }

    /** 
     * Proxies {@link MAPModule#providesAdpResourceRetriever(Context, TokenManagement, String)}.
     */
    public static TTLResourceRetriever<String> proxyProvidesAdpResourceRetriever(MAPModule instance, Context context, TokenManagement tokenManagement, String directId) {
        return Preconditions.checkNotNull(
            instance.providesAdpResourceRetriever(context, tokenManagement, directId), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
