/*
 * Supplies the module's ManualIdentifierListener to Dagger, either as a Factory built by create or
 * through the static proxy method; both paths ask the module each time and reject a null result.
 */
package com.amazon.helix.ui.workflow.manual.entry.dagger;

import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualIdentifierModule_ManualIdentifierLauncherViewFactory implements Factory<ManualIdentifierListener> {
    private final ManualIdentifierModule module;

    public ManualIdentifierModule_ManualIdentifierLauncherViewFactory(final ManualIdentifierModule module) {
        this.module = module;
    }

    @Override
    public ManualIdentifierListener get() {
        // checkNotNull throws with this message if the module returns null; nothing is cached, so
        // each get call reads the module again.
        return Preconditions.checkNotNull(this.module.manualIdentifierLauncherView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManualIdentifierModule_ManualIdentifierLauncherViewFactory create(final ManualIdentifierModule module) {
        return new ManualIdentifierModule_ManualIdentifierLauncherViewFactory(module);
    }

    /**
     * Static path for callers holding a module instance but no factory, with the same null check
     * as get.
     */
    public static ManualIdentifierListener proxyManualIdentifierLauncherView(final ManualIdentifierModule instance) {
        return Preconditions.checkNotNull(instance.manualIdentifierLauncherView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
