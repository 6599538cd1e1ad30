/** Stand-in for the AWS SDK's PinpointManager: gives the analytics client for a configuration. */
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;

public class PinpointManager {
    private final AnalyticsClient analyticsClient;

    /**
     * Only analytics; the SDK also builds session, targeting, notification clients.
     */
    public PinpointManager(PinpointConfiguration configuration) {
        analyticsClient = new AnalyticsClient("Pinpoint " + configuration.appId + " " + configuration.region.getName()
                + " " + configuration.credentialsProvider.getIdentityId());
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }
}
