/*
 * Dagger module that assembles the barcode camera setup. One Google Vision detector and one ZXing
 * detector, both singletons, are combined into a singleton list. That list, plus a map of camera
 * parameters read from string resources, is fed into a CameraSourceBuilder. The builder and the
 * parameter map are not scoped, so each injection gets a fresh instance, while the detectors are
 * shared.
 */
package com.amazon.helix.config;

import android.content.Context;
import android.hardware.Camera;

import com.amazon.helix.R;
import com.amazon.helix.scanner.camera.detector.GoogleVisionBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.ZxingBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import dagger.Provides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger Module for camera detector and source
 */
@dagger.Module
public class CameraModule {

    @Provides
    @Singleton
    public GoogleVisionBarcodeDetector googleVisionBarcodeDetectorFactory(Context context) {
        return new GoogleVisionBarcodeDetector(
                new BarcodeDetector.Builder(context)
                        .build());
    }

    @Provides
    @Singleton
    public ZxingBarcodeDetector zxingBarcodeDetectorFactory() {
        return new ZxingBarcodeDetector();
    }

    @Provides
    @Singleton
    public List<HelixBarcodeDetector> barcodeDetectorsFactory(GoogleVisionBarcodeDetector googleVisionBarcodeDetector,
                                                       ZxingBarcodeDetector zxingBarcodeDetector) {
        List<HelixBarcodeDetector> barcodeDetectors = new ArrayList<>();
        barcodeDetectors.add(googleVisionBarcodeDetector);
        barcodeDetectors.add(zxingBarcodeDetector);
        return barcodeDetectors;
    }

    /**
     * Each value is read from a string resource, so it can vary by resource configuration. The map
     * is later passed to setDeviceSpecificCameraParameters in cameraSourceBuilder.
     */
    @Provides
    @Named("DeviceSpecificCameraParameters")
    public Map<String, String> parameters(Context context) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("iso-speed", context.getString(R.string.iso_speed));
        parameters.put("mtk-cam-mode", context.getString(R.string.mtk_cam_mode));
        parameters.put("zsd-mode", context.getString(R.string.zsd_mode));
        return parameters;
    }

    @Provides
    public CameraSourceBuilder cameraSourceBuilder(Context context, List<HelixBarcodeDetector> barcodeDetectors,
                                            @Named("DeviceSpecificCameraParameters") Map<String, String> deviceSpecificCameraParameters) {
        CameraSourceBuilder cameraSourceBuilder = new CameraSourceBuilder(context, barcodeDetectors);

        // Float.valueOf throws NumberFormatException if the resource text is not a number, so the
        // resource must hold a parsable value such as 30.0.
        Float cameraSourceRequestedFPS = Float.valueOf(context.getString(R.string.cameraSourceRequestedFPS));

        // Sets the rear camera, continuous-picture focus and flash off, then applies the device
        // map and the FPS parsed above.
        cameraSourceBuilder.setFacing(CameraSource.CAMERA_FACING_BACK)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                .setDeviceSpecificCameraParameters(deviceSpecificCameraParameters)
                .setRequestedFps(cameraSourceRequestedFPS);

        return cameraSourceBuilder;
    }
}
