/*
 * Supplies the list of identifier strings for manual entry.
 */
package com.amazon.helix.ui.workflow.manual.entry.databindings;

import java.util.List;

public interface ManualIdentifierListProvider {
    List<String> getIdentifiers();
}
