/*
 * Builds the banner alert for reverse return pick tasks that are still unassigned. It produces one
 * alert only when the feature configuration is present and the unassigned task count is at least
 * 20. Otherwise it returns an empty list and shows no banner. Each alert it builds also sends an
 * analytics event, and tapping the alert starts the customer return activity.
 */
package com.amazon.helix.notification.impl;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfig;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.notification.Notification;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.notification.model.AlertItem;
import com.amazon.helix.ui.notification.model.AlertItemType;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Notification type for displaying in banner format when there are at least 20 pending
 * reverse return tasks
 */
public class PendingReverseReturnPickTaskNotification extends Notification {
    private static final String TAG = PendingReverseReturnPickTaskNotification.class.getName();
    /**
     * Inclusive lower bound: 20 unassigned tasks show the banner and 19 do not.
     */
    private static final int REVERSE_RETURN_PICK_TASK_ALERT_THRESHOLD = 20;

    private LockerPlusPFLFConfigAdapter lockerPlusPFLFConfigAdapter;
    private TaskProvider taskProvider;

    public PendingReverseReturnPickTaskNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
            @NonNull final TaskProvider taskProvider,
            @NonNull final LockerPlusPFLFConfigAdapter lockerPlusPFLFConfigAdapter) {
        super(helixAnalyticsClient);
        this.taskProvider = taskProvider;
        this.lockerPlusPFLFConfigAdapter = lockerPlusPFLFConfigAdapter;
    }

    @Override
    public List<NotificationItem> getBannerNotificationItems(final HelixActivity activity,
            final Map<String, Object> metadata) {
        Timber.tag(TAG).d("gathering notification Items for PendingReverseReturnPickTaskNotification banner");
        final Optional<LockerPlusPFLFConfig> featureConfigOpt = lockerPlusPFLFConfigAdapter.getFeatureConfig();
        // The task count is taken before the configuration check, so the provider query runs even
        // when the feature is off.
        final int count = taskProvider.getAllUnassignedTasksByTaskType(TaskType.REVERSE_RETURN_PICK).size();
        if (featureConfigOpt.isPresent() && (count >= REVERSE_RETURN_PICK_TASK_ALERT_THRESHOLD)) {
            // The count is passed twice: first as the quantity that picks the plural form, then as
            // the format argument, so 25 tasks gives the plural text with 25 in it.
            final String message = activity.getResources()
                    .getQuantityString(R.plurals.app_alert_reverse_return_pick_task_message, count, count);
            // The event is sent each time this method builds the alert, so every banner refresh
            // that shows it records one event.
            helixAnalyticsClient
                    .sendEvent(new HelixAnalyticsEvent(Event.PENDING_REVERSE_RETURN_PICK_TASK_ALERT_SHOWN));
            return ImmutableList.of(AlertItem.builder()
                    .notificationText(message)
                    .onClickStartActivity("com.amazon.helix.activity.customer_return")
                    .withAlertIcon(true).type(AlertItemType.ALERT)
                    .alertType(AlertType.PENDING_REVERSE_RETURN_TASK).build());
        } else {
            // An empty list means this notification adds nothing to the banner.
            return Collections.<NotificationItem>emptyList();
        }
    }
}
