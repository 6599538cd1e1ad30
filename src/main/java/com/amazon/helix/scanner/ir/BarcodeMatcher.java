/*
 * Decides for each barcode string whether that scan should be ignored.
 */
package com.amazon.helix.scanner.ir;

public interface BarcodeMatcher {
    public boolean shouldIgnoreBarcode(final String barcode);
}
