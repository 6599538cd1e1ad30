package com.amazon.helix.scanner.ir;

import com.amazon.helix.scanner.barcode.BarcodeListener;
import com.amazon.helix.scanner.barcode.ResultBarcode;
import com.google.common.base.Strings;

import java.util.concurrent.locks.ReentrantLock;

import lombok.NonNull;

import timber.log.Timber;

/**
 * An ScanManager that implements a very basic barcodeListener pattern.
 */
public abstract class AbstractScanManager implements ScanManager {
    private BarcodeListener barcodeListener;

    // A lock to make sure barcodeListener updates happening from the app main thread cannot happen from something
    // happening right at the same time in the EMDK thread:
    private Object listenerMutationMonitor = new Object();

    private final ReentrantLock scanLock = new ReentrantLock();

    public AbstractScanManager() {
    }

    @Override
    public void registerListener(@NonNull BarcodeListener barcodeListener) {
        if (barcodeListener == null) {
            throw new IllegalArgumentException("barcodeListener is null");
        }
        synchronized (listenerMutationMonitor) {
            Timber.d("Registering %s...", barcodeListener);
            this.barcodeListener = barcodeListener;
            // Only one listener is held and a new one replaces the old. Enabling happens inside
            // the monitor so it stays ordered with the listener change.
            setScannerEnabled(true);
        }
    }

    @Override
    public void unregisterListener(@NonNull BarcodeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("barcodeListener is null");
        }
        synchronized (listenerMutationMonitor) {
            Timber.d("Unregistering %s...", listener);
            // Clears whichever listener is registered, even if it is not the one passed in.
            this.barcodeListener = null;
            setScannerEnabled(false);
        }
    }

    @Override
    public boolean hasListener() {
        synchronized (listenerMutationMonitor) {
            return barcodeListener != null;
        }
    }

    @Override
    public void invokeListeners(String scanData) {

        // When there's no listener when we receive a barcode we start the scanner instead.
        String barcode = filterBarcode(scanData);

        // tryLock drops a scan that arrives while another is still being delivered instead of
        // queuing it. The lock is reentrant, so a listener calling back in on the same thread
        // still gets through.
        if (scanLock.tryLock()) {
            try {
                synchronized (listenerMutationMonitor) {
                    if (barcodeListener != null) {
                        barcodeListener.onBarcodeScan(new ResultBarcode(barcode));
                    } else {
                        // With no listener the barcode is discarded and the scanner is asked to
                        // start instead. Whether that start happens is left to startScanner.
                        startScanner();
                    }
                }
            } catch (Exception e) {
                // Listener exceptions are logged and not passed to the caller. The finally block
                // still frees the lock for the next scan.
                Timber.e(e, "Exception in onScan :%s", e.getMessage());
            } finally {
                scanLock.unlock();
            }
        }

    }

    /**
     * Null and empty input both become an empty string, so the listener always gets a non-null,
     * trimmed value.
     */
    private String filterBarcode(String barcodeString) {
        if (Strings.isNullOrEmpty(barcodeString)) {
            return "";
        }

        return barcodeString.trim();
    }

}
