/** Stand-in for the Zebra EMDK's ScannerInfo: names a scanner whose connection changed. */
package com.symbol.emdk.barcode;

public class ScannerInfo {
    private final BarcodeManager.DeviceIdentifier deviceIdentifier;

    ScannerInfo(BarcodeManager.DeviceIdentifier deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public String toString() {
        return String.valueOf(deviceIdentifier);
    }
}
