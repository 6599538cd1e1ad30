package com.amazon.helix.ui.scan;

import android.os.Handler;

import lombok.NonNull;

/**
 * The manager that act as a state machine to handle the barcode scanning triggers for trouble scanning message
 */
public class TroubleScanningManager {

    private final Handler handler;
    private boolean scheduled;

    public TroubleScanningManager(@NonNull Handler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }
        this.handler = handler;
    }

    /**
     * Expected to be called whenever camera fails in recognizing the barcode.
     */
    public void handleBarcodeNotRecognized(Runnable callback, long delayMilli) {
        synchronized (this) {
            // Only one delayed callback is pending at a time; further not-recognized calls while
            // scheduled is true post nothing. Scheduled stays true after the callback runs, so
            // none is posted again until handleBarcodeRecognized clears it.
            if (!scheduled) {
                scheduled = true;
                handler.postDelayed(() -> {
                    // Checked again when the delay ends, so a recognition during the delay
                    // suppresses the callback.
                    if (TroubleScanningManager.this.scheduled) {
                        callback.run();
                    }
                }, delayMilli);
            }
        }
    }

    /**
     * Expected to be invoked when the barcode is recognized, make the visual elements goes away
     */
    public void handleBarcodeRecognized() {
        scheduled = false;
    }

}
