/**
 * Stand-in for the metrics client's MetricEvent: a program/source pair with named counters. Adding to a
 * counter that exists adds to its value.
 */
package com.amazon.client.metrics.thirdparty;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetricEvent {
    private final String program;
    private final String source;
    private final Map<String, Double> counters = new LinkedHashMap<>();

    MetricEvent(String program, String source) {
        this.program = program;
        this.source = source;
    }

    public synchronized void addCounter(String name, double value) {
        Double current = counters.get(name);
        counters.put(name, current == null ? value : current + value);
    }

    @Override
    public synchronized String toString() {
        return program + "/" + source + " " + counters;
    }
}
