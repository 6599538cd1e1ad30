/*
 * Builds the main-screen reminders to scan packages that are still waiting for a scan: a banner
 * alert, a fullscreen dialog and a defer warning dialog. The banner and the dialog both start from
 * the pending-scan packages or checks inherited from PendingScanNotification. With no packages, no
 * banner is produced and any open dialog is removed. Dialogs are found in the activity's
 * FragmentManager by fixed tags, so a repeat call refreshes or skips a dialog that is already
 * showing. Titles and subtexts depend on the dialog state and on whether the timer is enabled, and
 * each show or button click sends an analytics event.
 */
package com.amazon.helix.notification.impl;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.helix.R;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.BlockingNotification;
import com.amazon.helix.notification.PendingScanNotification;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.dialog.CustomReturnAlertDialogBuilder;
import com.amazon.helix.ui.dialog.FullscreenNotificationDialogBuilder;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.notification.model.AlertItem;
import com.amazon.helix.ui.notification.model.AlertItemType;
import com.amazon.helix.ui.notification.model.NotificationItem;
import com.amazon.helix.ui.util.TimerUtil;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Supplies the main-activity texts, tags and dialogs to the shared pending-scan logic in the
 * parent class, which calls back into getTitle, getSubtext, showDeferWarning and
 * getFullscreenNotificationTag.
 */
public class PendingScanMainActivityNotification extends PendingScanNotification {
    private static final String TAG = PendingScanMainActivityNotification.class.getCanonicalName();

    /**
     * Fragment tag for the defer warning, which showDeferWarning looks up to avoid stacking a
     * second warning.
     */
    private static String DEFER_WARNING_TAG_STRING = "PendingScanDeferWarning";

    /**
     * Fragment tag for the fullscreen dialog, returned by getFullscreenNotificationTag and used by
     * getAlertDialogBuilder to find an existing dialog.
     */
    private static String DIALOG_FRAGMENT_TAG_STRING = "PendingScanDialog";

    public PendingScanMainActivityNotification(
            @NonNull final HelixAnalyticsClient helixAnalyticsClient,
            @NonNull final SharedPreferences sharedPreferences,
            @NonNull final PickupConfigAdapter pickupConfigAdapter,
            @NonNull final PendingScanTaskProcessor pendingScanTaskProcessor,
            @NonNull final EventEmitter eventEmitter) {
        // All dependencies are handed to the parent, which holds them; helixAnalyticsClient is
        // used below as the inherited field.
        super(helixAnalyticsClient, sharedPreferences, pickupConfigAdapter, pendingScanTaskProcessor, eventEmitter);

        // The null checks run after the super call, so they reject a null dependency once the
        // parent constructor has already received it.
        if (helixAnalyticsClient == null) {
            throw new IllegalArgumentException("helixAnalyticsClient is null");
        }
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }
        if (pickupConfigAdapter == null) {
            throw new IllegalArgumentException("pickupConfigAdapter is null");
        }
        if (pendingScanTaskProcessor == null) {
            throw new IllegalArgumentException("pendingScanTaskProcessor is null");
        }
        if (eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }
    }

    @Override
    public List<NotificationItem> getBannerNotificationItems(HelixActivity helixActivity, Map<String, Object> additionalInfo) {
        List<HelixPackage> pendingScanPackages = getPendingScanPackages();
        // An empty or null package list yields no banner and sends no analytics event.
        if (CollectionUtils.isEmpty(pendingScanPackages)) {
            return Collections.emptyList();
        }

        // Set alert
        Timber.tag(TAG).d("Showing banner notification.");
        // The count picks the plural form and fills the placeholder, e.g. 3 packages select the
        // "other" form with 3 inserted.
        int packageCount = pendingScanPackages.size();
        String title = helixActivity.getResources().getQuantityString(R.plurals.app_alert_pending_scan_banner_title,
                packageCount, packageCount);

        // Tapping the banner opens the carrier drop-off activity with the isPendingPackageScanFlow
        // extra set to true, so it starts in the pending-scan flow.
        AlertItem.AlertItemBuilder alertBuilder = AlertItem.builder()
                .notificationText(title)
                .onClickStartActivity("com.amazon.helix.activity.carrier_drop_off")
                .onClickActivityExtraKey("isPendingPackageScanFlow")
                .onClickActivityExtra(true)
                .type(AlertItemType.ALERT)
                .withAlertIcon(true)
                .alertType(AlertType.PENDING_DELIVERY_SCAN);

        Date timeoutTarget = getTimerTargetTime();
        // A countdown target is attached only when a target time exists and the timer is running,
        // otherwise the banner shows no timeout.
        if (timeoutTarget != null && isTimerActive()) {
            alertBuilder.timeoutTarget(timeoutTarget);
        }

        // Sent each time this method returns a banner, so repeated refreshes log repeated events.
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.PENDING_SCAN_ALERT_SHOWN));
        return ImmutableList.of(alertBuilder.build());
    }

    @Override
    @Nullable
    protected FullscreenNotificationDialogBuilder getAlertDialogBuilder(HelixActivity helixActivity,
            Map<String, Object> additionalInfo) {
        // A null lookup result means the dialog is not currently attached to this activity.
        FragmentManager fragmentManager = helixActivity.getSupportFragmentManager();
        // Get dialog with the TAG assigned to this class
        Fragment alertDialog = fragmentManager
                .findFragmentByTag(getFullscreenNotificationTag());

        // When the main-screen dialog is switched off or no packages remain, a dialog that is
        // still open is removed and nothing new is built.
        if (!isMainScreenAlertDialogNotificationEnabled() || !arePendingScanPackagesPresent()) {
            Timber.tag(TAG).d("Not showing dialog alert.");
            removeDialogIfPresent(helixActivity, alertDialog);
            return null;
        }

        // If scan is needed then get the number of packages and build the dialog
        int packageCount = getPendingScanPackages().size();
        // Present exactly when the tag lookup returned a non-null fragment.
        boolean isAlreadyShowing = Optional.fromNullable(alertDialog).isPresent();

        // Dialog/scan is needed but already showing so just refresh
        if (isAlreadyShowing) {
            // Updates the open dialog with the current count and returns null rather than a new
            // builder, so no second dialog with the same tag is built here.
            refreshFullscreenNotification(helixActivity, alertDialog, packageCount);
            Timber.tag(TAG).d("Refreshing dialog alert.");
            return null;
        }

        // The primary button runs the scan action and then logs the click with the
        // PENDING_DELIVERY_SCAN alert type; the second string labels the later button.
        FullscreenNotificationDialogBuilder builder = getAlertDialogBuilderHelper(helixActivity,
                packageCount,
                R.string.app_alert_pending_scan_button_string,
                () -> {
                    pendingScanAlertAction(helixActivity);
                    helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CLICKED_SCAN_BUTTON_IN_NOTIFICATION)
                            .withAttribute(Attribute.ALERT_TYPE, AlertType.PENDING_DELIVERY_SCAN.getAlertType()));
                    return null;
                },
                R.string.app_alert_pending_scan_later_string)
                .highSeverity(packageCount)
                .withIcon(R.drawable.scan_packages);
        // The current dialog state name is recorded so shows can be told apart by state.
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.PENDING_SCAN_NOTIFICATION_SHOWN)
                .withAttribute(Attribute.NOTIFICATION_STATE, getDialogState().name()));

        return builder;
    }

    @Override
    protected String getTitle(HelixActivity helixActivity, BlockingNotification.DialogState dialogState,
            int packageCount) {
        // INITIAL shows a count-based plural title, while TIMER and BLOCKING use fixed titles; any
        // other state returns null.
        switch (dialogState) {
            case INITIAL:
                return helixActivity.getResources()
                        .getQuantityString(R.plurals.app_alert_pending_scan_dialog_title,
                                packageCount, packageCount);
            case TIMER:
                return helixActivity.getResources()
                        .getString(R.string.app_alert_pending_scan_dialog_title_with_timer);
            case BLOCKING:
                return helixActivity.getResources()
                        .getString(R.string.app_alert_pending_scan_dialog_title_blocking);
            default:
                return null;
        }
    }

    @Override
    protected String getSubtext(HelixActivity helixActivity, BlockingNotification.DialogState dialogState) {
        // With the timer disabled, every state gets the same plain subtext and no time limit is
        // shown.
        if (!isTimerEnabled()) {
            return helixActivity.getResources()
                    .getString(R.string.app_alert_pending_scan_subtext_string);
        }
        switch (dialogState) {
            // INITIAL and TIMER share one subtext with the time limit formatted by TimerUtil, and
            // BLOCKING uses its own wording with the same limit.
            case INITIAL:
            case TIMER:
                return helixActivity.getResources()
                        .getString(R.string.app_alert_pending_scan_subtext_string_with_timer,
                                TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
            case BLOCKING:
                return helixActivity.getResources()
                        .getString(R.string.app_alert_pending_scan_subtext_blocking,
                                TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
            default:
                return null;
        }
    }

    @Override
    protected void showDeferWarning(HelixActivity helixActivity) {
        // Checks if Defer Warning currently exists - if so, no need to create a new alert dialog.
        FragmentManager fragmentManager = helixActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(DEFER_WARNING_TAG_STRING);
        // If a defer warning fragment is already attached, nothing is built, which keeps a single
        // warning on screen.
        if (Optional.fromNullable(fragment).isPresent()) {
            return;
        }

        // Builds a warning-severity dialog tagged with DEFER_WARNING_TAG_STRING, with scan as the
        // primary button and remind-me-later as the secondary.
        CustomReturnAlertDialogBuilder.builder()
                .withSeverity(CustomReturnAlertDialogBuilder.WARNING)
                .withContext(helixActivity)
                .withDialogTagName(DEFER_WARNING_TAG_STRING)
                .withDialogTitle(getDeferWarningTitle(helixActivity))
                .withDialogText(getDeferWarningSubtext(helixActivity))
                .withPrimaryButton(() -> {
                                       // The scan click is logged with the EXPIRED_PACKAGE_SCAN
                                       // alert type, unlike the other clicks in this file, which
                                       // use PENDING_DELIVERY_SCAN.
                                       pendingScanAlertAction(helixActivity);
                                       helixAnalyticsClient.sendEvent(
                                               new HelixAnalyticsEvent(Event.USER_CLICKED_DEFER_WARNING_SCAN_BUTTON)
                                                       .withAttribute(Attribute.ALERT_TYPE,
                                                               AlertType.EXPIRED_PACKAGE_SCAN.getAlertType()));

                                       return null;
                                   },
                        R.string.app_alert_pending_scan_button_string)
                .withSecondaryButton(() -> {
                                         // The remind-later timestamp is stored first, then the
                                         // timer is started for pending delivery scans, then the
                                         // click is logged.
                                         setRemindLaterTimestamp(helixActivity);
                                         activateTimer(AlertType.PENDING_DELIVERY_SCAN);
                                         helixAnalyticsClient.sendEvent(
                                                 new HelixAnalyticsEvent(Event.USER_CLICKED_REMIND_ME_LATER)
                                                         .withAttribute(Attribute.ALERT_TYPE,
                                                                 AlertType.PENDING_DELIVERY_SCAN.getAlertType()));

                                         return null;
                                     },
                        R.string.app_alert_remind_me_later)
                .build();
    }

    /**
     * The timer variant fills in the formatted time limit, and the plain variant takes no
     * argument.
     */
    protected String getDeferWarningSubtext(HelixActivity helixActivity) {
        if (isTimerEnabled()) {
            return helixActivity.getResources()
                    .getString(R.string.app_alert_pending_scan_defer_warning_subtext_with_timer,
                            TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
        }
        return helixActivity.getResources()
                .getString(R.string.app_alert_pending_scan_defer_warning_subtext);
    }

    /**
     * Mirrors getDeferWarningSubtext: the time limit is shown only when the timer is enabled.
     */
    protected String getDeferWarningTitle(HelixActivity helixActivity) {
        if (isTimerEnabled()) {
            return helixActivity.getResources()
                    .getString(R.string.app_alert_pending_scan_defer_warning_title_with_timer,
                            TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
        }
        return helixActivity.getResources().getString(R.string.app_alert_pending_scan_defer_warning_title);
    }

    @Override
    protected String getFullscreenNotificationTag() {
        return DIALOG_FRAGMENT_TAG_STRING;
    }
}
