/**
 * Stand-in for the Zebra EMDK's Scanner: keeps a scanner's state (enabled, read pending, released), its
 * listeners and its configuration; a read needs an enabled scanner and a released scanner takes no request.
 * Listeners hear each state change. A read yields data only when the device side (ScannerDevice) decodes a
 * barcode.
 */
package com.symbol.emdk.barcode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scanner {
    /**
     * Starts as SOFT_ALWAYS, the stub's only TriggerType; the EMDK also has HARD and SOFT_ONCE,
     * and starts as HARD.
     */
    public TriggerType triggerType = TriggerType.SOFT_ALWAYS;

    private final BarcodeManager.DeviceIdentifier deviceIdentifier;
    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean enabled;
    private boolean readPending;
    private boolean released;

    Scanner(BarcodeManager.DeviceIdentifier deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public synchronized void enable() throws ScannerException {
        checkNotReleased();
        enabled = true;
        status(StatusData.ScannerStates.IDLE);
    }

    public synchronized void disable() throws ScannerException {
        checkNotReleased();
        enabled = false;
        readPending = false;
        status(StatusData.ScannerStates.DISABLED);
    }

    public synchronized void read() throws ScannerException {
        checkEnabled();
        readPending = true;
        status(StatusData.ScannerStates.WAITING);
    }

    public synchronized void cancelRead() throws ScannerException {
        checkEnabled();
        readPending = false;
        status(StatusData.ScannerStates.IDLE);
    }

    public synchronized boolean isReadPending() {
        return readPending;
    }

    public synchronized ScannerConfig getConfig() throws ScannerException {
        checkEnabled();
        return config;
    }

    public synchronized void setConfig(ScannerConfig config) throws ScannerException {
        checkEnabled();
        this.config = config;
    }

    public synchronized void release() throws ScannerException {
        checkNotReleased();
        enabled = false;
        readPending = false;
        released = true;
        ScannerDevice.released(this);
    }

    /** The device decoded a barcode: a pending read ends and the data listeners are returned; else null. */
    synchronized List<DataListener> decoded() {
        if (!readPending) {
            return null;
        }
        readPending = false;
        status(StatusData.ScannerStates.IDLE);
        return dataListeners;
    }

    private void checkNotReleased() throws ScannerException {
        if (released) {
            throw new ScannerException(ScannerResults.SCANNER_NOT_CONNECTED);
        }
    }

    private void checkEnabled() throws ScannerException {
        checkNotReleased();
        if (!enabled) {
            throw new ScannerException(ScannerResults.SCANNER_NOT_ENABLED);
        }
    }

    /**
     * Listeners run at once on the caller's thread and inside the scanner's lock, unlike the EMDK,
     * which calls them from a thread of its own.
     */
    private void status(StatusData.ScannerStates state) {
        StatusData data = new StatusData(String.valueOf(deviceIdentifier), state);
        for (StatusListener listener : statusListeners) {
            listener.onStatus(data);
        }
    }

    public enum TriggerType {
        SOFT_ALWAYS
    }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }
}
