/** Stand-in for the metrics client's NullMetricsFactory: a MetricsFactory that discards what it is given. */
package com.amazon.client.metrics.common;

public class NullMetricsFactory implements MetricsFactory {
    @Override
    public void recordCounter(String program, String source, String counter, double value) {
        // discarded
    }
}
