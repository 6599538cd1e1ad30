package com.amazon.helix.scanner.ir;

/**
 * Single-method callback that receives the data as a string.
 */
public interface OnManualEntryListener {
    /**
     * Invoked when a scan is done.
     */
    public void onManualEntry(String scanData);
}
