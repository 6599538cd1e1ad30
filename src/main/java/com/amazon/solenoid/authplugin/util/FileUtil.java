package com.amazon.solenoid.authplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.NonNull;

/**
 * Static helpers that write a bitmap as a JPEG into the app cache, close streams without throwing,
 * and decode image files at a reduced sample size.
 */
public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * Compresses a bitmap to JPEG format, writes the compressed image to a file with a given name,
     * and returns the file
     *
     * @param bitmap a in memory bitmap object which needs to be compressed into a JPEG image
     * @param fileName name of the file in which bitmap is saved as JPEG image
     */
    public static File getJPEGFileFromBitmap(@NonNull final Context context,
                                             @NonNull final Bitmap bitmap,
                                             @NonNull final String fileName,
                                             final int compressionQualityInPercent)
            throws IOException {
        // Compress bitmap to JPEG format
        final ByteArrayOutputStream inMemoryCompressedImage = new ByteArrayOutputStream();
        // The whole JPEG is built in memory before the file is opened; Bitmap.compress expects a
        // quality from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQualityInPercent, inMemoryCompressedImage);
        final byte[] compressedImage = inMemoryCompressedImage.toByteArray();

        // Write JPEG to a file
        final File compressedImageFile = new File(context.getCacheDir(), fileName);
        // Starts null so the finally block can still run when opening the file throws.
        OutputStream out = null;
        try {
            // An existing cache file with the same name is overwritten.
            out = new FileOutputStream(compressedImageFile);
            out.write(compressedImage);
            out.flush();
        } finally {
            // A failure while closing is only logged, so the file is still returned.
            safeCloseOutputStream(out);
        }
        return compressedImageFile;
    }

    /**
     * Safely closes output stream
     *
     * @param outputFileStream Output stream reference
     */
    public static void safeCloseOutputStream(OutputStream outputFileStream) {
        // Null is accepted so a finally block can pass a stream that was never opened.
        if (outputFileStream != null) {
            try {
                outputFileStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Safely closes input stream
     *
     * @param inputStream Input stream reference
     */
    public static void safeCloseInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Doubles the sample size while both halved dimensions still exceed the request, so the result
     * is a power of two and at least 1. For 4000x3000 with 1000x1000 requested, it becomes 2
     * (2000x1500), then 4 (1000x750), and stops because 1000 is not above 1000.
     */
    @VisibleForTesting
    private static int calculateInSampleSize(@NonNull final BitmapFactory.Options options,
                                             final int reqWidth,
                                             final int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Double the sample size, halving both dimensions, while both still exceed the
        // requested height and width.
        while (height > reqHeight && width > reqWidth) {
            inSampleSize *= 2;
            height /= 2;
            width /= 2;
        }

        return inSampleSize;
    }

    /**
     * Decode and sample a captured image file according to the dimensions of the ImageView
     * it'll be displayed in.
     * <p>
     * This method decodes the provided image file twice i.e. first decoding to determine the
     * image size and then decoding again after setting the inSampleSize of the option field to
     * the determined sample size. This method prevents OOM errors when attempting to read a
     * larger image into memory.
     *
     * @param file      the captured image file attempting so be read into memory
     * @param reqWidth  the desired image width
     * @param reqHeight the desired image height
     * @return the scaled down image or top level result after disregarding pixel information
     * in specific lines of the original image
     */
    @Nullable
    public static Bitmap decodeSampledBitmapFromFile(@NonNull final File file,
                                                     final int reqWidth,
                                                     final int reqHeight) {
        FileInputStream inputReader = null;

        try {
            inputReader = new FileInputStream(file);
        } catch (FileNotFoundException exception) {
            Log.e(TAG, "Could not read from image file", exception);
        }

        // Decode only image size to determine proper inSampleSize
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputReader, null, options);
        safeCloseInputStream(inputReader);

        // Calculate sample size and decode actual image
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // A fresh stream is needed because the bounds pass already read the first one.
        try {
            inputReader = new FileInputStream(file);
        } catch (FileNotFoundException exception) {
            Log.e(TAG, "Could not read from image file", exception);
        }

        // Must be reset, otherwise the second pass would again return no pixels.
        options.inJustDecodeBounds = false;

        final Bitmap bitmap = BitmapFactory.decodeStream(inputReader, null, options);
        safeCloseInputStream(inputReader);
        return bitmap;
    }

    /**
     * Decode a file from a given path to an image
     * <p>
     * This method first decodes the file at full size. If that runs out of memory, it decodes
     * the file twice i.e. first decoding to determine the image size and then decoding again
     * after setting the inSampleSize of the option field to the determined sample size.
     *
     * @param filePath  the filepath to image attempting to be read into memory
     * @param reqWidth  the desired image width
     * @param reqHeight the desired image height
     * @return the decoded image, scaled down if the full size did not fit in memory, or null
     * if the sampled decoding failed
     */
    @Nullable
    public static Bitmap decodeSampledBitmapFromFilePath(@NonNull final String filePath,
                                                         final int reqWidth,
                                                         final int reqHeight) {
        // Full-size decode first; reqWidth and reqHeight are used only if this runs out of memory.
        try {
            return BitmapFactory.decodeFile(filePath);
        } catch (OutOfMemoryError e) {
            // Inside the retry, any Exception is logged and null returned; a second
            // OutOfMemoryError is an Error and still propagates.
            try {
                // Decode only image size to determine proper inSampleSize
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);

                // Calculate sample size and decode actual image
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(filePath, options);
            } catch (Exception e2) {
                Log.e(TAG, "Could not read from file path: ", e2);
            }
        }
        // Reached only when the sampled retry threw an Exception.
        return null;
    }
}
