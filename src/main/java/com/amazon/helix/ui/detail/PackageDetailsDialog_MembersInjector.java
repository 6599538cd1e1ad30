/*
 * Sets a dialog's help handler through Dagger's MembersInjector contract. create wraps a provider,
 * and each injectMembers call pulls one handler from that provider and hands it to the static
 * setter, which writes the dialog's field directly.
 */
package com.amazon.helix.ui.detail;

import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets inContextHelpHandler on a PackageDetailsDialog. Each injectMembers call resolves the
 * provider once.
 */
public final class PackageDetailsDialog_MembersInjector implements MembersInjector<PackageDetailsDialog> {
    /**
     * Kept unresolved, so every injectMembers call asks it again; whether those calls get the same
     * handler depends on the binding behind the provider.
     */
    private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

    public PackageDetailsDialog_MembersInjector(Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
        this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    }

    public static MembersInjector<PackageDetailsDialog> create(
            Provider<InContextHelpHandler> inContextHelpHandlerProvider) {

        return new PackageDetailsDialog_MembersInjector(inContextHelpHandlerProvider);
    }

    public void injectMembers(PackageDetailsDialog instance) {
        injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    }

    /**
     * Static, so the field can be set directly without an injector instance.
     */
    public static void injectInContextHelpHandler(PackageDetailsDialog instance,
            InContextHelpHandler inContextHelpHandler) {
        instance.inContextHelpHandler = inContextHelpHandler;
    }
}
