/*
 * Runs the camera preview and wires barcode detectors to a processor that reports hits to a
 * listener. start attaches the BarcodeProcessor to every detector, builds a CameraSource and
 * starts it on the TextureView's surface. stop stops and releases that source. disableScanning and
 * enableScanning swap each detector's processor between a do-nothing processor and the
 * BarcodeProcessor without touching the camera, so scanning can pause while the preview keeps
 * running. mCameraSource is null before start, after stop and after a failed start, which is why
 * stop checks it first.
 */
package com.amazon.helix.scanner.camera;

import android.annotation.SuppressLint;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.scanner.barcode.BarcodeListener;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSource;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class HelixCameraPreview {
    private final TextureView mTextureView;
    private final CameraSourceBuilder mCameraSourceBuilder;
    private BarcodeProcessor mBarcodeProcessor;
    List<HelixBarcodeDetector> mBarcodeDetectors;
    private CameraSource mCameraSource;
    private final MetricUtils metricUtils;
    /**
     * A single static instance is shared by every preview, since it holds no state.
     */
    private static final NoOpDetector NO_OP_DETECTOR = new NoOpDetector();

    public HelixCameraPreview(@NonNull TextureView textureView, @NonNull CameraSourceBuilder cameraSourceBuilder,
                              @NonNull List<HelixBarcodeDetector> barcodeDetectors, @NonNull BarcodeListener barcodeListener,
                              @NonNull MetricUtils metricUtils) {
        this(textureView, cameraSourceBuilder, barcodeDetectors, new BarcodeProcessor(barcodeListener),
                metricUtils);
    }

    @VisibleForTesting
    HelixCameraPreview(@NonNull TextureView textureView,
                       @NonNull CameraSourceBuilder cameraSourceBuilder,
                       @NonNull List<HelixBarcodeDetector> barcodeDetectors,
                       @NonNull BarcodeProcessor barcodeProcessor, @NonNull MetricUtils metricUtils) {
        mTextureView = textureView;
        mCameraSourceBuilder = cameraSourceBuilder;
        mBarcodeDetectors = barcodeDetectors;
        mBarcodeProcessor = barcodeProcessor;
        this.metricUtils = metricUtils;
    }

    public void start() {
        for (HelixBarcodeDetector detector : mBarcodeDetectors) {
            detector.setProcessor(mBarcodeProcessor);
        }
        mCameraSource = mCameraSourceBuilder.build();
        startCameraSource();
    }

    public void disableScanning() {
        for (HelixBarcodeDetector detector : mBarcodeDetectors) {
            detector.setProcessor(NO_OP_DETECTOR);
        }
    }

    public void enableScanning() {
        for (HelixBarcodeDetector detector : mBarcodeDetectors) {
            detector.setProcessor(mBarcodeProcessor);
        }
    }

    @SuppressLint("MissingPermission")
    private void startCameraSource() {
        // Guava throws NullPointerException with this message if start has not assigned a source.
        Preconditions.checkNotNull(mCameraSource, "Camera cannot be null when starting preview");
        try {
            mCameraSource.start(mTextureView.getSurfaceTexture());
        } catch (IOException ie) {
            // On failure the metric, log and crash report are emitted, and the source is released
            // and nulled. A later stop therefore returns early instead of releasing the source a
            // second time.
            metricUtils.emitMetric(MetricUtils.MetricName.CAMERA_FAILED_TO_START, "startCameraSource");
            Timber.e(ie, "Unable to start camera source.");
            mCameraSource.release();
            mCameraSource = null;
            HelixCrashAnalyticsHelper.sendCaughtException(ie);
        }
    }

    public void stop() {
        // The camera source is already released if it failed to start
        if (mCameraSource == null) {
            return;
        }
        // The source is stopped before it is released, then cleared so that a repeated stop
        // returns early.
        mCameraSource.stop();
        mCameraSource.release();
        mCameraSource = null;
    }

    /**
     * Discards every detection and is installed by disableScanning. ZxingBarcodeDetector treats
     * any processor other than a BarcodeProcessor as clearing its processor, so Zxing hits stop as
     * well.
     */
    static class NoOpDetector implements Detector.Processor<Barcode> {
        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
        }

        @Override
        public void release() {

        }
    }
}
