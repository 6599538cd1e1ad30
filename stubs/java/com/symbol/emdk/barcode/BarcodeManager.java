/**
 * Stand-in for the Zebra EMDK's BarcodeManager: getDevice gives the device's scanner (ScannerDevice) and
 * refuses when the device has none, as a host has not; connection listeners are kept until removed.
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
        if (!ScannerDevice.isPresent()) {
            throw new IllegalArgumentException("No scanner on this device: " + deviceIdentifier);
        }
        Scanner scanner = new Scanner(deviceIdentifier);
        ScannerDevice.opened(scanner);
        return scanner;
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
