/*
 * Adds two decode entry points on top of the inherited auth-plugin FileUtil. The Uri form first
 * copies the content into a fixed file in the cache directory, then decodes that file.
 */
package com.amazon.trans.storeapp.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.amazon.trans.storeapp.StoreApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The auth plugin's file helpers (JPEG from bitmap, stream closing, sampled decoding), with the
 * two decode forms that the document upload calls: from a picked image's Uri and from a path.
 */
public class FileUtil extends com.amazon.solenoid.authplugin.util.FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    public static Bitmap decodeSampledBitmapFromFileUri(Uri fileUri, int reqWidth, int reqHeight) {
        // The picked image is copied into the cache so that it can be read twice for sampling.
        File copy = new File(StoreApp.getContext().getCacheDir(), "picked_image");
        // Both streams start as null, so the finally block can close whichever of them were opened
        // before a failure.
        InputStream in = null;
        OutputStream out = null;
        try {
            in = StoreApp.getContext().getContentResolver().openInputStream(fileUri);
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream. Example: a 10,000-byte image copies in
            // three reads of 4096, 4096 and 1808 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            // Catching RuntimeException as well means a null stream or a denied Uri permission
            // also ends in a logged null result.
            LogUtils.e(TAG, "Could not read the picked image", e);
            return null;
        } finally {
            safeCloseInputStream(in);
            safeCloseOutputStream(out);
        }
        // A File argument selects the inherited File overload, not the String method below.
        return decodeSampledBitmapFromFile(copy, reqWidth, reqHeight);
    }

    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        return decodeSampledBitmapFromFilePath(filePath, reqWidth, reqHeight);
    }
}
