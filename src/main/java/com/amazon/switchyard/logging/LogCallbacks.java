package com.amazon.switchyard.logging;

/**
 * Hooks the host app may supply to LogManager.initialize.
 */
public interface LogCallbacks {
    /**
     * Text written under [ApplicationMetaData] at the top of each new log file, or null for none.
     */
    String getCustomHeader();
}
