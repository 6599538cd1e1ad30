package com.amazon.helix.scanner.ir;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.common.collect.ImmutableSet;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.StatusData;

import java.util.Set;

import javax.annotation.concurrent.NotThreadSafe;

import timber.log.Timber;

/**
 * The Scanner manages a reference to an IR scanner instance, starting/stopping/creating/destroying references.
 * The scanner uses the SOFT_ALWAYS trigger type.
 */
@NotThreadSafe
public class TC55SoftScanManager extends AbstractScanManager implements EMDKManager.EMDKListener, Scanner.DataListener,
        Scanner.StatusListener, BarcodeManager.ScannerConnectionListener {

    /**
     * Wait in milliseconds before a delayed reinitialization attempt; 2000 means two seconds.
     */
    private static final int INIT_RETRY_DELAY = 2000; // in milliseconds
    /**
     * Only the L1 and R1 button key codes count as scan keys.
     */
    private static final Set<Integer> SCAN_KEYS = ImmutableSet.of(KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1);

    /**
     * These locks are static, so every instance shares them and serializes its EMDK setup and
     * scanner connects against the others.
     */
    private static final Object INIT_LOCK = new Object();
    private static final Object SCANNER_LOCK = new Object();
    /**
     * Handler() binds to the Looper of the thread that loads this class, so that thread must have
     * one, normally the main thread. Because it is static, one cleanup cancels queued retries for
     * every instance.
     */
    private static final Handler REINITIALIZE_HANDLER = new Handler();

    /**
     * Set by cleanup so that reInitializeScanner only releases and schedules nothing; initialize
     * clears it again.
     */
    private boolean killed;
    /**
     * True after EMDK reported onClosed, so a later setScannerEnabled call with no scanner
     * schedules a delayed reinitialization.
     */
    private boolean scannerClosed;

    private EMDKManager emdkManager;

    private BarcodeManager barcodeManager;

    private Scanner scanner;

    private final Context context;

    // Whether the device scan button is pressed. This is false until a scan button is pressed, and set back to false
    // once that scan button release event is received. This is used to ensure we won't turn the scanner on if for
    // whatever reason the emdk scanner is initialized and we get no more button release events.
    private boolean scanButtonPressed = false;

    // Whether we should be ignoring scans.
    private boolean ignoreScan = true;

    public TC55SoftScanManager(Context context) {
        this.context = context;
    }

    @Override
    public void setScanButtonPressed(boolean scanButtonPressed) {
        this.scanButtonPressed = scanButtonPressed;
    }

    // ------------------------- External interface methods -----------------------------------------------
    @Override
    public void initialize() {
        // Calls made after onOpened has stored the manager are ignored. Clearing killed lets
        // retries work again after an earlier cleanup.
        if (emdkManager == null) {
            killed = false;
            ScannerUtils.initialize(this.context, this);
            Timber.d("Initializing ScanManager");
        }
    }

    @Override
    public boolean isScanKey(KeyEvent event) {
        return SCAN_KEYS.contains(event.getKeyCode());
    }

    @Override
    public void startScanner() {
        // Requires the button to be held, so a start coming from invokeListeners or after
        // reinitialization never reads without a trigger press.
        if (!scanButtonPressed) {
            Timber.w("Scan button is not pressed. Returning.");
            return;
        }
        if (scanner == null) {
            // Either hasn't been initialized yet or is in the process of reinitalizing. Just ignore requests.
            Timber.w("Request to start scanner before it's finished initializing! Returning.");
            return;
        }
        // The isReadPending check keeps a second read() from being issued while one is still
        // active.
        if (isScannerEnabled() && !scanner.isReadPending()) {
            // Don't turn scanner on if scanner is disabled.
            Timber.w("Scanner is enabled. Start reading.");
            try {
                this.scanner.read();
            } catch (ScannerException e) {
                Timber.e(e, "Error starting scanner, results:%s :%s", e.getResult().getDescription(),
                        e.getResult().getValue());
                // A failed read reinitializes at once, without the retry delay.
                reInitializeScanner(false);
            }
        }
    }

    @Override
    public void stopScanner() {
        if (scanner == null) {
            return;
        }
        if (isScannerEnabled() && scanner.isReadPending()) {
            // Don't turn scanner off if scanner is disabled.
            try {
                this.scanner.cancelRead();
            } catch (ScannerException e) {
                Timber.e(e, "Error stopping scanner, results:%s :%s", e.getResult().getDescription(),
                        e.getResult().getValue());
            }
        }
    }

    @Override
    public boolean isScannerEnabled() {
        return this.scanner != null && !this.ignoreScan;
    }

    @Override
    public void setScannerEnabled(boolean enabled) {
        synchronized (this) {
            Timber.d("Set scanner as %s", enabled ? "enabled" : "disabled");
            this.setIgnoreScan(!enabled);
            // With no scanner, only the flag is recorded and is applied once a scanner exists. If
            // EMDK had closed, a delayed reinitialization is also scheduled.
            if (this.scanner == null) {
                Timber.e("Set scanner as %s before initialize", enabled ? "enabled" : "disabled");
                if (this.scannerClosed) {
                    this.reInitializeScanner(true);
                }
            }
        }
    }

    @Override
    public void cleanup() {
        // Make sure reinitalize handler doesn't call something next.
        REINITIALIZE_HANDLER.removeCallbacksAndMessages(null);
        // From here on, any reInitializeScanner call only releases and returns.
        this.killed = true;
        Timber.i("cleanup()");
        this.release();
    }

    // ------------------------- EMDKManager.EMDKListener methods -----------------------------------------------
    @Override
    public void onOpened(EMDKManager emdkManager) {
        // This callback should be ran on the main thread.
        Timber.i("EMDKManager opened");

        // A successful open cancels any retry still queued, so EMDK is not requested a second
        // time.
        REINITIALIZE_HANDLER.removeCallbacksAndMessages(null);
        this.emdkManager = emdkManager;

        synchronized (INIT_LOCK) {
            try {
                this.barcodeManager = (BarcodeManager) this.emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);
                this.barcodeManager.addConnectionListener(this);
            } catch (Exception e) {
                Timber.e(e, "Exception initializing barcodeManager");
                // Retries after the delay. The return skips connecting while there is no barcode
                // manager.
                this.reInitializeScanner(true);
                return;
            }

            this.connectScanner();
            this.scannerClosed = false;
        }
    }

    @Override
    public void onClosed() {
        // This callback should be ran on the main thread.
        Timber.i("EMDKManager closed");

        this.release();

        // Set after release so that setScannerEnabled with no scanner present triggers a
        // reinitialization.
        this.scannerClosed = true;
    }

    // ------------------------- Scanner.DataListener methods -----------------------------------------------
    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        // This callback happens on an emdk controlled background thread.
        // Do not call any long-running operations inside this callback.
        // If you must call an operation that takes a long time, such as opening a dialog,
        // you must run it in an async task.
        AsyncDataUpdated task = new AsyncDataUpdated(this);
        // Each scan gets its own task. Its result is delivered on the UI thread, so listeners run
        // there rather than on the EMDK thread.
        task.execute(scanDataCollection);
    }

    // ------------------------- Scanner.StatusListener methods -----------------------------------------------
    @Override
    public void onStatus(StatusData statusData) {
        // This callback should be ran on the ui thread.
        Timber.d("onStatus(%s: %s)", statusData.getFriendlyName(), statusData.getState());
    }

    // ------------------------- ScannerConnectionListener methods -----------------------------------------------
    @Override
    public void onConnectionChange(ScannerInfo scannerInfo, BarcodeManager.ConnectionState connectionState) {
        // This callback happens on StackService thread
        Timber.d("onConnectionChange(" + connectionState + ")");
    }

    @Override
    public void connectScanner() {
        synchronized (SCANNER_LOCK) {
            Timber.i("Connecting emdk scanner...");
            // Does nothing if a scanner is already held or no barcode manager exists yet, so
            // repeated calls never open a second device.
            if (this.scanner == null && this.barcodeManager != null) {
                try {
                    scanner = barcodeManager.getDevice(BarcodeManager.DeviceIdentifier.INTERNAL_IMAGER1);
                    // SOFT_ALWAYS leaves reads to the read() and cancelRead() calls made on scan
                    // key down and up.
                    scanner.triggerType = Scanner.TriggerType.SOFT_ALWAYS;
                    scanner.addStatusListener(this);
                    scanner.addDataListener(this);
                } catch (Exception e) {
                    Timber.e(e, "Exception initializing scanner object");
                    this.reInitializeScanner(true);
                    return;
                }

                try {
                    Timber.i("Initializing scanner as enabled");
                    // Enable comes before configureScanner. A failure in either releases
                    // everything and retries after the delay.
                    this.scanner.enable();
                    ScannerUtils.configureScanner(this.scanner);
                } catch (ScannerException e) {
                    Timber.e(e, "Error initializing scanner as enabled, results:%s :%s. Retrying...",
                            e.getResult().getDescription(), e.getResult().getValue());
                    this.reInitializeScanner(true);
                    return;
                }
            }
        }
    }

    @Override
    public void disconnectScanner() {
        synchronized (SCANNER_LOCK) {
            Timber.i("Disconnecting emdk scanner...");
            // Unlike release(), this keeps the EMDK manager itself and only releases its barcode
            // feature.
            this.releaseScanner();

            if (this.barcodeManager != null) {
                this.barcodeManager.removeConnectionListener(this);
                this.barcodeManager = null;
            }

            if (this.emdkManager != null) {
                try {
                    this.emdkManager.release(EMDKManager.FEATURE_TYPE.BARCODE);
                } catch (Exception e) {
                    Timber.e(e, "Error releasing emdkManager barcode feature");
                }

            }
        }
    }

    // ------------------------- Private methods -----------------------------------------------
    /**
     * Update whether scans should be ignored. Current read will be cancelled if scans should be ignored.
     *
     * @param ignore true to ignore current read, false to not
     */
    private void setIgnoreScan(boolean ignore) {
        Timber.d("Setting ignore scans to %s...", ignore);
        this.ignoreScan = ignore;

        synchronized (SCANNER_LOCK) {
            // Ignoring scans also cancels a read already in progress, so disabling stops the beam
            // right away.
            if (ignore && this.scanner != null && this.scanner.isReadPending()) {
                try {
                    this.scanner.cancelRead();
                } catch (ScannerException e) {
                    Timber.e(e, "Scanner failed to cancel current read, result: %s :%s",
                            e.getResult().getDescription(), e.getResult().getValue());
                }
            }
        }
    }

    /**
     * Release the scanner/emdk manager. Just wraps releaseScanner() and releaseEmdk().
     */
    private void release() {
        Timber.i("Releasing everything...");
        // The scanner is released first because it was obtained from the barcode manager that
        // releaseEmdk drops.
        synchronized (INIT_LOCK) {
            this.releaseScanner();
            this.releaseEmdk();
        }
    }

    /**
     * Release barcodeManager and emdkmanager.
     */
    private void releaseEmdk() {
        Timber.i("Releasing emdkManager...");

        if (this.barcodeManager != null) {
            this.barcodeManager.removeConnectionListener(this);
            this.barcodeManager = null;
        }

        if (this.emdkManager != null) {
            try {
                // Features are released before the manager itself. A failure here is logged and
                // the manager release below still runs.
                this.emdkManager.release(EMDKManager.FEATURE_TYPE.BARCODE);
                this.emdkManager.release(EMDKManager.FEATURE_TYPE.PROFILE);
            } catch (Exception e) {
                Timber.e(e, "Error releasing emdkManager features");
            }

            try {
                this.emdkManager.release();
            } catch (Exception e) {
                Timber.e(e, "Error releasing emdkManager");
            }

            this.emdkManager = null;
        }
    }

    /**
     * Release a scanner that was previously initialized.
     */
    private void releaseScanner() {
        Timber.i("Releasing emdk scanner");

        if (this.scanner != null) {
            try {
                // A pending read is cancelled before the scanner is disabled.
                if (this.scanner.isReadPending()) {
                    this.scanner.cancelRead();
                }

                this.scanner.disable();
            } catch (ScannerException e) {
                Timber.e(e, "Error disabling scanner, results:%s :%s", e.getResult().getDescription(),
                        e.getResult().getValue());
            }

            try {
                this.scanner.removeDataListener(this);
                this.scanner.removeStatusListener(this);
            } catch (Exception e) {
                Timber.e(e, "Error removing scanner listeners");
            }

            try {
                this.scanner.release();
            } catch (ScannerException e) {
                Timber.e(e, "Error releasing scanner, results:%s :%s", e.getResult().getDescription(),
                        e.getResult().getValue());
            }
            // Cleared even if an earlier step failed, so connectScanner will fetch a fresh device.
            this.scanner = null;
        }
    }

    /**
     * Releases the current emdkmanager and reattempts to initialize the emdk manager after the delay time, in the
     * event that this delay is true. This method does not apply to normal initialization. This method should always be
     * called from the UI thread (in the emdkmanager onOpen callback or when trying to start the scanner).
     * This method does not check if the scanner has been initalized.
     */
    private void reInitializeScanner(boolean delay) {
        Timber.d("Re-initializing scanner!");
        // Clears queued attempts so at most one delayed retry is ever pending.
        REINITIALIZE_HANDLER.removeCallbacksAndMessages(null);
        this.release();
        // After cleanup only the release happens; no new attempt is made.
        if (this.killed) {
            return;
        }
        if (delay) {
            REINITIALIZE_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the handler's thread after INIT_RETRY_DELAY ms. The resulting
                    // onOpened then reconnects the scanner.
                    ScannerUtils.initialize(context, TC55SoftScanManager.this);
                }
            }, INIT_RETRY_DELAY);
        } else {
            ScannerUtils.initialize(context, this);
        }
    }
}
