/*
 * Builds the Ca RegistrationOptions when asked. It takes a list from resourceArrayProvider, hands
 * it to SettingsModule.providesCaRegistrationOptions, and rejects a null result before returning.
 */
package com.amazon.helix.auth.dagger;

import com.amazon.helix.auth.helpers.RegistrationOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SettingsModule_ProvidesCaRegistrationOptionsFactory implements Factory<RegistrationOptions> {
    private final SettingsModule module;

    private final Provider<List<String>> resourceArrayProvider;

    public SettingsModule_ProvidesCaRegistrationOptionsFactory(final SettingsModule module,
            final Provider<List<String>> resourceArrayProvider) {
        this.module = module;
        this.resourceArrayProvider = resourceArrayProvider;
    }

    @Override
    public RegistrationOptions get() {
        // A null list from the provider makes the module throw IllegalArgumentException. A null
        // object returned by the module makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(module.providesCaRegistrationOptions(resourceArrayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SettingsModule_ProvidesCaRegistrationOptionsFactory create(final SettingsModule module,
            final Provider<List<String>> resourceArrayProvider) {
        return new SettingsModule_ProvidesCaRegistrationOptionsFactory(module, resourceArrayProvider);
    }

    /**
     * Same module call and null check, but on a list passed in directly instead of one fetched
     * from the provider.
     */
    public static RegistrationOptions proxyProvidesCaRegistrationOptions(final SettingsModule instance,
            final List<String> resourceArray) {
        return Preconditions.checkNotNull(instance.providesCaRegistrationOptions(resourceArray), "Cannot return null from a non-@Nullable @Provides method");
    }
}
