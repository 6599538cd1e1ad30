/*
 * Keeps the log manager running by watching its internal processing thread from a separate
 * background thread. The private logProcessingThread field of LogManager is resolved once by
 * reflection and read again on every pass of an endless loop. If the field is null, a metric is
 * emitted and the loop sleeps before checking again. Otherwise the loop blocks until that thread
 * ends, then emits a metric, stops the service through LogManagerWrapper, waits, and asks the
 * wrapper to re-enable upload from the last known network state. Any exception, including an
 * interrupt, ends the loop for good after it is logged and reported as a metric.
 */
package com.amazon.helix.config.diagnostics.logs;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.switchyard.logging.LogManager;

import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * This class's responsibility is to watch over the state of the LogManager logProcessingThread, and disable and re-enable it
 * whenever the logProcessingThread is killed.
 */
public class LogManagerWatcher {
    /**
     * Shared by all instances; if the field does not exist, the static initializer throws, so
     * loading this class fails.
     */
    private static Field logProcessingThread;
    private final LogManagerWrapper logManagerWrapper;
    private final MetricUtils metricUtils;
    private final int millisecondsToWaitAfterLogManagerRestart;
    private final boolean isLogUploadDisabled;
    /**
     * Set only by start; calling start twice launches a second watcher thread and this field keeps
     * only the newer one.
     */
    private Thread thread;


    @Inject
    public LogManagerWatcher(LogManagerWrapper logManagerWrapper,
                             MetricUtils metricUtils,
                             @Named("milliseconds.wait.log.manager.restart") int millisecondsToWaitAfterLogManagerRestart,
                             @Named("isLogUploadDisabled") boolean isLogUploadDisabled) {
        this.logManagerWrapper = logManagerWrapper;
        this.metricUtils = metricUtils;
        this.millisecondsToWaitAfterLogManagerRestart = millisecondsToWaitAfterLogManagerRestart;
        this.isLogUploadDisabled = isLogUploadDisabled;
    }

    static {
        try {
            logProcessingThread = LogManager.class.getDeclaredField("logProcessingThread");
            logProcessingThread.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    public void start() {
        if (isLogUploadDisabled) {
            return;
        }

        thread = new Thread(this::run);
        thread.start();
    }

    /**
     * Public, so calling it directly blocks the caller until an exception breaks the endless loop.
     */
    public void run() {
        try {
            //noinspection InfiniteLoopStatement
            while (true) {
                watchAndMonitor();
            }
        } catch (Exception e) {
            Timber.e(e, "The log watching process was unexpectedly interrupted. Shutting down now.");
            metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_WATCHER_ERROR, "run");
        }
    }

    private void watchAndMonitor() throws IllegalAccessException, InterruptedException {
        // The field is read again on each pass so a processing thread created by a restart is the
        // one waited on next.
        Thread logProcessingThreadInstance = (Thread) logProcessingThread.get(LogManager.getInstance());
        if (logProcessingThreadInstance == null) {
            metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_WATCHER_NO_LOGGING_WORKING, "watchAndMonitor");
            // Sleeping here keeps a null field from turning the loop into a busy spin.
            Thread.sleep(millisecondsToWaitAfterLogManagerRestart);
            return;
        }

        // join returns only when the processing thread has terminated, so each pass restarts at
        // most once per thread death.
        logProcessingThreadInstance.join();
        metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_DEAD_RESTARTING, "watchAndMonitor");
        logManagerWrapper.stopLogManager();
        // The wait sits between stop and re-enable, giving the stopped service this many
        // milliseconds before attemptToReenableUpload runs initializeLogManager again.
        Thread.sleep(millisecondsToWaitAfterLogManagerRestart);
        logManagerWrapper.attemptToReenableUpload();
    }
}
