/*
 * Dagger Factory for the nullable directId binding. get() obtains a MAPAccountManager from its
 * provider and returns the account string from MAPModule.providesDirectId with no null check, as
 * the binding is @Nullable. create pairs the module with that account manager provider, and both
 * resource retriever factories depend on this value.
 */
package com.amazon.helix.auth.dagger;

import androidx.annotation.Nullable;

import com.amazon.identity.auth.device.api.MAPAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MAPModule_ProvidesDirectIdFactory implements Factory<String> {
    private final MAPModule module;

    private final Provider<MAPAccountManager> mapAccountManagerProvider;

    public MAPModule_ProvidesDirectIdFactory(MAPModule module,
            Provider<MAPAccountManager> mapAccountManagerProvider) {
        this.module = module;
        this.mapAccountManagerProvider = mapAccountManagerProvider;
    }

    @Override
    @Nullable
    public String get() {
        return module.providesDirectId(mapAccountManagerProvider.get());
    }

    public static MAPModule_ProvidesDirectIdFactory create(MAPModule module,
            Provider<MAPAccountManager> mapAccountManagerProvider) {
        return new MAPModule_ProvidesDirectIdFactory(module, mapAccountManagerProvider);
    }
}
