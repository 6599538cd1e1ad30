/*
 * Dagger Factory for the TokenManagement binding. get() takes a Context from its provider and asks
 * MAPModule.providesTokenManagement for an instance, which both resource retriever factories then
 * use. create pairs the module with the context provider, and the static proxy method lets a
 * caller invoke the module method directly with an explicit Context under the same null check.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MAPModule_ProvidesTokenManagementFactory implements Factory<TokenManagement> {
    private final MAPModule module;

    private final Provider<Context> contextProvider;

    public MAPModule_ProvidesTokenManagementFactory(MAPModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TokenManagement get() {
        // A null from this non-nullable binding makes checkNotNull throw NullPointerException with
        // the fixed message instead of returning.
        return Preconditions.checkNotNull(
            module.providesTokenManagement(contextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MAPModule_ProvidesTokenManagementFactory create(MAPModule module,
            Provider<Context> contextProvider) {
        return new MAPModule_ProvidesTokenManagementFactory(module, contextProvider);
    }

    /** 
     * Proxies {@link MAPModule#providesTokenManagement(Context)}.
     */
    public static TokenManagement proxyProvidesTokenManagement(MAPModule instance, Context context) {
        return Preconditions.checkNotNull(
            instance.providesTokenManagement(context), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
