package com.amazon.helix.scanner.ir;

import android.view.KeyEvent;

import timber.log.Timber;

/**
 * Processes scan keys from EMDK and manages an internal scan state.  Is expected to be used as a helper in an
 * activity's onKeyDown()/onKeyUp() methods.
 */
public class ScanKeyProcessor {
    private static final String TAG = "ScanKeyProcessor";
    private final ScanManager scanManager;
    /**
     * Set on the first key down and cleared on key up, so repeated key-down events while the
     * button is held start the scanner only once.
     */
    private boolean keyDown = false;

    public ScanKeyProcessor(ScanManager scanManager) {
        this.scanManager = scanManager;
    }

    public ScanManager getScanManager() {
        return scanManager;
    }

    /**
     * Handles a key down keyCode and action, possibly communicating with the scanner.
     *
     * @return true if the key event was handled by this implementation.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (scanManager.isScanKey(event) && !keyDown) {
            Timber.tag(TAG).i("KeyCode=%s, scannerEnabled=%s", keyCode, scanManager.isScannerEnabled());
            keyDown = true;
            // Set before startScanner, because TC55SoftScanManager.startScanner returns early
            // unless the button is marked pressed.
            scanManager.setScanButtonPressed(true);
            scanManager.startScanner();
            return true;
        }
        return false;
    }

    /**
     * Handles a key up keyCode and action, possibly communicating with the scanner.
     *
     * @return true if the key event was handled by this implementation.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Key up is handled even without a matching key down, so the scanner is always told to
        // stop and the pressed flag is cleared.
        if (scanManager.isScanKey(event)) {
            Timber.tag(TAG).i("KeyCode=%s, scannerEnabled=%s", keyCode, scanManager.isScannerEnabled());
            keyDown = false;
            scanManager.setScanButtonPressed(false);
            scanManager.stopScanner();
            return true;
        }
        return false;
    }
}
