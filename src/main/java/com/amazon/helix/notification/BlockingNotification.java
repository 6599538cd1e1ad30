package com.amazon.helix.notification;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amazon.helix.R;
import com.amazon.helix.android.Utils;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.FullscreenNotificationDialogBuilder;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.util.TimerUtil;
import com.google.common.base.Optional;

import java.util.Date;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * This class serves as an abstract class for a notification that can block the user. It handles
 * the remind later attempts, the remind later time window and the optional timer of the
 * notification. When implementing a new notification you can override the optional methods
 * defined in here.
 */
public abstract class BlockingNotification extends Notification {
    /**
     * The specific states that our dialog can be in.
     *
     * INITIAL state will mean we are displaying the dialog with the remind later option
     * BLOCKING will be when we remove the option to remind later so the user
     * has to take action
     * TIMER will be when the remind later option is shown while the timer is active
     */
    public enum DialogState {
        /**
         * Only INITIAL and TIMER offer remind later. getDialogState picks one of the three from
         * the stored prefs on every call.
         */
        INITIAL,
        BLOCKING,
        TIMER,
    }

    /**
     * Builders and error logs get a null tag unless a subclass overrides
     * getFullscreenNotificationTag.
     */
    private static final String DEFAULT_NOTIFICATION_TAG = null;
    private static final int DEFAULT_NOTIFICATION_TIME_LIMIT = 0;

    /**
     * The default number of time a user is allowed to click the REMIND LATER option before we block them from
     * clicking on it.
     */
    private static final int DEFAULT_REMIND_LATER_COUNT = 0;

    /**
     * The default time window within which if the user REMIND LATER for the nth
     * time(where n = maxRemindLaterCount), then we block them from clicking on
     * the REMIND LATER option.
     */
    private static final long DEFAULT_REMIND_LATER_TIME_WINDOW = 0;

    /**
     * Values under these labels live in SharedPreferences and outlast this object. The timer
     * target key comes from TimerUtil and alertType instead of a label.
     */
    private SharedPreferences sharedPreferences;
    private String remindMeLaterTimeStampLabel;
    private String remindMeLaterCountLabel;
    private String timerStartTimeStampLabel;
    private EventEmitter eventEmitter;
    private AlertType alertType;

    /*
     * The sharedPreferences are used to store the remind later and timer information under the
     * given labels.
     */
    public BlockingNotification(final HelixAnalyticsClient helixAnalyticsClient, final SharedPreferences sharedPreferences,
                                final String remindMeLaterTimeStampLabel, final String remindMeLaterCountLabel,
                                final String timerStartTimeStampLabel, final EventEmitter eventEmitter, final AlertType alertType) {
        super(helixAnalyticsClient);
        this.sharedPreferences = sharedPreferences;
        this.remindMeLaterTimeStampLabel = remindMeLaterTimeStampLabel;
        this.remindMeLaterCountLabel = remindMeLaterCountLabel;
        this.timerStartTimeStampLabel = timerStartTimeStampLabel;
        this.eventEmitter = eventEmitter;
        this.alertType = alertType;
    }

    /**
     * This method will update the stored remind later information for this alert type.
     */
    protected void setRemindLaterTimestamp(final HelixActivity helixActivity) {
        Utils.updateRemindLaterPrefs(sharedPreferences, alertType);
    }

    /**
     This function will be responsible for activating the timer, it only does so when the timer is enabled
     and not already active.
     */
    public void activateTimer(AlertType alertType) {
        // Locks on this instance, so concurrent calls on the same notification run the active
        // check and the writes one at a time.
        synchronized (this) {
            if(!isTimerActive() && isTimerEnabled()) {
                // The start stamp is applied before the target is computed. If the target is null,
                // the method returns with the start already stored and no event sent.
                long timerStartTimeStamp = System.currentTimeMillis();
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(timerStartTimeStampLabel, timerStartTimeStamp);
                editor.apply();

                // Example: a start of 1,000,000 ms with a 60,000 ms limit gives a target of
                // 1,060,000 ms.
                Date targetTimeToDisplayAlertAt = getTimerTargetTime();
                if (targetTimeToDisplayAlertAt == null) {
                    Timber.e("Timer target time is null: %s", alertType.toString());
                    return;
                }
                // This key, the log above and the event all use the alertType parameter, which
                // shadows the field.
                editor.putLong(TimerUtil.getTimerTargetPreferenceKey(alertType), targetTimeToDisplayAlertAt.getTime());
                editor.apply();

                eventEmitter.emitTimerActivationEvent(targetTimeToDisplayAlertAt, alertType);
                helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.NOTIFICATION_TIMER_ACTIVATED)
                        .withAttribute(Attribute.ALERT_TYPE, alertType.getAlertType())
                        .withAttribute(Attribute.NOTIFICATION_TIME_LIMIT, String.valueOf(getTimeLimit())));
            }
        }
    }

    /**
     * This method will return true if the timer is an "active" state. If the user has enabled a
     * timer for this alert and the duration of the TIME LIMIT has not expired, this will return
     * true.
     *
     * In the case that the user does not have a timer set or the TIME LIMIT has expried, this method
     * will return false.
     */
    protected boolean isTimerActive() {
        return TimerUtil.isTimerActive(sharedPreferences, alertType);
    }

    protected long getTimerStartTimestamp() {
        return TimerUtil.getTimerStartTimestamp(sharedPreferences, alertType);
    }

    /**
     * This method will be used to determine if we should disable the REMIND LATER option or not.
     */
    protected boolean shouldShowRemindLaterOption() {
        /* If the current remind later count has reached its max count, do not allow pressing of remind later */
        if (isMaxRemindLaterCountReached()) {
            return false;
        }

        // Show remind later when the timer is disabled, within its time limit, or not active yet.
        if (!isTimerEnabled() || isWithinTimeLimit() || !isTimerActive()) {
            return true;
        }

        // With the timer enabled the count limit plays no part. Remind later disappears only once
        // the timer is active and past its limit.
        return false;
    }

    private boolean isMaxRemindLaterCountReached() {
        int currentRemindLaterCount = getCurrentRemindLaterCount();
        int maxRemindLaterCount = getMaxRemindLaterCount();
        Timber.d("Remind later count %d", currentRemindLaterCount);

        // This only applies while the timer is disabled, and a negative max turns the limit off.
        // The default max of 0 counts as reached before any remind later, since count 0 >= max 0.
        return !isTimerEnabled() && currentRemindLaterCount >= maxRemindLaterCount && maxRemindLaterCount >= 0;
    }

    /**
     * Erases the stored remind later timestamp and count as well as the timer start and target time.
     */
    protected void resetRemindLaterAttemptsAndTimer() {
        // All four removals go through one editor. A missing count reads as 0 afterwards, so the
        // manager treats the notification as initial again.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(remindMeLaterTimeStampLabel);
        editor.remove(remindMeLaterCountLabel);
        editor.remove(timerStartTimeStampLabel);
        editor.remove(TimerUtil.getTimerTargetPreferenceKey(alertType));
        editor.apply();
    }

    /*
     * This method will return 0 if there is no time stamp otherwise will return the
     * unix time stamp.
     */
    protected long getLastRemindLaterTimestamp() {
        // With no stored stamp, the window is measured from 0.
        return sharedPreferences.getLong(remindMeLaterTimeStampLabel, 0);
    }

    /**
     * This method comparse the current timestamp to the REMIND LATER TIME WINDOW, should the subtraction of
     * CURRENT TIME STAMP and REMIND LATER TIMESTAMP exceed the REMIND LATER TIME WINDOW then we return false
     * otherwise return true.
     */
    protected boolean isCurrentTimestampInsideRemindLaterTimeWindow() {
        final Date currentDate = new Date(System.currentTimeMillis());
        // The bound is inclusive. With a last stamp of 1,000 and a window of 500, a current time
        // of 1,500 is inside and 1,501 is outside.
        return currentDate.getTime() - getLastRemindLaterTimestamp() <= getRemindLaterTimeWindow();
    }

    protected int getCurrentRemindLaterCount() {
        // A missing key reads as 0, which the manager treats as an initial notification.
        return sharedPreferences.getInt(remindMeLaterCountLabel, 0);
    }

    protected boolean isWithinTimeLimit() {
        // This is always false while the timer is disabled, whatever TimerUtil has stored.
        return isTimerEnabled() && TimerUtil.isWithinTimeLimit(sharedPreferences, alertType);
    }

    /**
     * Returns the time at which the timer runs out, or null when the timer is disabled.
     */
    @Nullable
    protected Date getTimerTargetTime() {
        return (isTimerEnabled()) ? new Date(getTimerStartTimestamp() + getTimeLimit()) : null;
    }

    protected void refreshFullscreenNotification(final HelixActivity helixActivity, final Fragment fragment, final int count) {
        // The views can only be changed on the UI thread.
        if (Optional.fromNullable(fragment.getView()).isPresent()) {
            final BlockingNotification notification = this;
            helixActivity.runOnUiThread(() -> {
                if (fragment.getView() == null) {
                    return;
                }
                ((TextView) fragment.getView().findViewById(R.id.packageCount)).setText(String.valueOf(count));
                ((TextView) fragment.getView().findViewById(R.id.dialogTitle)).setText(getTitle(helixActivity, getDialogState(), count));
                ((TextView) fragment.getView().findViewById(R.id.dialogText)).setText(getSubtext(helixActivity, getDialogState()));
                // Only BLOCKING changes visibility here. TIMER and INITIAL leave the views as they
                // were, so views hidden earlier stay hidden.
                if (notification.getDialogState().equals(DialogState.BLOCKING)) {
                    fragment.getView().findViewById(R.id.timerText).setVisibility(View.GONE);
                    fragment.getView().findViewById(R.id.secondaryButton).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Method used to dismiss the dialog when it is present.
     */
    protected void removeDialogIfPresent(final HelixActivity helixActivity,
                                         final Fragment fragmentDialog) {
        // Make sure the dialog isn't null
        if (fragmentDialog == null) {
            return;
        }
        // The catch covers only posting the runnable. The transaction runs later on the UI thread,
        // outside this try, and the AllowingStateLoss variant lets it run after the activity state
        // is saved.
        try {
            // Removing a fragment requires us to get the activities thread
            // we can only do so by invoking runOnUiThread.
            helixActivity.runOnUiThread(() -> helixActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragmentDialog)
                    .commitNowAllowingStateLoss());
        } catch (final Exception e) {
            Timber.tag(getFullscreenNotificationTag()).e(e, "Error removing notification with exception");
        }
    }

    protected FullscreenNotificationDialogBuilder getAlertDialogBuilderHelper(HelixActivity helixActivity, int count, int primaryButtonStringId, Callable<Void> primaryButtonCallable, int secondaryButtonStringId) {
        // Title and subtext reflect the dialog state at build time. refreshFullscreenNotification
        // updates them afterwards.
        final String title = getTitle(helixActivity, getDialogState(), count);
        final String subtext = getSubtext(helixActivity, getDialogState());

        final FullscreenNotificationDialogBuilder builder = FullscreenNotificationDialogBuilder.builder()
                .withDialogTag(getFullscreenNotificationTag()).withTitle(title).withSubtext(subtext)
                .withPrimaryButton(primaryButtonStringId, primaryButtonCallable);
        if (shouldShowRemindLaterOption()) {
            // The deadline is attached only while the timer is active and within its limit.
            // Otherwise withTimerTimeoutTarget is not called.
            boolean timerActive = isTimerActive() && isWithinTimeLimit();
            if (timerActive && isTimerEnabled()) {
                final Date deadline = getTimerTargetTime();
                Optional<Long> deadlineMs = (deadline == null) ? Optional.absent() : Optional.of(deadline.getTime());
                builder.withTimerTimeoutTarget(deadlineMs.orNull());
            }
            final BlockingNotification notification = this;
            // The secondary button exists only when remind later is allowed. A click shows the
            // defer warning before sending the analytics event, and it returns null to satisfy
            // Callable<Void>.
            builder.withTitle(title).withSubtext(subtext).withSecondaryButton(secondaryButtonStringId, () -> {
                notification.showDeferWarning(helixActivity);
                helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CLICKED_IM_WITH_A_CUSTOMER)
                        .withAttribute(Attribute.ALERT_TYPE, alertType.getAlertType()));
                return null;
            });
        }
        return builder;
    }

    protected DialogState getDialogState() {
        // TIMER must be tested before INITIAL, because both need the remind-later option. Each
        // call reads the stored prefs again.
        if (shouldShowRemindLaterOption() && isTimerActive()) {
            return DialogState.TIMER;
        }

        if (shouldShowRemindLaterOption()) {
            return DialogState.INITIAL;
        }

        return DialogState.BLOCKING;
    }

    // ABSTRACT METHODS TO IMPLEMENT
    protected abstract String getTitle(final HelixActivity helixActivity, final DialogState dialogState, int count);

    /**
     * Runs on every secondary-button click of a dialog built by getAlertDialogBuilderHelper.
     */
    protected abstract void showDeferWarning(final HelixActivity helixActivity);

    protected abstract String getSubtext(final HelixActivity helixActivity, final DialogState dialogState);



    // OPTIONAL METHODS TO IMPLEMENT
    /**
     * This method is to get the tag that will be applied to the notification when it is shown to the user.
     */
    protected String getFullscreenNotificationTag() {
        return DEFAULT_NOTIFICATION_TAG;
    }

    /**
     * This method will return the number of times a user is allowed to click the REMIND LATER option
     * within the given REMIND LATER TIME WINDOW.
     *
     * In the case that this has not been overridden inside an implementation of BlockingNotification,
     * DEFAULT_REMIND_LATER_COUNT is returned.
     */
    protected int getMaxRemindLaterCount() {
        // With the timer disabled, 0 means the remind later option is never offered unless a
        // subclass raises this.
        return DEFAULT_REMIND_LATER_COUNT;
    }

    /**
     * The REMIND LATER time window is the time after the last REMIND LATER within which the customer
     * is not reminded again.
     *
     * In the case that the REMIND LATER TIME WINDOW has not been implemented, we should return
     * DEFAULT_REMIND_LATER_TIME_WINDOW.
     */
    protected long getRemindLaterTimeWindow() {
        // With a window of 0, isCurrentTimestampInsideRemindLaterTimeWindow is true only in the
        // same millisecond as the last remind later.
        return DEFAULT_REMIND_LATER_TIME_WINDOW;
    }

    /**
     * This method will serve as if this alert will be displayed when on the main screen and such. Be wary
     * that this already has a default state where this will be disabled.
     *
     * This method should be overriden and corresponding AlertDialog rendering logic should be implemented
     */
    protected boolean isMainScreenAlertDialogNotificationEnabled() {
        return false;
    }

    /**
     * This method should serve if the success screen alert is enabled or not. by default it is disabled.
     *
     * This method should be overriden and corresponding AlertDialog rendering logic should be implemented
     */
    protected boolean isSuccessScreenNotificationEnabled() {
        return false;
    }

    /**
     * By default the timer is disabled. This method will return false. This method needs to be overriden
     * should you choose to enable the timer.
     */
    protected boolean isTimerEnabled() {
        // While this is false, getTimerTargetTime returns null, isWithinTimeLimit returns false
        // and activateTimer does nothing.
        return false;
    }

    /**
     * This method returns the duration of the timer for this alert, in milliseconds.
     */
    protected int getTimeLimit() {
        // The limit is an int, so the longest possible value is Integer.MAX_VALUE ms, about 24.8
        // days.
        return DEFAULT_NOTIFICATION_TIME_LIMIT;
    }
}
