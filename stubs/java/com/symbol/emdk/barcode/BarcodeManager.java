/**
 * Stand-in for the Zebra EMDK's BarcodeManager: this host has no scanner, so getDevice refuses every device;
 * connection listeners are kept until removed.
 */
package com.symbol.emdk.barcode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeManager {
    private final List<ScannerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public BarcodeManager() {
    }

    public void addConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ScannerConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public Scanner getDevice(DeviceIdentifier deviceIdentifier) {
        throw new IllegalArgumentException("No scanner on this device: " + deviceIdentifier);
    }

    public enum DeviceIdentifier {
        INTERNAL_IMAGER1
    }

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }
}
