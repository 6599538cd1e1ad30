/*
 * Links the LogConfig upload switch, the LogcatCollector that owns the open file, and the
 * LogFileManager that queues archives.
 */
package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;

/**
 * Starts an upload of the logs on disk, including the lines in the file being written.
 */
class LogUploadStarter {
    private static final String TAG = LogUploadStarter.class.getCanonicalName();

    private final LogcatCollector logcatCollector;
    private final LogFileManager logFileManager;
    private final LogConfig logConfig;

    @Inject
    LogUploadStarter(LogcatCollector logcatCollector, LogFileManager logFileManager, LogConfig logConfig) {
        this.logcatCollector = logcatCollector;
        this.logFileManager = logFileManager;
        this.logConfig = logConfig;
    }

    /**
     * Does nothing while uploading is off. Otherwise the file being written is archived (which
     * queues it and the other archives), and every archive not yet queued is queued.
     */
    void maybeUploadLogsToClearDisk() {
        // Checked on every call, so turning uploading off later stops new uploads from here.
        if (!logConfig.isUploadOn()) {
            Log.i(TAG, "Log uploading is off; logs stay on disk.");
            return;
        }
        // Rolling comes first so the open file's lines are archived before the queueing step looks
        // for archives. In the other order, those lines would wait for the next roll.
        logcatCollector.rollFileIfCollecting();
        logFileManager.uploadFilesToClearDisk();
    }
}
