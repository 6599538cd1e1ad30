/** Stand-in for the Zebra EMDK's ScanDataCollection: the barcodes decoded by one read. */
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public class ScanDataCollection {
    private final ArrayList<ScanData> scanData = new ArrayList<>();

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }

    public static class ScanData {
        private final String data;

        public ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}
