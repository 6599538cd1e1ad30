/**
 * Stand-in for the AWS SDK's Mobile Analytics EventClient: recorded events wait in a queue; submitEvents
 * writes them to the log (android.util.Log, tag "MobileAnalytics") and empties the queue. Nothing is sent.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventClient {
    private final String client;
    private final List<AnalyticsEvent> queue = new ArrayList<>();

    EventClient(String client) {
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
            Log.i("MobileAnalytics", client + ": " + event);
        }
        queue.clear();
    }
}
