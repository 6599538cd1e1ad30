/** Stand-in for the metrics client's Channel: the channel a metric event is recorded on. */
package com.amazon.client.metrics.thirdparty;

public enum Channel {
    ANONYMOUS
}
