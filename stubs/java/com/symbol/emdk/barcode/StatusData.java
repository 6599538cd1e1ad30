/** Stand-in for the Zebra EMDK's StatusData: a scanner's name and state, sent to status listeners. */
package com.symbol.emdk.barcode;

public class StatusData {
    private final String friendlyName;
    private final ScannerStates state;

    StatusData(String friendlyName, ScannerStates state) {
        this.friendlyName = friendlyName;
        this.state = state;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public ScannerStates getState() {
        return state;
    }

    public enum ScannerStates {
        IDLE,
        WAITING,
        DISABLED
    }
}
