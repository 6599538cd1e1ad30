/*
 * Dagger subcomponent that fills a manual identifier entry fragment's injected fields from
 * ManualIdentifierModule's two bindings.
 */
package com.amazon.helix.ui.workflow.manual.entry.dagger;

import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ManualIdentifierModule.class)
public interface ManualIdentifierComponent {
    void inject(ManualIdentifierEntryFragment manualIdentiferEntryFragment);
}
