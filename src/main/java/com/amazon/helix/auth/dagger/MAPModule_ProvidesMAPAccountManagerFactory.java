/*
 * Dagger Factory for the MAPAccountManager binding. get() takes a Context from its provider and
 * asks MAPModule.providesMAPAccountManager for a manager, which feeds the directId binding. create
 * pairs the module with the context provider, and the static proxy method lets a caller invoke the
 * module method directly with an explicit Context under the same null check.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MAPModule_ProvidesMAPAccountManagerFactory implements Factory<MAPAccountManager> {
    private final MAPModule module;

    private final Provider<Context> contextProvider;

    public MAPModule_ProvidesMAPAccountManagerFactory(MAPModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MAPAccountManager get() {
        // A null from this non-nullable binding makes checkNotNull throw NullPointerException with
        // the fixed message instead of returning.
        return Preconditions.checkNotNull(
            module.providesMAPAccountManager(contextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MAPModule_ProvidesMAPAccountManagerFactory create(MAPModule module,
            Provider<Context> contextProvider) {
        return new MAPModule_ProvidesMAPAccountManagerFactory(module, contextProvider);
    }

    /** 
     * Proxies {@link MAPModule#providesMAPAccountManager(Context)}.
     */
    public static MAPAccountManager proxyProvidesMAPAccountManager(MAPModule instance, Context context) {
        return Preconditions.checkNotNull(
            instance.providesMAPAccountManager(context), 
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
