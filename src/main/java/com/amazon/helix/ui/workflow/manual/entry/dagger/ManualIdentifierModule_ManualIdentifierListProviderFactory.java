/*
 * Supplies the module's ManualIdentifierListProvider to Dagger, either as a Factory built by
 * create or through the static proxy method; both ask the module on every call and reject null.
 */
package com.amazon.helix.ui.workflow.manual.entry.dagger;

import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualIdentifierModule_ManualIdentifierListProviderFactory implements Factory<ManualIdentifierListProvider> {
    private final ManualIdentifierModule module;

    public ManualIdentifierModule_ManualIdentifierListProviderFactory(final ManualIdentifierModule module) {
        this.module = module;
    }

    @Override
    public ManualIdentifierListProvider get() {
        // checkNotNull throws with this message if the module returns null; the value is not
        // cached, so every get re-reads the module.
        return Preconditions.checkNotNull(this.module.manualIdentifierListProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManualIdentifierModule_ManualIdentifierListProviderFactory create(final ManualIdentifierModule module) {
        return new ManualIdentifierModule_ManualIdentifierListProviderFactory(module);
    }

    /**
     * Static path for callers that hold a module instance but no factory; it applies the same null
     * check as get.
     */
    public static ManualIdentifierListProvider proxyManualIdentifierListProvider(final ManualIdentifierModule instance) {
        return Preconditions.checkNotNull(instance.manualIdentifierListProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
