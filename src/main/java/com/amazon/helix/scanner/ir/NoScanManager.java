/*
 * Implements ScanManager with no effect: every command is empty and each of the three queries
 * returns false, so callers such as ScanKeyProcessor see no scan keys, a disabled scanner and no
 * listener.
 */
package com.amazon.helix.scanner.ir;

import android.view.KeyEvent;

import com.amazon.helix.scanner.barcode.BarcodeListener;

public class NoScanManager implements ScanManager {
    @Override
    public void initialize() {

    }

    @Override
    public void cleanup() {

    }

    @Override
    public boolean isScanKey(KeyEvent event) {
        // Returning false makes ScanKeyProcessor leave every key event unhandled.
        return false;
    }

    @Override
    public void startScanner() {

    }

    @Override
    public void stopScanner() {

    }

    @Override
    public boolean isScannerEnabled() {
        return false;
    }

    @Override
    public void setScanButtonPressed(boolean status) {

    }

    @Override
    public void registerListener(BarcodeListener barcodeListener) {

    }

    @Override
    public void unregisterListener(BarcodeListener barcodeListener) {

    }

    @Override
    public boolean hasListener() {
        return false;
    }

    /**
     * Incoming scan data is discarded.
     */
    @Override
    public void invokeListeners(String data) {

    }

    @Override
    public void setScannerEnabled(boolean enabled) {

    }

    @Override
    public void connectScanner() {

    }

    @Override
    public void disconnectScanner() {

    }
}
