/** Stand-in for the metrics client's Priority: the priority a metric event is recorded with. */
package com.amazon.client.metrics.thirdparty;

public enum Priority {
    NORMAL,
    HIGH
}
