/*
 * Runs `logcat -v threadtime` as a child process and reads its output line by line. Lines
 * containing any of three markers are dropped, and the rest are appended to the active log file
 * supplied by LogFileManager. When the next line would push a file past the configured rotated
 * size, the current file is handed over for archiving and a fresh active file is opened. Three
 * locks split the work: collection runs, file output state, and process start/stop. collectLogs
 * blocks until the logcat stream ends (for example after stopCollectingLogs), then closes the
 * writer and clears the process and file state.
 */
package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.amazon.switchyard.logging.util.LogConstants;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Charsets;
import com.google.common.io.Closer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import javax.annotation.Nonnull;

/**
 * This class pulls in the raw logcat output filters them, and sends them along to be logged.
 */
@Singleton
class LogcatCollector {
    private static final String TAG = LogcatCollector.class.getName();
    private final LogFileManager logFileManager;

    /**
     * Guards writer, currentLogFile and currentLogFileLength. These are shared by the collection
     * thread and by external callers of rollFileIfCollecting and rollFile.
     */
    private final Object logOutputLock = new Object();
    /**
     * Makes a second collectLogs call wait until the previous run has finished its finally block.
     */
    private final Object logCollectionLock = new Object();
    private final Object logcatStartStopLock = new Object();

    /**
     * Starts at the file's on-disk length when the file is opened. It then grows by line length
     * plus one for the newline of each line written.
     */
    private long currentLogFileLength = 0L;
    private File currentLogFile;
    private BufferedWriter writer;
    private Process logcatProcess;
    /**
     * The threadtime format makes each line carry date, time, process id, thread id, priority and
     * tag.
     */
    static final String[] LOGCAT_CONTINUOUS_LOG_OUTPUT_COMMAND = {"logcat", "-v", "threadtime"};
    private final LogConfig logConfig;

    @Inject
    LogcatCollector(LogConfig logConfig, LogFileManager logFileManager) {
        this.logConfig = logConfig;
        this.logFileManager = logFileManager;
    }

    /**
     * @param logStartedLatch will countdown the latch when it's ready to process log
     *                        messages.
     **/
    void collectLogs(CountDownLatch logStartedLatch) {
        synchronized (logCollectionLock) {
            Closer closer = Closer.create();
            try {
                BufferedReader reader = closer.register(getLogcatReader());
                // Counted down only after the process has started and its reader exists. If
                // getLogcatReader throws, the latch is never counted down.
                logStartedLatch.countDown();
                String line = null;
                // readLine returns null once logcat's stdout closes, for example after the process
                // is destroyed, and that ends collection.
                while ((line = reader.readLine()) != null) {
                    // Skip lines containing these markers.
                    if (line.contains("isSBSettingEnabled")) {
                        continue;
                    }
                    if (line.contains("System.out")) {
                        continue;
                    }
                    if (line.contains("ViewRootImpl")) {
                        continue;
                    }
                    writeLogLine(line);
                }
            } catch (IOException e) {
                Log.w(TAG, "Could not read log input stream", e);
            } catch (Exception e) {
                Log.w(TAG, "Catastrophic error in logging framework.", e);
            } finally {
                try {
                    closer.close();
                } catch (IOException ex) { }
                // Cleanup happens under the output lock, so a concurrent rollFileIfCollecting sees
                // currentLogFile as null and does nothing. The last open file is closed here but
                // not passed to onLogFileReadyForArchive.
                synchronized (logOutputLock) {
                    if (writer != null) {
                        try {
                            writer.flush();
                            writer.close();
                        } catch (IOException ex) {
                            Log.e("TAG", "IOException closing log file", ex);
                        }
                    }
                    writer = null;
                    currentLogFile = null;
                    try {
                        // waitFor after destroy lets the child process exit before its reference
                        // is dropped; any exception here is ignored.
                        logcatProcess.destroy();
                        logcatProcess.waitFor();
                    } catch (Exception e) {
                    }
                    logcatProcess = null;
                }
            }
        }
    }

    /**
     * Run logcat and get the stdout buffered reader.
     */
    BufferedReader getLogcatReader() throws IOException {
        synchronized (logcatStartStopLock) {
            // The process is stored in the field so stopCollectingLogs can destroy it.
            Process process = logcatProcess = runLogcatCommand(LOGCAT_CONTINUOUS_LOG_OUTPUT_COMMAND);
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, Charsets.UTF_8);
            return new BufferedReader(isr);
        }
    }

    @VisibleForTesting
    Process runLogcatCommand(@Nonnull String[] logcatCommand) throws IOException {
        synchronized (logcatStartStopLock) {
            // redirectErrorStream merges logcat's stderr into the same stream, so error output is
            // read and written as ordinary lines.
            return new ProcessBuilder().command(logcatCommand).redirectErrorStream(true).start();
        }
    }

    /**
     * Writes the log line to the end of the file and moves to the next file if the current one
     * is too big.
     */
    @VisibleForTesting
    void writeLogLine(String logLine) throws IOException {
        // A line longer than a whole file is dropped, because rolling to a new file would never
        // make room for it. The check uses the string's character count.
        if (logLine.length()> logConfig.getRotatedLogFileSize()) {
            String oversizeLineLog = String.format(Locale.US, "Dropped log line because it's length:%d bytes was too big to fit in a file.",
                                                   logLine.length());
            Log.w(TAG, oversizeLineLog);
            return;
        }
        synchronized (logOutputLock) {
            // Rolls when nothing is open or when the line plus its newline would exceed the limit.
            // With a limit of 100 and 90 already written, a 9-character line gives 90+9+1=100 and
            // is written. The next line of any length gives at least 101 and forces a roll first.
            if ((writer == null) || (currentLogFile == null) || ((currentLogFileLength + logLine.length() + 1) > logConfig.getRotatedLogFileSize())) {
                rollFile();
            }
            writer.write(logLine);
            writer.newLine();
            currentLogFileLength += (logLine.length() + 1);
        }
    }

    /**
     * Rolls the log file if we are in the middle of collecting them.
     * If we aren't collecting logs, nothing happens.
     */
    void rollFileIfCollecting() {
        synchronized (logOutputLock) {
            // Only rolls while a file is open, meaning collection is active; an IOException from
            // the roll is swallowed.
            if (currentLogFile != null) {
                try {
                    rollFile();
                } catch (IOException ex) { }
            }
        }
    }

    /**
     * Closes the current log file, hands it over for archiving and opens the active log file
     * for appending.
     */
    void rollFile() throws IOException {
        synchronized (logOutputLock) {
            // The old writer is flushed and closed before its file is handed for archiving, so the
            // archived file holds every buffered line.
            if (writer != null) {
                writer.flush();
                writer.close();
            }
            if (currentLogFile != null) {
                logFileManager.onLogFileReadyForArchive(currentLogFile);
            }

            // Set up our new file
            currentLogFile = logFileManager.getActiveLogFile();
            // The file is opened for appending, so counting resumes from its existing size rather
            // than from zero.
            currentLogFileLength = currentLogFile.length();
            // append
            OutputStream os = new FileOutputStream(currentLogFile, true);
            OutputStreamWriter osw = new OutputStreamWriter(os, LogConstants.CHARSET_UTF8);
            writer = new BufferedWriter(osw);
        }
    }

    /**
     * Stops the running logcat process.
     */
    void stopCollectingLogs() {
        synchronized (logcatStartStopLock) {
            try {
                // Destroying the process closes its output, which ends the read loop in
                // collectLogs and triggers that method's cleanup. Any exception from destroy is
                // ignored.
                logcatProcess.destroy();
            } catch (Exception e) { }
        }
    }
}
