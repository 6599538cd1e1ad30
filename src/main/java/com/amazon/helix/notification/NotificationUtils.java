package com.amazon.helix.notification;

/**
 * Holder for a shared key name that writers and readers must match exactly.
 */
public final class NotificationUtils {

    /**
     * Optional event param defining the network event trigger type.
     */
    public static final String NETWORK_AVAILABILITY_EVENT_PARAM = "NetworkAvailabilityEventParam";
}
