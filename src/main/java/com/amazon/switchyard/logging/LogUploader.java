package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.NotThreadSafe;

import org.apache.http.HttpStatus;

/**
 * Class responsible for preparing logs and headers to be uploaded and issuing upload requests.
 */
@NotThreadSafe
class LogUploader {

    private static final String TAG = LogUploader.class.getCanonicalName();
    /**
     * One worker thread, so uploads run one at a time in submission order. A file queued behind
     * another waits through that file's retries and sleeps.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final LogUploaderRetryHelper logUploaderRetryHelper;
    private final LogHeader logHeader;

    /**
     * Construct a LogUploader.
     *
     * @param logUploaderRetryHelper The LogUploaderRetryHelper used to upload log files.
     * @param logHeader The LogHeader used to add/extract headers of logs.
     */
    @Inject
    @VisibleForTesting
    LogUploader(
            LogUploaderRetryHelper logUploaderRetryHelper,
            LogHeader logHeader) {
        this.logUploaderRetryHelper = logUploaderRetryHelper;
        this.logHeader = logHeader;
    }

    /**
     * Asynchronously upload log data.
     *
     * @param logFile The log file to be uploaded.
     * @param listener The listener to be notified when the upload has succeeded or failed.
     */
    void uploadLogsAsync(final File logFile, final UploadObserver listener) {

        // The listener is called on the executor thread, exactly once per call. Success requires
        // uploadLogSync to return true; a false result or any Exception leads to onUploadFailed.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (uploadLogSync(logFile)) {
                        listener.onUploadSucceeded(logFile);
                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception uploading. ", e);
                }
                listener.onUploadFailed(logFile);
            }
        });
    }

    /**
     * Synchronously upload log data.
     *
     * @param logFile The log file to be uploaded.
     * @return True if uploading was successful or the logFile was empty; false otherwise.
     */
    private boolean uploadLogSync(File logFile) {

        // An empty file counts as a successful upload, so the observer handles it like an uploaded
        // file.
        if (logFile.length() == 0) {
            return true; // we won't upload files with 0 length
        }

        LogContentAndHeader logContentAndHeader = resolveLogContentAndHeader(logFile);

        return logUploaderRetryHelper.uploadLogData(logContentAndHeader);
    }

    /**
     * Reads the log file and resolves the header to upload it with.
     *
     * @param logFile The log file.
     */
    private LogContentAndHeader resolveLogContentAndHeader(File logFile) {
        LogHeader.Header header = logHeader.readMetadata(logFile);

        String logs;

        // Without stored metadata, a new header is created and prepended, so the uploaded text
        // begins with it. Otherwise the file already carries its metadata and is read as is.
        if (header == null) {
            // create a header since none were found
            header = logHeader.createHeader();
            logs = readLogAndPrependHeader(header, logFile);
        } else {
            header = maybeSwapHeaderForOneWithUserId(header);
            logs = readLog(logFile);
        }

        return new LogContentAndHeader(logs, header);
    }

    /**
     * An old user may have a header with a null user id. In this case we want to overwrite that
     * header with one with a user id. Otherwise, leave it as its original header.
     * @param headerWithoutUserId Header whose user id may be null.
     * @return Header with a non-empty user id.
     */
    final LogHeader.Header maybeSwapHeaderForOneWithUserId(LogHeader.Header headerWithoutUserId) {
        // A null or empty user id is replaced with a freshly created header. The file content,
        // including its stored metadata, is not rewritten.
        if (headerWithoutUserId.userId == null || headerWithoutUserId.userId.isEmpty()) {
            return logHeader.createHeader();
        } else {
            return headerWithoutUserId;
        }
    }

    /**
     * Browse through log file and prepend file content with header.
     *
     * @param header The header to be used.
     * @param logFile The file from which to read.
     */
    private String readLogAndPrependHeader(LogHeader.Header header, File logFile) {
        Closer closer = Closer.create();
        try {
            byte[] headerBytes = logHeader.createMetadata(header).getBytes(Charsets.UTF_8);
            // Only a starting capacity; the ByteArrayOutputStream grows if the file is larger by
            // the time it is copied.
            int totalSize = (int) logFile.length() + headerBytes.length;

            ByteArrayOutputStream byteArrayOutputStream =
                    closer.register(new ByteArrayOutputStream(totalSize));
            FileInputStream fileInputStream = closer.register(new FileInputStream(logFile));

            // Prepend the header to the log
            byteArrayOutputStream.write(headerBytes);

            // Write the rest of the file
            ByteStreams.copy(fileInputStream, byteArrayOutputStream);

            // A null return on the catch paths reaches uploadLogData, where content.length()
            // throws. uploadLogsAsync catches that and reports onUploadFailed.
            return byteArrayOutputStream.toString("UTF-8");
        } catch (FileNotFoundException e) {
            Log.w(TAG, "Could not find log file", e);
            return null;
        } catch (IOException e) {
            Log.w(TAG, "IOException occurred while processing log file", e);
            return null;
        } finally {
            try {
                // Closes both registered streams on every path. A close failure is only logged and
                // does not change the returned value.
                closer.close();
            } catch (IOException e) {
                Log.w(TAG, "Could not close FileInputStream or ByteArrayOutputStream", e);
            }
        }
    }

    /**
     * Simply read the log file.
     *
     * @param logFile The file from which to read.
     */
    private String readLog(File logFile) {
        Closer closer = Closer.create();
        try {
            int totalSize = (int) logFile.length();
            ByteArrayOutputStream byteArrayOutputStream =
                    closer.register(new ByteArrayOutputStream(totalSize));
            FileInputStream fileInputStream = closer.register(new FileInputStream(logFile));

            // Write the rest of the file
            ByteStreams.copy(fileInputStream, byteArrayOutputStream);

            return byteArrayOutputStream.toString("UTF-8");
        } catch (FileNotFoundException e) {
            Log.w(TAG, "Could not find log file", e);
            return null;
        } catch (IOException e) {
            Log.w(TAG, "IOException occurred while processing log file", e);
            return null;
        } finally {
            try {
                closer.close();
            } catch (IOException e) {
                Log.w(TAG, "Could not close FileInputStream or ByteArrayOutputStream", e);
            }
        }
    }

    /**
     * The interface an observer of log uploading should implement in order to be notified after
     * the upload attempt has completed, or failed.
     */
    interface UploadObserver {
        public void onUploadSucceeded(File file);

        public void onUploadFailed(File file);
    }

    /**
     * A class that contains the Logs and Header and can easily be passed around.
     */
    @VisibleForTesting
    static class LogContentAndHeader {
        final String content;
        final LogHeader.Header header;

        LogContentAndHeader(final String content, final LogHeader.Header header) {
            this.content = content;
            this.header = header;
        }
    }

    /**
     * Class for retrying failed log uploads.
     */
    @VisibleForTesting
    static class LogUploaderRetryHelper {

        /**
         * A fixed 3000 ms wait after each attempt that neither succeeds nor returns 500.
         */
        private static final long REQUEST_RETRY_DURATION_MILLIS =
                TimeUnit.SECONDS.toMillis(3);
        private final LogConfig logConfig;
        @VisibleForTesting
        CloudWatchLogUploader cloudwatchLogUploader;

        /**
         * Construct a LogUploaderRetryHelper.
         *
         * @param logConfig The LogConfig providing the maximum number of upload attempts.
         * @param cloudwatchLogUploader The CloudWatchLogUploader used to upload logs.
         */
        @Inject
        @VisibleForTesting
        LogUploaderRetryHelper(LogConfig logConfig, CloudWatchLogUploader cloudwatchLogUploader) {
            this.logConfig = logConfig;
            this.cloudwatchLogUploader = cloudwatchLogUploader;
        }

        /**
         * Attempt to upload log data, retrying based on the number of retry attempts in
         * {@link LogConfig} or until no retry is needed based on the response received.
         *
         * @return True if the upload succeeded or there was nothing to upload; false otherwise.
         */
        boolean uploadLogData(LogContentAndHeader contentAndHeader) {
            final String logData = contentAndHeader.content;
            final LogHeader.Header header = contentAndHeader.header;
            // Does not upload if the data size is 0
            if (logData.length() == 0) {
                return true;
            }
            // A count of 0 or less makes no attempt and returns false. The sleep also follows the
            // last attempt. For example, a count of 3 with three 503 responses gives three posts
            // and three 3 s waits, about 9 s, then false.
            for (int i = 0; i < logConfig.getMaxLogUploadRetryCount(); ++i) {
                final int responseCode;
                try {
                    // Any exception from postLogs ends all remaining attempts.
                    responseCode = cloudwatchLogUploader.postLogs(header, logData);
                } catch (final Exception e) {
                    // Give up
                    Log.w(TAG, "Exception occurred while uploading logs", e);
                    return false;
                }

                // Only 200 counts as success, and 500 stops retrying at once. Every other code,
                // including other 2xx and 4xx codes, is retried.
                if (responseCode == HttpStatus.SC_OK) {
                    return true;
                } else if (responseCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                    return false;
                }

                try {
                    // An interrupt during the wait ends the remaining attempts with false.
                    Thread.sleep(REQUEST_RETRY_DURATION_MILLIS);
                } catch (final InterruptedException e) {
                    // Give up
                    Log.w("Log upload interrupted", e);
                    return false;
                }
            }
            return false;
        }
    }
}
