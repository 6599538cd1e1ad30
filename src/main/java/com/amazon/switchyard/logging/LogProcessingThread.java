/*
 * Wraps a LogcatCollector in a named thread. run() hands the collector the start latch and blocks
 * in collectLogs, while the other methods forward to the collector from the calling thread.
 */
package com.amazon.switchyard.logging;

import javax.inject.Inject;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the logcat collection loop. A Thread starts only once, so LogManager takes a new one for
 * every start; the thread ends when logcat ends or stopProcessing is called.
 */
class LogProcessingThread extends Thread {
    /**
     * Shared across threads: stopProcessing and rollFileIfCollecting act on it while run() is
     * still inside collectLogs.
     */
    private final LogcatCollector logcatCollector;
    /**
     * Counted down once logcat runs and its output is being read.
     */
    final CountDownLatch logStartedLatch = new CountDownLatch(1);

    @Inject
    LogProcessingThread(LogcatCollector logcatCollector) {
        // The class's simple name becomes the thread name, which is what thread dumps show.
        super(LogProcessingThread.class.getSimpleName());
        this.logcatCollector = logcatCollector;
    }

    @Override
    public void run() {
        logcatCollector.collectLogs(logStartedLatch);
    }

    /**
     * Ends logcat, which ends the collection loop and with it this thread.
     */
    void stopProcessing() {
        logcatCollector.stopCollectingLogs();
    }

    void rollFileIfCollecting() {
        logcatCollector.rollFileIfCollecting();
    }
}
