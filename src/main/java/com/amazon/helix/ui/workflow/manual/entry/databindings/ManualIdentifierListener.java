/*
 * Callback receiving a manually entered string, or notice of cancellation.
 */
package com.amazon.helix.ui.workflow.manual.entry.databindings;

public interface ManualIdentifierListener {
    void onManualEntry(String manualEntryString);

    void onCancel();
}
