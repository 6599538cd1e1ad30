package com.amazon.helix.notification;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amazon.helix.R;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.FullscreenNotificationDialogBuilder;
import com.amazon.helix.ui.notification.NotificationFragment;
import com.amazon.helix.ui.notification.model.NotificationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Class to manage the Helix activity notifications. Each screen passes the notification
 * manager a list of notifications that needs to be handled on that screen.
 * The manager renders the banner notifications and the fullscreen notification dialogs.
 */
public class HelixActivityNotificationManager {


    private static final String BANNER_FRAGMENT_TAG = "HelixActivityNotificationManagerFragmentTag";
    /**
     * The flag is static, so enabling it affects the next render of any manager instance.
     * renderAlertDialogs clears it after every render.
     */
    private static AtomicBoolean showFullscreenNotifications = new AtomicBoolean(false);

    /**
     * Passed to the banner fragment as the most items it shows.
     */
    private static final int MAX_BANNER_NOTIFICATIONS_TO_SHOW = 2;

    private List<Notification> notifications;

    public HelixActivityNotificationManager(@NonNull final List<Notification> notifications) {
        if (notifications == null) {
            throw new IllegalArgumentException("notifications is null");
        }

        // The list is kept as given, not copied, so later changes by the caller show up in render
        // and finish.
        this.notifications = notifications;

    }

    /**
     * Render will iterate over all the notifications and calls its extraneous render method.
     * Every notifications will have a different rendering method in which it handles the click
     * listeners to the button in that notifications.
     *
     * @param helixActivity:Helix activity that every notifications needs to operate
     */
    public void render(@NonNull final HelixActivity helixActivity) {
        if (helixActivity == null) {
            throw new IllegalArgumentException("context is null");
        }

        this.render(helixActivity, Collections.emptyMap());
    }

    public void render(final HelixActivity helixActivity, final Map<String, Object> eventData) {

        List<NotificationItem> notificationItemList = new ArrayList<>();
        List<FullscreenNotificationDialogBuilder> alertDialogBuilderList = new ArrayList<>();

        for (Notification notification : notifications) {
            // render runs before the banner and dialog queries, so state it changes, such as a
            // reset, is already visible to them.
            notification.render(helixActivity, eventData);

            List<NotificationItem> notificationItems = notification.getBannerNotificationItems(helixActivity, eventData);
            notificationItemList.addAll(notificationItems);

            // If the flag is disabled and this is neither an initial notification nor a blocking one,
            // Dont even check for the fullscreen notifications.
            if (!showFullscreenNotifications.get() && !isInitialNotification(notification) && !shouldBlockByNotification(notification)) {
                continue;
            }

            FullscreenNotificationDialogBuilder fullscreenNotificationDialogBuilder = notification.getAlertDialogBuilder(helixActivity, eventData);
            // A null builder means this notification has no dialog this time.
            if (fullscreenNotificationDialogBuilder != null) {
                alertDialogBuilderList.add(fullscreenNotificationDialogBuilder);
            }
        }

        renderBannerNotifications(helixActivity, notificationItemList);
        renderAlertDialogs(helixActivity, alertDialogBuilderList);
    }

    private void renderBannerNotifications(final HelixActivity helixActivity, final List<NotificationItem> notificationItemList) {
        FragmentManager fragmentManager = helixActivity.getSupportFragmentManager();
        NotificationFragment notificationFragment = (NotificationFragment) fragmentManager.findFragmentByTag(BANNER_FRAGMENT_TAG);

        // An existing banner fragment is refreshed in place, not replaced.
        if (!CollectionUtils.isEmpty(notificationItemList)) {
            if (notificationFragment != null) {
                notificationFragment.refreshNotificationList(notificationItemList);
            } else {
                notificationFragment = NotificationFragment
                        .newInstance(notificationItemList, MAX_BANNER_NOTIFICATIONS_TO_SHOW);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, notificationFragment, BANNER_FRAGMENT_TAG);
                // commit throws once the activity state is saved. The removal below uses
                // commitAllowingStateLoss instead.
                fragmentTransaction.commit();
            }
        } else if (notificationFragment != null) {
            // The current notification list is empty, hence remove the fragment if present.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(notificationFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void renderAlertDialogs(final HelixActivity helixActivity, final List<FullscreenNotificationDialogBuilder> alertDialogBuilderList) {
        // Flip the building of alert dialogs, so that the first notification's dialog is built last
        // and is therefore on top
        Collections.reverse(alertDialogBuilderList);
        for (FullscreenNotificationDialogBuilder builder : alertDialogBuilderList) {
            builder.build(helixActivity);
        }

        // This runs even when no dialog was built, so one enable lasts for exactly one render.
        disableFullscreenNotifications();
    }

    /**
     * Finish will iterate over all the notifications and decide if any of the notifications needs the activity to remain
     * othwerwise finish it.
     *
     * @param helixActivity: Helix activity that wants to finish itself
     */
    public void finish(@NonNull final HelixActivity helixActivity) {
        if (helixActivity == null) {
            throw new IllegalArgumentException("context is null");
        }

        boolean canFinish = true;
        for (Notification notification : notifications) {
            // This short-circuits, so after the first false the remaining shouldFinish calls are
            // skipped. An empty list finishes the activity.
            canFinish = canFinish && notification.shouldFinish(helixActivity);
        }

        if (canFinish) {
            helixActivity.finish();
        }
    }

    /**
     * This method will enable the fullscreen notifications for the next render. They are disabled again
     * once the alert dialogs have been rendered.
     */
    public static void enableFullscreenNotifications() {
        showFullscreenNotifications.set(true);
    }

    public static void disableFullscreenNotifications() {
        showFullscreenNotifications.set(false);
    }

    public boolean isInitialNotification(Notification notification) {
        // A count of 0 also holds after resetRemindLaterAttemptsAndTimer, since a missing key
        // reads as 0.
        return notification instanceof BlockingNotification && ((BlockingNotification) notification).getCurrentRemindLaterCount() == 0;
    }

    public boolean shouldBlockByNotification(Notification notification) {
        return notification instanceof BlockingNotification && ((BlockingNotification) notification).getDialogState().equals(BlockingNotification.DialogState.BLOCKING);
    }
}
