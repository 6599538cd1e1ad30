/*
 * Builds a single offline-mode banner when the event parameters carry a network-availability event
 * that reports no network. The banner's subtext comes from LastSyncTimeUtils. Every other input
 * yields an empty list.
 */
package com.amazon.helix.notification.impl;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.Notification;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.notification.model.AlertItem;
import com.amazon.helix.ui.notification.model.AlertItemType;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NetworkStatusNotification extends Notification {

    private final LastSyncTimeUtils lastSyncTimeUtils;

    public NetworkStatusNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                     @NonNull final LastSyncTimeUtils lastSyncTimeUtils) {
        super(helixAnalyticsClient);
        this.lastSyncTimeUtils = lastSyncTimeUtils;
    }

    @Override
    public List<NotificationItem> getBannerNotificationItems(final HelixActivity helixActivity,
                                                             final Map<String, Object> eventParams) {
        // Null params, a missing key or a null value all fall through to the empty list. A value
        // of another type under the key throws ClassCastException at the cast.
        if(eventParams != null && eventParams.containsKey("NetworkAvailabilityEventParam")) {
            final NetworkAvailabilityEvent networkAvailabilityEvent =
                        (NetworkAvailabilityEvent) eventParams.get("NetworkAvailabilityEventParam");

            // Only an unavailable network produces a banner. An available one returns the empty
            // list.
            if (networkAvailabilityEvent != null && !networkAvailabilityEvent.isAvailable()) {
                // Passes the last-sync resource string to
                // LastSyncTimeUtils.updateLastSyncTimeStamp and uses its result as the subtext.
                return ImmutableList.of(AlertItem.builder()
                        .notificationText(helixActivity.getString(R.string.app_offlineMode_message))
                        .subText(lastSyncTimeUtils.updateLastSyncTimeStamp(helixActivity.getString(R.string.app_offlineMode_lastSync)))
                        .type(AlertItemType.ALERT).alertType(AlertType.OFFLINE_MODE).build());
            }
        }
        return Collections.emptyList();
    }
}
