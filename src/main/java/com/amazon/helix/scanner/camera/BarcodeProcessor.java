/*
 * Bridges Google Vision barcode detections to a BarcodeListener. Detections are forwarded to a
 * MultiProcessor that, by default, uses this same object as its tracker factory. The
 * MultiProcessor calls create for each barcode it starts tracking, and create reports that
 * barcode's display value to the listener. The returned plain Tracker ignores later updates for
 * that barcode.
 */
package com.amazon.helix.scanner.camera;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.scanner.barcode.BarcodeListener;
import com.amazon.helix.scanner.barcode.ResultBarcode;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeProcessor implements Detector.Processor<Barcode>, MultiProcessor.Factory<Barcode> {
    private BarcodeListener listener;
    private MultiProcessor<Barcode> delegateMultiProcessor;

    public BarcodeProcessor(BarcodeListener barcodeListener) {
        this(barcodeListener, null);
    }

    @VisibleForTesting
    BarcodeProcessor(BarcodeListener barcodeListener, MultiProcessor<Barcode> multiBarcodeProcessor) {
        listener = barcodeListener;
        // When no MultiProcessor is injected, one is built with this instance as its factory, so
        // create runs for each newly tracked barcode.
        delegateMultiProcessor = multiBarcodeProcessor == null ?
                new MultiProcessor.Builder<>(this)
                        .build() : multiBarcodeProcessor;

    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // In the shown code the listener is notified only here. ZxingBarcodeDetector also calls
        // create directly, bypassing the MultiProcessor.
        listener.onBarcodeScan(new ResultBarcode(barcode.displayValue));
        return new Tracker<Barcode>();
    }

    @Override
    public void release() {
        delegateMultiProcessor.release();
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        delegateMultiProcessor.receiveDetections(detections);
    }
}
