/**
 * Stand-in for the AWS SDK's MobileAnalyticsManager: one per app id, giving the event client whose events go
 * to the log.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import java.util.HashMap;
import java.util.Map;

public class MobileAnalyticsManager {
    private static final Map<String, MobileAnalyticsManager> INSTANCES = new HashMap<>();

    private final EventClient eventClient;

    private MobileAnalyticsManager(String appId, CognitoCachingCredentialsProvider credentialsProvider) {
        eventClient = new EventClient(appId + " " + credentialsProvider.getIdentityId());
    }

    /**
     * context is ignored here, though the SDK's manager uses it for its local event store.
     */
    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
            CognitoCachingCredentialsProvider credentialsProvider) {
        MobileAnalyticsManager manager = INSTANCES.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager(appId, credentialsProvider);
            INSTANCES.put(appId, manager);
        }
        return manager;
    }

    public EventClient getEventClient() {
        return eventClient;
    }
}
