/*
 * Dagger Factory for the atnTokenRetriever binding: get() pulls the TokenManagement, directId and
 * lwaClientId from their providers on each call and passes them to
 * MAPModule.providesAtnResourceRetriever. Because that binding is non-nullable, the result goes
 * through Preconditions.checkNotNull, which throws NullPointerException with the fixed message if
 * the module returns null. create builds the factory from the module and the providers, and the
 * static proxy method applies the same check to a direct call with explicit arguments.
 */
package com.amazon.helix.auth.dagger;

import com.amazon.helix.auth.helpers.TTLResourceRetriever;
import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MAPModule_ProvidesAtnResourceRetrieverFactory implements Factory<TTLResourceRetriever<String>> {
    private final MAPModule module;

    private final Provider<TokenManagement> tokenManagementProvider;

    private final Provider<String> directIdProvider;

    private final Provider<String> lwaClientIdProvider;

    public MAPModule_ProvidesAtnResourceRetrieverFactory(MAPModule module,
            Provider<TokenManagement> tokenManagementProvider, Provider<String> directIdProvider,
            Provider<String> lwaClientIdProvider) {
        this.module = module;
        this.tokenManagementProvider = tokenManagementProvider;
        this.directIdProvider = directIdProvider;
        this.lwaClientIdProvider = lwaClientIdProvider;
    }

    /**
     * Keeps no state, and the module builds a new retriever on each call, so every get() returns a
     * fresh instance.
     */
    @Override
    public TTLResourceRetriever<String> get() {
        return Preconditions.checkNotNull(
            module.providesAtnResourceRetriever(
                tokenManagementProvider.get(), 
                directIdProvider.get(), 
                lwaClientIdProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MAPModule_ProvidesAtnResourceRetrieverFactory create(MAPModule module,
            Provider<TokenManagement> tokenManagementProvider, Provider<String> directIdProvider,
            Provider<String> lwaClientIdProvider) {
        return new MAPModule_ProvidesAtnResourceRetrieverFactory(module, tokenManagementProvider, directIdProvider, lwaClientIdProvider);
    }

    /** 
     * Proxies {@link MAPModule#providesAtnResourceRetriever(TokenManagement, String, String)}.
     */
    public static TTLResourceRetriever<String> proxyProvidesAtnResourceRetriever(MAPModule instance, TokenManagement tokenManagement, String directId, String clientId) {
        return Preconditions.checkNotNull(
            instance.providesAtnResourceRetriever(tokenManagement, directId, clientId), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
