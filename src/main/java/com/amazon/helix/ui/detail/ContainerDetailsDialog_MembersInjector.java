/*
 * Sets the dialog's InContextHelpHandler field from the provider stored at construction or by
 * create. injectMembers takes one value from the provider per call and writes it through the
 * static injectInContextHelpHandler. That method assigns the package-visible field directly and
 * can also be used with a ready value.
 */
package com.amazon.helix.ui.detail;

import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContainerDetailsDialog_MembersInjector implements MembersInjector<ContainerDetailsDialog> {
    private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

    public ContainerDetailsDialog_MembersInjector(Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
        this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    }

    public static MembersInjector<ContainerDetailsDialog> create(
            Provider<InContextHelpHandler> inContextHelpHandlerProvider) {

        return new ContainerDetailsDialog_MembersInjector(inContextHelpHandlerProvider);
    }

    public void injectMembers(ContainerDetailsDialog instance) {
        injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    }

    public static void injectInContextHelpHandler(ContainerDetailsDialog instance,
            InContextHelpHandler inContextHelpHandler) {
        instance.inContextHelpHandler = inContextHelpHandler;
    }
}
