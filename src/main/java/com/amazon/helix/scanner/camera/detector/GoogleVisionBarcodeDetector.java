/*
 * Adapts a Google Vision Detector to the HelixBarcodeDetector contract. Raw camera frames are
 * wrapped in Vision Frames and handed to the wrapped detector, whose processor receives the
 * results. Whether the detector counts as operational is also gated by a shared-preference flag.
 */
package com.amazon.helix.scanner.camera.detector;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.helix.HelixApplication;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.nio.ByteBuffer;

public class GoogleVisionBarcodeDetector extends HelixBarcodeDetector {

    private Detector mDetector;
    /**
     * Preference key read by isOperational; an absent value counts as enabled.
     */
    public static final String ENABLE_GOOGLE_VISION_KEY = "enableGoogleVision";

    public GoogleVisionBarcodeDetector(Detector detector) {
        mDetector = detector;
    }

    @Override
    public void release() {
        mDetector.release();
    }

    @Override
    public void receiveFrame(ByteBuffer byteBuffer, int frameId, long timestampMillis, int rotation) {
        // Width, height and image format come from the inherited CameraProperties, so
        // setCameraProperties must be called before the first frame arrives.
        Frame frame = new Frame.Builder()
                .setImageData(byteBuffer, mCameraProperties.width, mCameraProperties.height, mCameraProperties.imageFormat)
                .setId(frameId)
                .setTimestampMillis(timestampMillis)
                .setRotation(rotation)
                .build();
        mDetector.receiveFrame(frame);
    }

    @Override
    public boolean isOperational() {
        Context context = HelixApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE);
        // The flag defaults to true when unset. Any exception from the detector's own check is
        // reported as not operational instead of being thrown.
        if (prefs.getBoolean(ENABLE_GOOGLE_VISION_KEY, true)) {
            try {
                return mDetector.isOperational();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void setProcessor(Detector.Processor<Barcode> processor) {
        mDetector.setProcessor(processor);
    }

}
