/*
 * Callback contract that receives each decoded barcode wrapped in a ResultBarcode.
 */
package com.amazon.helix.scanner.barcode;

public interface BarcodeListener {
    void onBarcodeScan(ResultBarcode result);
}
