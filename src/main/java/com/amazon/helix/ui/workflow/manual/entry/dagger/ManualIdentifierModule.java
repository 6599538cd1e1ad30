/*
 * Holds a listener and an identifier list provider given at construction and offers each to Dagger
 * as a binding, so every injection in this graph receives these same two instances.
 */
package com.amazon.helix.ui.workflow.manual.entry.dagger;

import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListProvider;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListener;

import dagger.Provides;

import lombok.NonNull;

@dagger.Module
public class ManualIdentifierModule {
    @NonNull
    private final ManualIdentifierListener view;

    @NonNull
    private final ManualIdentifierListProvider manualIdentifierListProvider;

    public ManualIdentifierModule(@NonNull ManualIdentifierListener view, @NonNull ManualIdentifierListProvider manualIdentifierListProvider) {
        // Null arguments are rejected here with IllegalArgumentException, so neither provider
        // method can later hand out null.
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }

        if (manualIdentifierListProvider == null) {
            throw new IllegalArgumentException("manualIdentifierListProvider is null");
        }

        this.view = view;
        this.manualIdentifierListProvider = manualIdentifierListProvider;
    }

    @Provides
    public ManualIdentifierListener manualIdentifierLauncherView() {
        return this.view;
    }

    @Provides
    public ManualIdentifierListProvider manualIdentifierListProvider() {
        return this.manualIdentifierListProvider;
    }
}
