/**
 * Device side of the Zebra EMDK stand-in (no class of the EMDK): the hardware that the EMDK drives. A host
 * has no scanner, so there is none unless a test puts one in (setPresent). Holding a barcode under the
 * beam (decode) ends the pending read of the open scanner and hands the barcode, as the EMDK does, to
 * that scanner's data listeners on a thread of its own.
 */
package com.symbol.emdk.barcode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScannerDevice {
    private static volatile boolean present;
    private static final List<Scanner> openScanners = new CopyOnWriteArrayList<>();

    private ScannerDevice() {
    }

    public static void setPresent(boolean present) {
        ScannerDevice.present = present;
        openScanners.clear();
    }

    public static boolean isPresent() {
        return present;
    }

    static void opened(Scanner scanner) {
        openScanners.add(scanner);
    }

    static void released(Scanner scanner) {
        openScanners.remove(scanner);
    }

    /** Returns whether an open scanner was reading and took the barcode. */
    public static boolean decode(String barcode) throws InterruptedException {
        for (Scanner scanner : openScanners) {
            final List<Scanner.DataListener> listeners = scanner.decoded();
            if (listeners != null) {
                final ScanDataCollection scanDataCollection = new ScanDataCollection();
                scanDataCollection.getScanData().add(new ScanDataCollection.ScanData(barcode));
                final Thread emdkThread = new Thread(() -> {
                    for (Scanner.DataListener listener : listeners) {
                        listener.onData(scanDataCollection);
                    }
                }, "EMDK");
                emdkThread.start();
                emdkThread.join();
                return true;
            }
        }
        return false;
    }
}
