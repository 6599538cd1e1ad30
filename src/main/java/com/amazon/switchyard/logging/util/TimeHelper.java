/*
 * Holds no state, and each call reads a system clock directly. Wall-clock time jumps when the
 * device clock is changed. Uptime only moves forward, which makes it the clock for intervals and
 * Handler scheduling.
 */
package com.amazon.switchyard.logging.util;

import android.os.SystemClock;

import javax.inject.Inject;

/**
 * Wraps the two clocks the SDK reads, so they can be replaced in tests.
 */
public class TimeHelper {

    @Inject
    public TimeHelper() {
    }

    /**
     * Wall-clock time in milliseconds since the epoch.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since boot, not counting deep sleep; the clock Handler.postAtTime uses.
     */
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
