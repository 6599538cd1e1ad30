/*
 * Renders a QR code bitmap off the UI thread and shows it in an ImageView. doInBackground encodes
 * the first props' data with ZXing's QRCodeWriter into a BitMatrix, paints each module into an
 * ARGB pixel array, and wraps that in a Bitmap. Any failure is logged, sent as an analytics event
 * and a caught-exception report, and yields null. onPostExecute runs on the main thread and sets
 * the image only when a bitmap was made and the view still exists.
 */
package com.amazon.helix.qrCode;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.google.common.base.Optional;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class QRCodeGenerator extends AsyncTask<QRCodeGeneratorProps, Void, Bitmap> {

    /**
     * Used for both width and height; the bitmap takes its real dimensions from the returned
     * BitMatrix, not from this value.
     */
    private static final int DEFAULT_SIZE = 200;
    /**
     * Opaque black and opaque white in ARGB, for set and unset modules respectively.
     */
    private static final int DEFAULT_FG_COLOR = 0xFF000000;
    private static final int DEFAULT_BG_COLOR = 0xFFFFFFFF;
    /**
     * Passed as the ZXing margin hint; "0" asks for no quiet zone around the code.
     */
    private static final String DEFAULT_MARGIN = "0";

    /**
     * Held weakly so a pending task does not keep the view, and whatever holds it, from being
     * collected.
     */
    private final WeakReference<ImageView> imageViewReference;

    private final HelixAnalyticsClient helixAnalyticsClient;

    public QRCodeGenerator(final ImageView imageView, final HelixAnalyticsClient helixAnalyticsClient) {
        imageViewReference = new WeakReference<>(imageView);
        this.helixAnalyticsClient = helixAnalyticsClient;
    }

    @Override
    protected Bitmap doInBackground(QRCodeGeneratorProps... props) {
        try {
            // Only the first props element is read; an empty array throws here and is handled by
            // the catch like any other failure.
            return getQRCodeBitmap(props[0]);
        } catch (Exception e) {
            Timber.e(e, "Caught exception while getting QR code bitmap.");
            helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.QR_CODE_GENERATION_ERROR));
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
        // Return null if doInBackground fails.
        return null;
    }

    @Override
    protected void onPostExecute(@Nullable Bitmap qrCodeBitmap) {
        if (this.imageViewReference != null) {
            final ImageView imageView = imageViewReference.get();
            // Skips silently when the view was collected or generation failed and returned null.
            if (imageView != null && qrCodeBitmap != null) {
                imageView.setImageBitmap(qrCodeBitmap);
            }
        }
    }

    private Bitmap getQRCodeBitmap(QRCodeGeneratorProps props) throws WriterException {
        final QRCodeWriter writer = new QRCodeWriter();

        final Map<EncodeHintType, Object> hints = new HashMap<>();
        // A null margin on the props falls back to the default; the same pattern applies to size
        // and both colors below.
        hints.put(EncodeHintType.MARGIN, Optional.fromNullable(props.getMargin()).or(DEFAULT_MARGIN));
        final int size = Optional.fromNullable(props.getSize()).or(DEFAULT_SIZE);
        final BitMatrix bitMatrix =
                writer.encode(props.getData(), BarcodeFormat.QR_CODE, size, size, hints);
        final int width = bitMatrix.getWidth();
        final int height = bitMatrix.getHeight();
        // Row-major layout, so pixel (x, y) is at index y * width + x; a 200x200 matrix gives
        // 40000 entries.
        final int[] pixels = new int[width * height];
        final int fgColor = Optional.fromNullable(props.getFgColor()).or(DEFAULT_FG_COLOR);
        final int bgColor = Optional.fromNullable(props.getBgColor()).or(DEFAULT_BG_COLOR);
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? fgColor : bgColor;
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
