/*
 * Defines the scanner contract that ScanKeyProcessor drives from key events and
 * AbstractScanManager partly implements, with listener registration toggling setScannerEnabled and
 * decoded strings entering through invokeListeners.
 */
package com.amazon.helix.scanner.ir;

import android.view.KeyEvent;

import com.amazon.helix.scanner.barcode.BarcodeListener;

/**
 * IR Scanner abstraction allows for control of IR scanner instances.
 */
public interface ScanManager {
    public void initialize();

    public void cleanup();

    public boolean isScanKey(KeyEvent event);

    public void startScanner();

    public void stopScanner();

    public boolean isScannerEnabled();

    public void setScannerEnabled(boolean enabled);

    public void setScanButtonPressed(boolean pressed);

    /**
     * AbstractScanManager holds a single listener, so registering replaces the previous one.
     */
    public void registerListener(BarcodeListener barcodeListener);

    public void unregisterListener(BarcodeListener barcodeListener);

    public boolean hasListener();

    public void invokeListeners(String data);

    public void connectScanner();

    public void disconnectScanner();
}
