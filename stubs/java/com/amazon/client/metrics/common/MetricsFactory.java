/** Stand-in for the metrics client's common MetricsFactory: records a named counter for a program and source. */
package com.amazon.client.metrics.common;

public interface MetricsFactory {
    void recordCounter(String program, String source, String counter, double value);
}
