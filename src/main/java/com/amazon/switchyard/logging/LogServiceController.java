/*
 * Lets dependants start, stop and query log collection without holding LogManager itself.
 */
package com.amazon.switchyard.logging;

/**
 * Starts and stops the collection of logs; LogManager implements it.
 */
public interface LogServiceController {
    void startService();

    void stopService();

    boolean isServiceRunning();
}
