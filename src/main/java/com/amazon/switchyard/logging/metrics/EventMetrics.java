/*
 * Five metric keys, defined only by their constant names and carrying no values.
 */
package com.amazon.switchyard.logging.metrics;

/**
 * Numeric metrics attached to the logging SDK's analytics events.
 */
public enum EventMetrics {
    DURATION,
    FILE_SIZE,
    ITEM_COUNT,
    PAYLOAD_SIZE,
    SUCCESS
}
