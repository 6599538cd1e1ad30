/**
 * Stand-in for the AWS SDK's Pinpoint AnalyticsClient: recorded events wait in a queue; submitEvents writes
 * them to the log (android.util.Log, tag "Pinpoint") and empties the queue. Nothing is sent anywhere.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsClient {
    private final String client;
    private final List<AnalyticsEvent> queue = new ArrayList<>();

    public AnalyticsClient(String client) {
        this.client = client;
    }

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        queue.add(event);
    }

    public synchronized void submitEvents() {
        for (AnalyticsEvent event : queue) {
            Log.i("Pinpoint", client + ": " + event);
        }
        queue.clear();
    }
}
