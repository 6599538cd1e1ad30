/*
 * A builder-style container for an analytics event: the event type plus string attributes and
 * numeric metrics, keyed by enum. Each withAttribute and withMetric call returns this instance, so
 * calls can be chained. The getters return the backing maps themselves, so any changes made
 * through them alter the event.
 */
package com.amazon.helix.event.pinpoint;

import androidx.annotation.NonNull;

import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.Metric;

import java.util.HashMap;
import java.util.Map;

public class HelixAnalyticsEvent {
    public HelixAnalyticsEvent(final Event event) {
        this.event = event;
    }

    private Event event;

    public Event getEvent() {
        return event;
    }

    private Map<Attribute, String> attributeObjectMap = new HashMap<>();

    private Map<Metric, Double> metricObjectMap = new HashMap<>();

    public Map<Attribute, String> getAttributeObjectMap() {
        return attributeObjectMap;
    }

    public Map<Metric, Double> getMetricObjectMap() {
        return metricObjectMap;
    }

    /**
     * A repeated key replaces the earlier value in the HashMap.
     */
    public HelixAnalyticsEvent withAttribute(@NonNull final Attribute key,
                                             @NonNull final String value) {
        attributeObjectMap.put(key, value);

        return this;
    }

    /**
     * Stores the Boolean as its text, "true" or "false", because attributes are kept as strings.
     */
    public HelixAnalyticsEvent withAttribute(@NonNull final Attribute key,
                                             @NonNull final Boolean value) {
        attributeObjectMap.put(key, value.toString());

        return this;
    }

    public HelixAnalyticsEvent withMetric(@NonNull final Metric key,
                                          @NonNull final Double value) {
        metricObjectMap.put(key, value);

        return this;
    }

    public HelixAnalyticsEvent withMetric(@NonNull final Metric key,
                                          @NonNull final Integer value) {
        // Integers are widened to Double, so withMetric(key, 3) stores 3.0.
        return withMetric(key, Double.valueOf(value));
    }
}
