/*
 * Decodes barcodes from NV21 camera frames with ZXing and reports hits straight to a
 * BarcodeProcessor. Each frame is converted to an RGBA Bitmap with RenderScript and decoded as it
 * is. If nothing is found, it is decoded again after a 270-degree rotation, and the first text
 * found is wrapped in a Vision Barcode and passed to the processor's create. While no
 * BarcodeProcessor is set, frames are skipped before any conversion. Frame size comes from the
 * inherited CameraProperties, which getRotatedImage swaps temporarily for quarter-turn rotations.
 */
package com.amazon.helix.scanner.camera.detector;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.amazon.helix.scanner.camera.BarcodeProcessor;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

public class ZxingBarcodeDetector extends HelixBarcodeDetector {
    BarcodeProcessor mBarcodeProcessor;
    Reader mReader;
    RenderScript mRenderScript;

    public ZxingBarcodeDetector() {
        mReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        ((MultiFormatReader) mReader).setHints(hints);
    }

    @Override
    public void receiveFrame(ByteBuffer byteBuffer, int frameId, long timestampMillis, int rotation) throws FormatException, ChecksumException {
        // With no BarcodeProcessor set, because scanning is disabled or was never enabled, the
        // frame is dropped before the costly conversion.
        if (mBarcodeProcessor == null) {
            return;
        }
        // array() needs a heap buffer with an accessible backing array, and the whole array is
        // treated as the NV21 frame of the configured size.
        Bitmap bitmap = yuvToRgb(getRenderScript(), new Nv21Image(byteBuffer.array(), mCameraProperties.width, mCameraProperties.height));
        // The unrotated image is tried first, and a hit returns at once, so at most one barcode is
        // reported per frame.
        Barcode barcode = getBarcode(getRotatedImage(0, bitmap));
        if (barcode != null) {
            mBarcodeProcessor.create(barcode);
            return;
        }
        // Second attempt on the image turned 270 degrees, which catches barcodes lying crosswise
        // to the frame.
        barcode = getBarcode(getRotatedImage(270, bitmap));
        if (barcode != null) {
            mBarcodeProcessor.create(barcode);
        }
    }

    /**
     * NotFoundException means no barcode is in this image and maps to null, while format and
     * checksum errors propagate to the caller. rawValue and displayValue both receive the decoded
     * text, and BarcodeProcessor reads displayValue.
     */
    private Barcode getBarcode(@NonNull BinaryBitmap binaryBitmap) throws FormatException, ChecksumException {
        if (binaryBitmap != null) {
            Result result;
            try {
                result = mReader.decode(binaryBitmap);
            } catch (NotFoundException e) {
                return null;
            }
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            return barcode;
        } else {
            throw new IllegalArgumentException("bitmap is null");
        }
    }

    /**
     * Created lazily on the first frame from the context in CameraProperties and reused for later
     * frames.
     */
    private RenderScript getRenderScript() {
        if (mRenderScript == null) {
            mRenderScript = RenderScript.create(mCameraProperties.context);
        }
        return mRenderScript;
    }

    /**
     * Rotates the bitmap, then reads its pixels into a luminance source. For 270 degrees on a
     * 640x480 frame, createBitmap yields 480x640, and width and height are set to 480 and 640
     * while the pixels are read. They are then restored to 640 and 480, so the shared properties
     * still describe the unrotated frame.
     */
    private BinaryBitmap getRotatedImage(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, mCameraProperties.width, mCameraProperties.height, matrix, false);
        int tempWidth = mCameraProperties.width;
        if (rotation == 90 || rotation == 270) {
            mCameraProperties.width = mCameraProperties.height;
            mCameraProperties.height = tempWidth;
        }
        int[] intArray = new int[mCameraProperties.width * mCameraProperties.height];
        bitmap.getPixels(intArray, 0, mCameraProperties.width, 0, 0, mCameraProperties.width, mCameraProperties.height);
        LuminanceSource luminanceSource = new RGBLuminanceSource(mCameraProperties.width,
                mCameraProperties.height, intArray);
        if (rotation == 90 || rotation == 270) {
            mCameraProperties.height = mCameraProperties.width;
            mCameraProperties.width = tempWidth;
        }
        // HybridBinarizer turns the luminance values into black and white using local thresholds,
        // which ZXing needs before decoding.
        return new BinaryBitmap(new HybridBinarizer(luminanceSource));
    }

    @Override
    public void setProcessor(Detector.Processor<Barcode> processor) {
        // Only a BarcodeProcessor is kept. Any other processor, such as the no-op one, clears the
        // previous processor so no hits are reported.
        if (processor instanceof BarcodeProcessor) {
            mBarcodeProcessor = (BarcodeProcessor) processor;
        } else {
            mBarcodeProcessor = null;
        }
    }

    /**
     * Uses RenderScript's YUV-to-RGB intrinsic. The input is a one-dimensional byte allocation the
     * length of the NV21 array, and the output is a width-by-height RGBA allocation copied into an
     * ARGB_8888 bitmap. New allocations and a new intrinsic are created on every call.
     */
    private static Bitmap yuvToRgb(RenderScript rs, Nv21Image nv21Image) {
        System.currentTimeMillis();

        Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs))
                .setX(nv21Image.nv21ByteArray.length);
        Allocation aIn = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
        aIn.copyFrom(nv21Image.nv21ByteArray);

        Type.Builder rgbType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(nv21Image.width).setY(nv21Image.height);
        Allocation aOut = Allocation.createTyped(rs, rgbType.create());

        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.RGBA_8888(rs));
        yuvToRgbIntrinsic.setInput(aIn);
        yuvToRgbIntrinsic.forEach(aOut);

        Bitmap bmpOut = Bitmap.createBitmap(nv21Image.width, nv21Image.height, Bitmap.Config.ARGB_8888);
        aOut.copyTo(bmpOut);

        return bmpOut;
    }

    /**
     * Pairs the raw NV21 bytes with the frame dimensions for yuvToRgb, holding the array reference
     * as it was given.
     */
    private class Nv21Image {
        public final byte[] nv21ByteArray;
        public final int width;
        public final int height;

        public Nv21Image(byte[] byteArray, int w, int h) {
            nv21ByteArray = byteArray;
            width = w;
            height = h;
        }
    }

    @Override
    public void release() {

    }
}
