/** Stand-in for the metrics client's MetricsFactory: creates metric events and records them. */
package com.amazon.client.metrics.thirdparty;

public interface MetricsFactory {
    MetricEvent createMetricEvent(String program, String source);

    void record(MetricEvent event, Priority priority, Channel channel);
}
