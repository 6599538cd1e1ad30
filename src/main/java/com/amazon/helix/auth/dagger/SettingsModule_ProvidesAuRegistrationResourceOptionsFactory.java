/*
 * Exposes the Au string-array list to the injection component by passing a Context from
 * contextProvider into SettingsModule.providesAuRegistrationResourceOptions.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAuRegistrationResourceOptionsFactory implements Factory<List<String>> {
    private final SettingsModule module;

    private final Provider<Context> contextProvider;

    public SettingsModule_ProvidesAuRegistrationResourceOptionsFactory(final SettingsModule module,
            final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public List<String> get() {
        // Each call reads the resources again through the module. A null list result is turned
        // into a NullPointerException by checkNotNull.
        return Preconditions.checkNotNull(module.providesAuRegistrationResourceOptions(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SettingsModule_ProvidesAuRegistrationResourceOptionsFactory create(final SettingsModule module,
            final Provider<Context> contextProvider) {
        return new SettingsModule_ProvidesAuRegistrationResourceOptionsFactory(module, contextProvider);
    }

    /**
     * Direct static path for callers that already hold a Context. No provider lookup happens.
     */
    public static List<String> proxyProvidesAuRegistrationResourceOptions(final SettingsModule instance,
            final Context context) {
        return Preconditions.checkNotNull(instance.providesAuRegistrationResourceOptions(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
