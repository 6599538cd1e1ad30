package com.amazon.helix.notification;

import android.view.View;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.FullscreenNotificationDialogBuilder;
import com.amazon.helix.ui.notification.model.NotificationItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import lombok.NonNull;
import lombok.SneakyThrows;

/**
 * Notification is the definition of a notification.
 *
 * By default the notification manager will be expecting a notification object and will call
 * the following methods on it, below are simple descriptions of their roles.
 *
 * 1. render: this method in-charge of getting your customers attention and/or taking in any action
 *            based on what has gone on. It also handles any navigation(taking user to another
 *            activity) and/or actions(letting a customer abandon/retry a failed package) from your
 *            user after getting their action.
 *
 * 2. getBannerNotificationItems: This function returns the items for the banner notification
 *            fragment. By default no items are returned.
 *
 * 3. shouldFinish: like activities, notifications can take part in the activity's lifecycle. They
 *            can determine whether or not an activity should back-finish or be left in
 *            the current context.
 *
 * 4. getAlertDialogBuilder: this is for fullscreen notification dialogs only. The builder is responsible for
 *           any fullscreen dialogs where it will gain the attention back to the customer and/or have them take action.
 *
 */
public abstract class Notification {
    /**
     * Protected, so subclasses can send analytics events directly.
     */
    protected HelixAnalyticsClient helixAnalyticsClient;

    public Notification(HelixAnalyticsClient helixAnalyticsClient) {
        this.helixAnalyticsClient = helixAnalyticsClient;
    }

    /**
     * This method will set a view and have a callable method be executed when the button/or any clickable view is clicked.
     * Any exception thrown by the callable is rethrown.
     */
    protected void setOnClickListener(View view, Callable<Void> onClickMethod) {
        // This replaces any click listener already set on the view.
        view.setOnClickListener(new View.OnClickListener() {
            // SneakyThrows lets a checked exception from call() leave onClick unchanged, though
            // onClick declares none.
            @SneakyThrows
            @Override
            public void onClick(View view) {
                onClickMethod.call();
            }
        });
    }

    protected void setOnClickListener(@NonNull final HelixActivity helixActivity, final int viewId, @NonNull final Callable<Void> onClickMethod) {
        if (helixActivity == null) {
            throw new IllegalArgumentException("helixActivity is null");
        }

        if (onClickMethod == null) {
            throw new IllegalArgumentException("onClickMethod is null");
        }

        // findViewById returns null when the id is not in the current layout, and the next call
        // then throws NullPointerException.
        final View view = helixActivity.findViewById(viewId);
        setOnClickListener(view, onClickMethod);
    }

    /**
     * This method will return an array list of all the notification items based on a given context.
     */
    protected List<NotificationItem> getBannerNotificationItems(HelixActivity helixActivity, Map<String, Object> eventData) {
        // The manager copies these items with addAll, so returning an immutable list works.
        return Collections.emptyList();
    }

    /**
     * This method will return an AlertDialog builder to the client if it is relevant based on the given context.
     */
    protected FullscreenNotificationDialogBuilder getAlertDialogBuilder(HelixActivity helixActivity, Map<String, Object> eventData) {
        // Returning null tells the manager to build no dialog for this notification.
        return null;
    }

    /**
     * This method is responsible for rendering the main driver for that notification. It will be called by the HelixActivityNotificationManager
     * by iterating over any runnable notifications and calling the render method. This render method is meant to be a facilitator for
     * the layout design. It does not need to manage and of the complex layout details but an initiator of the all the complex layout details.
     * Main goals to just bring attention to your customer and/or to give them a way to navigate to the components that you've designed for
     * the corresponding issue.
     *
     * This is an optional method to override the user is not required to provide implementation.
     */
    protected void render(final HelixActivity helixActivity, final Map<String, Object> eventData) {
    }

    /**
     * This method is optional to implement, when it is specified by the client it is expected to tell the
     * HelixActivity that it should or should not finish when exiting from the action HelixActivity.
     *
     * This is an optional method to override the user is not required to provide implementation.
     */
    protected boolean shouldFinish(final HelixActivity helixActivity) {
        // The manager finishes the activity only if every notification returns true.
        return true;
    }
}
