/*
 * Captures a handwritten signature into an offscreen RGB_565 bitmap that is created at the view's
 * first size. Touch events draw line segments onto that bitmap through mCanvas, and onDraw copies
 * the bitmap to the screen. mHasSignature turns true only after a real move, and it gates export.
 * Export goes through getCapturedBitmap, which returns a half-size greyscale copy, and
 * getPNGBytes, which encodes that copy. The view must be laid out before it is drawn or touched,
 * because mBitmap is null until then.
 */
package com.amazon.trans.storeapp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amazon.trans.storeapp.util.IOUtils;

import java.io.ByteArrayOutputStream;

/**
 * Represents View for capturing customer Signature.
 *
 */
public class SignatureView extends View {

    /**
     * Minimum movement, in pixels on either axis, before a segment is drawn. From (10,10), a move
     * to (10.5,10.8) draws nothing and keeps mX/mY, so small moves add up until, say, (10,11)
     * passes.
     */
    private static final float TOUCH_TOLERANCE = 1.0f;
    /**
     * Integer divisor for export size: 800x300 becomes 400x150, and 801 wide also gives 400.
     */
    private static final int DEFAULT_SCALE_RATIO = 2;

    /**
     * Set only by touch_move. A tap with no qualifying move still draws through touch_up but
     * leaves this false, so nothing is exported.
     */
    private boolean mHasSignature;
    private final Paint mPaint;
    private final Canvas mCanvas;
    private Bitmap mBitmap;
    /**
     * Last point drawn to; each segment starts here.
     */
    private float mX;
    private float mY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mHasSignature = false;
        mCanvas = new Canvas();
        mPaint = new Paint(Paint.DITHER_FLAG);

        // Setup the default paint to be used for the signature.
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Width in bitmap pixels; the export halves it along with the image.
        mPaint.setStrokeWidth(2.0f);
    }

    /**
     * Returns a new scaled copy and leaves the source untouched. The copy is redrawn onto itself
     * through a zero-saturation colour matrix, which turns it grey.
     */
    private static Bitmap scaleDownBitmap(Bitmap bitmap, int scalefactor) {
        int reqWidth = bitmap.getWidth() / scalefactor;
        int reqHeight = bitmap.getHeight() / scalefactor;
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        Canvas c = new Canvas(bmp);
        // set saturation to 0 and greyscale it
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint copyPaint = new Paint();
        ColorFilter f = new ColorMatrixColorFilter(cm);
        copyPaint.setColorFilter(f);

        c.drawBitmap(bmp, 0, 0, copyPaint);
        return bmp;
    }

    private static byte[] convertBitmapToPNGBytes(Bitmap bitmap) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        final byte[] pngBytes = outputStream.toByteArray();
        IOUtils.closeQuietly(outputStream);

        return pngBytes;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Allocated only once; later size changes keep the first-size bitmap. RGB_565 has no
        // alpha, so it is filled white as a background.
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            mCanvas.setBitmap(mBitmap); // Set a new mBitmap to canvas
            mCanvas.drawColor(Color.WHITE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    public boolean hasSignature() {
        return mHasSignature;
    }

    /**
     * Wipes strokes by painting white over the same bitmap instead of reallocating it.
     */
    public void clearSignature() {
        if (mCanvas != null) {
            mCanvas.drawColor(Color.WHITE);
            invalidate();
        }

        mHasSignature = false;
    }

    /**
     * Frees the bitmap; onSizeChanged allocates a fresh one on the next size change because
     * mBitmap is null.
     */
    public void release() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        mHasSignature = false;
    }

    /**
     * Null when no stroke has been drawn since creation or the last clear.
     */
    public Bitmap getCapturedBitmap() {
        // scale down bitmap by factor of 2.
        return mHasSignature ? scaleDownBitmap(mBitmap, DEFAULT_SCALE_RATIO) : null;
    }

    /**
     * The scaled copy is recycled after encoding; mBitmap itself is kept. Returns null without a
     * signature.
     */
    public byte[] getPNGBytes() {
        byte[] pngBytes = null;
        final Bitmap bitmap = getCapturedBitmap();
        if (bitmap != null) {
            pngBytes = convertBitmapToPNGBytes(bitmap);
            bitmap.recycle();
        }

        return pngBytes;
    }

    private void touch_start(float x, float y) {
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mCanvas.drawLine(mX, mY, x, y, mPaint);
            mX = x;
            mY = y;
            mHasSignature = true;
        }
    }

    /**
     * Joins the last drawn point to the lift point, so the stroke ends where the finger left.
     */
    private void touch_up(float x, float y) {
        mCanvas.drawLine(mX, mY, x, y, mPaint);
    }

    /**
     * Returning true for every event keeps the move and up events of the gesture coming to this
     * view. Other actions fall through and draw nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up(x, y);
                invalidate();
                break;
        }

        return true;
    }
}
