/** Stand-in for the Zebra EMDK's ScannerResults: the result code of a scanner request. */
package com.symbol.emdk.barcode;

public enum ScannerResults {
    SUCCESS(0, "Success"),
    SCANNER_NOT_ENABLED(1, "The scanner is not enabled"),
    SCANNER_NOT_CONNECTED(2, "The scanner is released");

    private final int value;
    private final String description;

    ScannerResults(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
