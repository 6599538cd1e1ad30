package com.amazon.trans.storeapp.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * IOUtils class consists of utility methods pertaining to IO Interfaces.
 * 
 */
public class IOUtils {

    private static final String TAG = "IOUtils";

    /**
     * Closes the given instance and ignores any exception thrown while closing.
     * Does nothing if the instance is null.
     *
     * @param instance - instance to be closed quietly.
     */
    public static void closeQuietly(final Closeable instance) {
        if (instance != null) {
            try {
                // Every exception from close, including runtime ones, is discarded.
                instance.close();
            } catch (final Exception e) {
                // Do nothing.
            }
        }
    }
    
    /**
     * Retrives the String from argument InputStream.
     * 
     * @param inputStream the InputStream.
     * @return the String representation of argument InputStream if the same if not null,
     *         otherwise null. 
     */
    public static String getStringFromStream(InputStream inputStream) {

        String text = null;
        if (null != inputStream) {
            BufferedReader reader = null;
            try {
                // Uses the platform default charset. Closing the reader also closes the caller's
                // stream.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators and none are re-added, so "a\nb" becomes
                    // "ab".
                    builder.append(line);
                }
                text = builder.toString();

            } catch (IOException e) {
            	// On a read error, partial text is discarded and null is returned.
            	LogUtils.e(TAG, "exception at getStringFromStream: " + LogUtils.getStackTrace(e));
            } finally {
                // closing the reader
                closeQuietly(reader);
            }
        }
        return text;
    }

}
