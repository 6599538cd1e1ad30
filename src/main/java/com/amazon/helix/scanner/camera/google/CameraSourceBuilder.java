/*
 * Holds defaults for the back camera, 30 fps and a 1280x720 preview, and lets callers override
 * them through validated setters. build passes everything to the CameraSource constructor. Focus,
 * flash and vendor parameters stay null unless set, which leaves the camera's own defaults in
 * place.
 */
package com.amazon.helix.scanner.camera.google;

import android.content.Context;

import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;

import java.util.List;
import java.util.Map;

/**
 * Collects the camera settings and builds a CameraSource that feeds every preview frame to the
 * given detectors. The last source built stays reachable through getmCameraSource, which the flash
 * manager uses.
 */
public class CameraSourceBuilder {
    private final Context mContext;
    private final List<HelixBarcodeDetector> mBarcodeDetectors;
    private int mFacing = CameraSource.CAMERA_FACING_BACK;
    private String mFocusMode;
    private String mFlashMode;
    private Map<String, String> mDeviceSpecificCameraParameters;
    private float mRequestedFps = 30.0f;
    private int mRequestedPreviewWidth = 1280;
    private int mRequestedPreviewHeight = 720;
    private CameraSource mCameraSource;

    /**
     * Context and detector list are required. The same list is handed to every source built.
     */
    public CameraSourceBuilder(Context context, List<HelixBarcodeDetector> barcodeDetectors) {
        if (context == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        if (barcodeDetectors == null) {
            throw new IllegalArgumentException("No detectors supplied.");
        }
        mContext = context;
        mBarcodeDetectors = barcodeDetectors;
    }

    /**
     * Only the two facing constants are accepted; any other int throws before the builder changes.
     */
    public CameraSourceBuilder setFacing(int facing) {
        if (facing != CameraSource.CAMERA_FACING_BACK && facing != CameraSource.CAMERA_FACING_FRONT) {
            throw new IllegalArgumentException("Invalid camera: " + facing);
        }
        mFacing = facing;
        return this;
    }

    /**
     * Null keeps the camera's own mode, and a mode the device does not list is ignored when the
     * camera opens.
     */
    public CameraSourceBuilder setFocusMode(String focusMode) {
        mFocusMode = focusMode;
        return this;
    }

    public CameraSourceBuilder setFlashMode(String flashMode) {
        mFlashMode = flashMode;
        return this;
    }

    public CameraSourceBuilder setDeviceSpecificCameraParameters(Map<String, String> deviceSpecificCameraParameters) {
        mDeviceSpecificCameraParameters = deviceSpecificCameraParameters;
        return this;
    }

    /**
     * Zero and negative rates are rejected. The value is later matched against the camera's
     * supported ranges, not forced on the camera.
     */
    public CameraSourceBuilder setRequestedFps(float fps) {
        if (fps <= 0) {
            throw new IllegalArgumentException("Invalid fps: " + fps);
        }
        mRequestedFps = fps;
        return this;
    }

    /**
     * The size is only a target: the closest supported preview size is chosen when the camera
     * opens.
     */
    public CameraSourceBuilder setRequestedPreviewSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
        }
        mRequestedPreviewWidth = width;
        mRequestedPreviewHeight = height;
        return this;
    }

    /**
     * Each call builds a new source and replaces the one getmCameraSource returns; the camera is
     * not opened until start.
     */
    public CameraSource build() {
        mCameraSource = new CameraSource(mContext, mBarcodeDetectors, mFacing, mFocusMode, mFlashMode,
                mDeviceSpecificCameraParameters, mRequestedFps, mRequestedPreviewWidth, mRequestedPreviewHeight);
        return mCameraSource;
    }

    public CameraSource getmCameraSource() {
        return mCameraSource;
    }
}
