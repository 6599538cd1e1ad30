/*
 * Opens the camera with the requested facing and configures preview size, fps range, NV21 format,
 * rotation, focus, flash and vendor keys. It then streams preview frames into two reusable
 * buffers. The camera callback only parks the newest buffer in FrameProcessingRunnable. A
 * dedicated thread takes that buffer, gives it to the first detector that reports itself
 * operational, and hands the buffer back to the camera afterwards. mCameraLock serializes start,
 * stop, release and flash changes, and stop joins the worker before the camera is released.
 */
package com.amazon.helix.scanner.camera.google;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.properties.CameraProperties;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Runs the device camera (android.hardware.Camera) into a SurfaceTexture and hands each preview
 * frame (NV21) to the first operational HelixBarcodeDetector on a worker thread. Frames that
 * arrive while one is being decoded replace the waiting one, so decoding never falls behind the
 * preview.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context mContext;
    private final List<HelixBarcodeDetector> mBarcodeDetectors;
    /**
     * One of the two facing constants; createCamera opens the first camera id whose facing matches
     * it.
     */
    private final int mFacing;
    private final String mFocusMode;
    /**
     * Not final: setFlashMode updates it once a mode is applied, and createCamera applies it again
     * on every start.
     */
    private String mFlashMode;
    /**
     * Raw key/value pairs written into Camera.Parameters as given; entries with a null or empty
     * value are skipped.
     */
    private final Map<String, String> mDeviceSpecificCameraParameters;
    /**
     * Frames per second; the value is multiplied by 1000 before it is compared with the camera's
     * supported ranges.
     */
    private final float mRequestedFps;
    private final int mRequestedPreviewWidth;
    private final int mRequestedPreviewHeight;

    private final Object mCameraLock = new Object();
    /**
     * Volatile because the worker thread reads it outside mCameraLock when it returns buffers;
     * null means the camera is stopped.
     */
    private volatile Camera mCamera;
    /**
     * Quarter turns from 0 to 3, set by setRotation and passed with every frame.
     */
    private int mRotation;
    private Camera.Size mPreviewSize;
    private Thread mProcessingThread;
    private FrameProcessingRunnable mFrameProcessor;
    /**
     * Maps each array the camera hands back to the ByteBuffer that wraps it. A frame whose array
     * is missing from this map is dropped, which is how callbacks arriving after stop() are cut
     * off.
     */
    private final Map<byte[], ByteBuffer> mBytesToByteBuffer = new IdentityHashMap<>();

    CameraSource(Context context, List<HelixBarcodeDetector> barcodeDetectors, int facing, String focusMode,
                 String flashMode, Map<String, String> deviceSpecificCameraParameters, float requestedFps,
                 int requestedPreviewWidth, int requestedPreviewHeight) {
        mContext = context;
        mBarcodeDetectors = barcodeDetectors;
        mFacing = facing;
        mFocusMode = focusMode;
        mFlashMode = flashMode;
        mDeviceSpecificCameraParameters = deviceSpecificCameraParameters;
        mRequestedFps = requestedFps;
        mRequestedPreviewWidth = requestedPreviewWidth;
        mRequestedPreviewHeight = requestedPreviewHeight;
    }

    /**
     * Opens the camera and starts the preview into the given texture, then starts the frame
     * processing thread.
     */
    public CameraSource start(SurfaceTexture surfaceTexture) throws IOException {
        // A second start while the camera is open returns at once, and the texture passed in that
        // call is ignored.
        synchronized (mCameraLock) {
            if (mCamera != null) {
                return this;
            }
            mCamera = createCamera();
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();

            // A fresh runnable and thread are made on each start. The previous thread was joined
            // in stop(), and start returns early while a camera is open, so only one worker runs
            // at a time.
            mFrameProcessor = new FrameProcessingRunnable();
            mProcessingThread = new Thread(mFrameProcessor, "helix-camera-frames");
            // Marked active before the thread starts, so the thread's first wait loop does not
            // exit at once.
            mFrameProcessor.setActive(true);
            mProcessingThread.start();
        }
        return this;
    }

    public void stop() {
        synchronized (mCameraLock) {
            // Deactivating wakes the worker, which then returns even if a frame is still pending.
            if (mFrameProcessor != null) {
                mFrameProcessor.setActive(false);
            }
            if (mProcessingThread != null) {
                try {
                    // Waits for any decode in progress to finish, so no detector is still reading
                    // a buffer when the camera is released below.
                    mProcessingThread.join();
                } catch (InterruptedException e) {
                    Timber.d("Frame processing thread interrupted on release.");
                    // Restores the interrupt flag so the caller can still see it; the camera is
                    // released either way.
                    Thread.currentThread().interrupt();
                }
                mProcessingThread = null;
            }
            // Forgets the buffers so that any callback still delivered is skipped in setNextFrame;
            // the next start allocates new buffers.
            mBytesToByteBuffer.clear();
            if (mCamera != null) {
                mCamera.stopPreview();
                // Clears the callback before release so no further frame reaches the runnable.
                mCamera.setPreviewCallbackWithBuffer(null);
                try {
                    mCamera.setPreviewTexture(null);
                } catch (IOException e) {
                    Timber.e(e, "Failed to clear camera preview.");
                }
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detectors.
     */
    public void release() {
        // stop() enters mCameraLock again, which is allowed because Java monitors are reentrant.
        synchronized (mCameraLock) {
            stop();
            // Detectors are released only after the worker has been joined, so none is released in
            // the middle of a frame.
            for (HelixBarcodeDetector detector : mBarcodeDetectors) {
                detector.release();
            }
        }
    }

    /**
     * Returns the mode last applied or, before any change, the mode given to the builder, even if
     * the camera did not support it.
     */
    public String getFlashMode() {
        return mFlashMode;
    }

    /**
     * Applies the mode to the running camera when it supports it. Returns whether it was applied.
     */
    public boolean setFlashMode(String mode) {
        synchronized (mCameraLock) {
            // With no running camera or a null mode nothing changes and false is returned, so the
            // stored mode is the one the next start will try.
            if (mCamera != null && mode != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                List<String> supported = parameters.getSupportedFlashModes();
                // Devices without a flash report null here, which also leads to false.
                if (supported != null && supported.contains(mode)) {
                    parameters.setFlashMode(mode);
                    mCamera.setParameters(parameters);
                    mFlashMode = mode;
                    return true;
                }
            }
            return false;
        }
    }

    private Camera createCamera() throws IOException {
        // -1 means no camera with the requested facing exists.
        int cameraId = getIdForFacing(mFacing);
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IOException("Could not open camera " + cameraId);
        }
        // Any runtime failure during configuration releases the camera before the exception is
        // rethrown, so a half-configured camera is not left open.
        try {
            Camera.Parameters parameters = camera.getParameters();

            // mPreviewSize is kept because it sizes the callback buffers and the detectors'
            // CameraProperties.
            mPreviewSize = selectPreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            int[] fpsRange = selectPreviewFpsRange(parameters.getSupportedPreviewFpsRange());
            // When the camera reports no fps ranges, the device's default range stays in place.
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            setRotation(camera, parameters, cameraId);

            // Focus and flash are set only when the device lists the mode; otherwise the device
            // defaults remain.
            if (mFocusMode != null && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(mFocusMode)) {
                parameters.setFocusMode(mFocusMode);
            }
            if (mFlashMode != null && parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(mFlashMode)) {
                parameters.setFlashMode(mFlashMode);
            }
            if (mDeviceSpecificCameraParameters != null) {
                // Vendor keys: a device that does not know a key ignores it.
                for (Map.Entry<String, String> entry : mDeviceSpecificCameraParameters.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                        parameters.set(entry.getKey(), entry.getValue());
                    }
                }
            }
            camera.setParameters(parameters);

            CameraProperties cameraProperties = new CameraProperties(mPreviewSize.width, mPreviewSize.height,
                    ImageFormat.NV21, mContext);
            // Each detector gets its own CameraProperties instance holding the chosen size, NV21
            // and the context.
            for (HelixBarcodeDetector detector : mBarcodeDetectors) {
                detector.setCameraProperties(new CameraProperties(cameraProperties.width, cameraProperties.height,
                        cameraProperties.imageFormat, cameraProperties.context));
            }

            // With buffered callbacks the camera fills only buffers handed to it. Two buffers let
            // one be decoded while the next frame is captured; a frame that arrives with no free
            // buffer is not delivered.
            camera.setPreviewCallbackWithBuffer(new CameraPreviewCallback());
            camera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            camera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            return camera;
        } catch (RuntimeException e) {
            camera.release();
            throw e;
        }
    }

    /**
     * Returns the first camera id whose facing matches, or -1 when none does.
     */
    private static int getIdForFacing(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the supported size with the smallest sum of width and height differences, and a tie
     * keeps the earlier size. For 1280x720, 1920x1080 scores 640+360=1000 and 1280x960 scores 240,
     * so 1280x960 wins.
     */
    private Camera.Size selectPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - mRequestedPreviewWidth) + Math.abs(size.height - mRequestedPreviewHeight);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * Ranges are in frames per second times 1000, so 30 fps becomes 30000. Each range scores the
     * distance of both its ends from that value: [15000,30000] scores 15000, and [30000,30000]
     * scores 0 and wins. A null list returns null.
     */
    private int[] selectPreviewFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        int desired = (int) (mRequestedFps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * Combines the display rotation with the sensor orientation. A front camera mirrors, so its
     * angle adds and the preview turns the opposite way: orientation 270 at rotation 0 gives angle
     * 270 and display 90. A back camera subtracts, and 360 is added so the modulo never sees a
     * negative number: orientation 90 at rotation 270 gives 180.
     */
    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int angle;
        int displayAngle;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (cameraInfo.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            angle = (cameraInfo.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // Frame rotation in quarter turns, as the detectors expect.
        mRotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        // Takes effect only when createCamera later calls setParameters.
        parameters.setRotation(angle);
    }

    /**
     * Sizes a buffer from NV21's bits per pixel, rounded up to whole bytes plus one. At 1280x720
     * and 12 bits per pixel that is 11,059,200 bits, giving 1,382,401 bytes. The buffer is
     * registered in mBytesToByteBuffer so the callback can find it again.
     */
    private byte[] createPreviewBuffer(Camera.Size previewSize) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        long sizeInBits = (long) previewSize.height * previewSize.width * bitsPerPixel;
        byte[] byteArray = new byte[(int) Math.ceil(sizeInBits / 8.0d) + 1];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        mBytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    /**
     * Called by the camera for each filled buffer. It only hands the buffer to the runnable, so no
     * decoding happens on the callback.
     */
    private class CameraPreviewCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            mFrameProcessor.setNextFrame(data, camera);
        }
    }

    /**
     * Hands the newest frame to the detectors, one frame at a time, and returns each buffer to the
     * camera once it has been read.
     */
    private class FrameProcessingRunnable implements Runnable {
        /**
         * Timestamps are milliseconds since this runnable was created, which is during start().
         */
        private final long mStartTimeMillis = SystemClock.elapsedRealtime();
        private final Object mLock = new Object();
        private boolean mActive = true;
        private long mPendingTimeMillis;
        /**
         * Counts accepted frames starting at 1 and starts again with each new runnable.
         */
        private int mPendingFrameId = 0;
        private ByteBuffer mPendingFrameData;

        void setActive(boolean active) {
            synchronized (mLock) {
                mActive = active;
                mLock.notifyAll();
            }
        }

        /**
         * A pending frame the worker has not taken yet goes back to the camera before it is
         * replaced. The worker therefore always gets the newest frame, and no buffer is lost.
         */
        void setNextFrame(byte[] data, Camera camera) {
            synchronized (mLock) {
                if (mPendingFrameData != null) {
                    camera.addCallbackBuffer(mPendingFrameData.array());
                    mPendingFrameData = null;
                }
                // Unknown arrays, such as those from before stop() cleared the map, are neither
                // queued nor handed back to the camera.
                if (!mBytesToByteBuffer.containsKey(data)) {
                    Timber.d("Skipping frame: no buffer was allocated for it.");
                    return;
                }
                mPendingTimeMillis = SystemClock.elapsedRealtime() - mStartTimeMillis;
                mPendingFrameId++;
                mPendingFrameData = mBytesToByteBuffer.get(data);
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            ByteBuffer data;
            int frameId;
            long timestamp;
            while (true) {
                synchronized (mLock) {
                    // The loop guards against spurious wakeups, and inactivity wins over a pending
                    // frame.
                    while (mActive && mPendingFrameData == null) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread the same way deactivation does.
                            return;
                        }
                    }
                    if (!mActive) {
                        return;
                    }
                    data = mPendingFrameData;
                    frameId = mPendingFrameId;
                    timestamp = mPendingTimeMillis;
                    // Clearing the pending slot under the lock tells setNextFrame that the worker
                    // now owns this buffer, so setNextFrame must not recycle it.
                    mPendingFrameData = null;
                }
                try {
                    // The detectors come in order of preference (CameraModule): the first operational
                    // one decodes, so ZXing takes over when Google Vision is missing or switched off.
                    for (HelixBarcodeDetector detector : mBarcodeDetectors) {
                        if (detector.isOperational()) {
                            detector.receiveFrame(data, frameId, timestamp, mRotation);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Decoder errors are logged and swallowed so one bad frame does not end the
                    // thread.
                    Timber.d(e, "Frame %d could not be decoded.", frameId);
                } finally {
                    // Not under mCameraLock: stop() holds it while it waits for this thread.
                    Camera camera = mCamera;
                    // Returning the buffer in finally keeps both buffers in circulation even when
                    // decoding throws.
                    if (camera != null) {
                        camera.addCallbackBuffer(data.array());
                    }
                }
            }
        }
    }
}
