package com.amazon.trans.storeapp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.ResUtils;

/**
 * This view is overlaid on top of the camera preview. It draws the brackets
 * of the scan area, the scan prompt text and a barcode image, or the result
 * bitmap once one is set.
 *
 */
public final class ViewfinderView extends View {

    // Barcode image drawn below the scan area
    private final Bitmap barcodeBmp;

    /**
     * The text baseline sits this far above scanArea.bottom.
     */
    private final int basepad;

    private final String scanText;

    /**
     * Extra pixels added after each character. This only applies in LTR layouts.
     */
    private final int letterSpacing;

    // Used to draw text prompt for scanner
    private final int fontSize;

    // Used to draw the scan area brackets
    private final int pad1;

    // Used to draw the scan area brackets
    private final int pad2;

    // Used to draw the scan area brackets
    private final int pad3;

    // Used to shift the barcode image to the left
    private final int imgleftpad;

    // Used to shift the barcode image to the top
    private final int imgtoppad;

    // Used to position the bracket for scan area
    private final int padding;

    private final int thickness;

    /**
     * 0xA0 is an alpha of 160 out of 255.
     */
    private static final int CURRENT_POINT_OPACITY = 0xA0;

    private final int resultColor;

    private final int laserColor;

    private final int maskColor;

    private final Paint paint;

    private Bitmap resultBitmap;

    public ViewfinderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        laserColor = ResUtils.getColor(R.color.viewfinder_laser);

        padding = (int) ResUtils.getDimen(R.dimen.viewfinder_padding);
        thickness = (int) ResUtils.getDimen(R.dimen.viewfinder_line_thickness);

        pad1 = (int) ResUtils.getDimen(R.dimen.viewfinder_pad1);
        pad2 = (int) ResUtils.getDimen(R.dimen.viewfinder_pad2);
        pad3 = (int) ResUtils.getDimen(R.dimen.viewfinder_pad3);
        imgleftpad = (int) ResUtils.getDimen(R.dimen.viewfinder_img_start);
        imgtoppad = (int) ResUtils.getDimen(R.dimen.viewfinder_img_top);
        basepad = (int) ResUtils.getDimen(R.dimen.viewfinder_font_text_base_pad);
        letterSpacing = (int) ResUtils.getDimen(R.dimen.viewfinder_scan_letter_spacing);
        fontSize = (int) ResUtils.getDimen(R.dimen.viewfinder_font_size);

        scanText = ResUtils.getString(R.string.scan_overlay);

        // Decoded once and kept for the whole life of the view.
        barcodeBmp = BitmapFactory.decodeResource(getResources(), R.drawable.barcode);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(final Canvas canvas) {
        // Uses the view's position in its parent, inset by padding on every side.
        final Rect scanArea = new Rect(getLeft() + padding, getTop() + padding, getRight() - padding, getBottom() - padding);

        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        if (resultBitmap == null) {
            paint.setColor(laserColor);
            paint.setAlpha(0x66);

            // Each horizontal bar runs from pad2 to pad1 in from its corner, so it only has a
            // width when pad1 is greater than pad2. The vertical bars run from pad2 to pad3.
            canvas.drawRect(scanArea.left + pad2, scanArea.top, scanArea.left + pad1, scanArea.top + thickness, paint);
            canvas.drawRect(scanArea.left + pad2, scanArea.bottom, scanArea.left + pad1, scanArea.bottom + thickness, paint);

            canvas.drawRect(scanArea.left, scanArea.top + pad2, scanArea.left + thickness, scanArea.top + pad3, paint);
            canvas.drawRect(scanArea.left, scanArea.bottom - pad3, scanArea.left + thickness, scanArea.bottom - pad2, paint);

            canvas.drawRect(scanArea.right - thickness, scanArea.top + pad2, scanArea.right, scanArea.top + pad3, paint);
            canvas.drawRect(scanArea.right - thickness, scanArea.bottom - pad3, scanArea.right, scanArea.bottom - pad2, paint);

            canvas.drawRect(scanArea.right - pad1, scanArea.top, scanArea.right - pad2, scanArea.top + thickness, paint);
            canvas.drawRect(scanArea.right - pad1, scanArea.bottom - thickness, scanArea.right - pad2, scanArea.bottom, paint);

            paint.setAlpha(0xA6);
            paint.setTextSize(fontSize);

            // Integer half of scanArea.right plus pad2. For example, a right edge of 1000 gives
            // 500 + pad2.
            float start = scanArea.right / 2 + pad2;
            float y = scanArea.bottom - basepad;

            // Holds one advance width per char, in the same order as toCharArray.
            final float[] widths = new float[scanText.length()]; // preallocated array of widths
            paint.getTextWidths(scanText, widths);

            // RTL text is drawn as a single string, with no letter spacing, so it is laid out as a
            // whole.
            if (getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.drawText(scanText, start, y, paint);
            } else {
                // Draw text character by character with extra letter spacing
                int i = 0;
                for (final char c : scanText.toCharArray()) {
                    canvas.drawText(c + "", start, y, paint);
                    // Advances by the glyph width plus the spacing. For example, a width of 20 and
                    // spacing of 4 moves the next character 24px along.
                    start += widths[i] + letterSpacing;
                    i++;
                }
            }

            // Resets the alpha to opaque so the barcode image is not drawn with the text's alpha.
            paint.setAlpha(0xFF);

            // Draw the barcode image
            canvas.drawBitmap(barcodeBmp, scanArea.right / 2 - imgleftpad, scanArea.bottom - imgtoppad, paint);

        } else {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            // A null source rectangle draws the whole bitmap, scaled to fill scanArea.
            canvas.drawBitmap(resultBitmap, null, scanArea, paint);
        }
    }

    /**
     * Draw a result bitmap instead of the live scanning display.
     *
     * @param res
     *            the result bitmap to draw the result
     */
    public void drawResultBitmap(final Bitmap res) {
        // Passing null brings back the brackets, prompt and barcode image on the next draw.
        resultBitmap = res;
        invalidate();
    }

}
