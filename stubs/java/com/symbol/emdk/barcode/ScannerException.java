/** Stand-in for the Zebra EMDK's ScannerException: a scanner request failed with a result code. */
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
    private final ScannerResults result;

    public ScannerException(ScannerResults result) {
        super(result.getDescription());
        this.result = result;
    }

    public ScannerResults getResult() {
        return result;
    }
}
