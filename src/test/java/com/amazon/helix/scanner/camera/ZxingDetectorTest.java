/*
 * Drives the app's CameraFragment end to end on Robolectric: a back camera is registered with the
 * shadow camera, the fragment's texture surface is reported as available so that it opens the
 * camera, and synthetic NV21 frames are pushed through the shadow camera's preview callback. The
 * two shadows take the place of RenderScript's YUV-to-RGB conversion, so the detector gets a
 * bitmap whose grey pixels match the frame's Y plane. Frames are decoded on another thread, so
 * frame waits for the buffer to be handed back before the test asserts anything. The order of
 * frames matters, because the blank frame has to come last.
 */
package com.amazon.helix.scanner.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.view.TextureView;

import com.amazon.helix.R;
import com.amazon.helix.scanner.camera.google.CameraSource;
import com.amazon.helix.ui.workflow.CameraFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera fragment as a workflow screen holds it, with the detectors of the app's graph. The
 * camera is a device: the test brings the fragment's surface up and hands Robolectric's camera a
 * preview frame (NV21) as the device does. Google Vision is not operational here (no Play services),
 * so the frame goes to ZXing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZxingDetectorTest.ShadowYuvAllocation.class, ZxingDetectorTest.ShadowYuvToRgb.class})
public class ZxingDetectorTest {
    // Encoded as Code 128, and expected back verbatim as the listener's barcode text.
    private static final String TRACKING_ID = "TBA123456789000";

    @Test
    public void framesReachTheFragmentListenerOnlyWhenTheyHoldABarcode() {
        // Registering camera 0 as back-facing gives the camera source a camera to open; without it
        // no preview would start and no frame would arrive.
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        final CameraFragment fragment = new CameraFragment();
        // A copy-on-write list, because the listener may add to it from the decoding thread while
        // the test thread reads it.
        final List<String> scans = new CopyOnWriteArrayList<>();
        fragment.registerListener(barcode -> scans.add(barcode.barcodeText));
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        controller.get().getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        final TextureView texture = fragment.getView().findViewById(R.id.texture);
        // Reporting the surface as available at 640x480 is what makes the fragment build its
        // camera source and start the preview.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        final CameraSource source = fragment.getmCameraSourceBuilder().getmCameraSource();
        // The camera is read through reflection from the source's mCamera field.
        final Camera camera = ReflectionHelpers.getField(source, "mCamera");

        final Camera.Size size = camera.getParameters().getPreviewSize();
        // The barcode is drawn at exactly the preview size, so each pixel of the Y plane in frame
        // maps to one cell of the matrix.
        final BitMatrix barcode = new Code128Writer().encode(TRACKING_ID, BarcodeFormat.CODE_128, size.width, size.height);
        frame(camera, barcode);
        assertEquals(Collections.singletonList(TRACKING_ID), scans);

        // While the screen has scanning disabled, a barcode in view is not reported; enabled again, it is.
        fragment.disableScanning();
        frame(camera, barcode);
        // frame has already waited for the buffer to come back, so this frame was processed and
        // the unchanged list means its result was withheld.
        assertEquals(Collections.singletonList(TRACKING_ID), scans);
        fragment.enableScanning();
        frame(camera, barcode);
        assertEquals(Arrays.asList(TRACKING_ID, TRACKING_ID), scans);

        // A blank frame holds no barcode: nothing more reaches the listener. (It goes last: on this
        // host the detector's second, rotated try gets a bitmap without pixels and throws.)
        frame(camera, null);
        assertEquals(Arrays.asList(TRACKING_ID, TRACKING_ID), scans);
        controller.pause().stop().destroy();
    }

    /**
     * Fills one of the camera's buffers with the barcode's grey levels (Y plane, neutral chroma),
     * hands it over and waits until the frame thread gives it back.
     */
    private static void frame(final Camera camera, final BitMatrix barcode) {
        // The shadow keeps the list of buffers added to the camera; the decoding side adds a
        // buffer back when it has finished a frame, and that is how this method sees that the
        // frame is done.
        final List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
        // Done means one more buffer than now, for example the size going from 3 to 4.
        final int handedBack = buffers.size() + 1;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        final byte[] nv21 = buffers.get(0);
        // 128 in every byte sets the interleaved chroma after the Y plane to neutral, so only the
        // luma carries the picture.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The Y plane is row-major, width times height; a set cell becomes 0 (black) and
                // all else 255 (white), and a null barcode gives an all-white frame.
                nv21[y * size.width + x] = (byte) (barcode != null && barcode.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Waits at most 5 seconds, yielding, so a frame that never comes back fails the assertion
        // below rather than hanging the test.
        final long end = System.currentTimeMillis() + 5000;
        while (buffers.size() < handedBack && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue("the frame was not decoded", buffers.size() >= handedBack);
    }

    /**
     * Stand-in for the RenderScript driver, which the host lacks: Robolectric's RenderScript creates
     * the handles but moves no data, so the YUV-to-RGB intrinsic gives an empty bitmap. These keep
     * the input bytes and write the Y plane out as grey pixels.
     */
    @Implements(Allocation.class)
    public static class ShadowYuvAllocation {
        /**
         * Kept per Allocation: bytes on the input allocation through copyFrom, pixels on the
         * output allocation through ShadowYuvToRgb.forEach.
         */
        byte[] bytes;
        int[] pixels;

        @Implementation
        protected void copyFrom(byte[] data) {
            // Cloned, because the test refills the same buffer for the next frame.
            bytes = data.clone();
        }

        @Implementation
        protected void copyTo(Bitmap bitmap) {
            // Writes the whole bitmap from pixels, with a row stride equal to the bitmap's width.
            bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Implements(ScriptIntrinsicYuvToRGB.class)
    public static class ShadowYuvToRgb {
        private Allocation input;

        @Implementation
        protected void setInput(Allocation allocation) {
            input = allocation;
        }

        @Implementation
        protected void forEach(Allocation output) {
            // Reads the NV21 bytes that copyFrom stored on the shadow of the input allocation.
            final byte[] nv21 = ((ShadowYuvAllocation) Shadow.extract(input)).bytes;
            // One pixel per output cell, X times Y, so only the first width times height bytes are
            // read, and those are the Y plane.
            final int[] pixels = new int[output.getType().getX() * output.getType().getY()];
            for (int i = 0; i < pixels.length; i++) {
                // Makes a grey ARGB pixel: the luma byte, taken as unsigned, times 0x010101 copies
                // it into red, green and blue, so 255 gives 0xffffffff and 0 gives 0xff000000.
                pixels[i] = 0xff000000 | (nv21[i] & 0xff) * 0x010101;
            }
            ((ShadowYuvAllocation) Shadow.extract(output)).pixels = pixels;
        }
    }
}
