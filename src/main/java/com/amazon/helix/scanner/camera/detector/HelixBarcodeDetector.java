/*
 * Common base for detectors that are fed raw camera frames. Subclasses decode a frame using the
 * dimensions held in CameraProperties and report hits to the processor given through setProcessor.
 */
package com.amazon.helix.scanner.camera.detector;

import com.amazon.helix.scanner.camera.properties.CameraProperties;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.nio.ByteBuffer;

public abstract class HelixBarcodeDetector {
    /**
     * Package-private so subclasses read it directly; it stays null until setCameraProperties is
     * called.
     */
    CameraProperties mCameraProperties;

    public void setCameraProperties(CameraProperties cameraProperties) {
        this.mCameraProperties = cameraProperties;
    }

    public abstract void receiveFrame(ByteBuffer byteBuffer, int frameId, long timestampMillis, int rotation) throws FormatException, ChecksumException, NotFoundException;

    public abstract void release();

    /**
     * Defaults to true. In the shown code only GoogleVisionBarcodeDetector overrides this check.
     */
    public boolean isOperational() {
        return true;
    }
    public abstract void setProcessor(Detector.Processor<Barcode> processor);
}
