/*
 * Shows the expired-package alerts on the main activity: a banner, a fullscreen dialog and a defer
 * warning. All three count the non-scanned expired packages supplied by the parent class.
 * getAlertDialogBuilder returns a new dialog builder only when the alert is enabled, expired
 * packages exist and no dialog with the same fragment tag is already showing. Otherwise it removes
 * or refreshes the existing dialog and returns null. getTitle and getSubtext choose their text
 * from the parent's DialogState, and the timed variants format getTimeLimit. The defer warning's
 * remind-later button records a remind-later timestamp and starts the timer. The scan buttons open
 * the expired-package scan flow and send click analytics.
 */
package com.amazon.helix.notification.impl;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.amazon.helix.R;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.BlockingNotification;
import com.amazon.helix.notification.ExpiredPackageNotification;
import com.amazon.helix.provider.HelixPackageProvider;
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

public class ExpiredPackageMainActivityNotification extends ExpiredPackageNotification {

    private static final String TAG = ExpiredPackageMainActivityNotification.class.getName();

    /**
     * Fragment tag for the fullscreen dialog, returned by getFullscreenNotificationTag and used to
     * find a dialog already on screen.
     */
    private static final String DIALOG_FRAGMENT_TAG_STRING = "ExpiredPackageScanDialog";
    /**
     * Separate tag so showDeferWarning can detect a warning already present and return without
     * adding another.
     */
    private static final String DEFER_WARNING_TAG_STRING = "ExpiredPackageDeferWarning";


    public ExpiredPackageMainActivityNotification(@NonNull final HelixPackageProvider helixPackageProvider,
                                                  @NonNull final SharedPreferences sharedPreferences,
                                                  @NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                                  @NonNull final PickupConfigAdapter pickupConfigAdapter,
                                                  @NonNull final EventEmitter eventEmitter) {
        super(helixPackageProvider, sharedPreferences, helixAnalyticsClient, pickupConfigAdapter, eventEmitter);

        // These checks run only after the parent constructor has already received the same
        // arguments.
        if(helixPackageProvider == null) {
            throw new IllegalArgumentException("helixPackageProvider is null");
        }
        if(sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }
        if(helixAnalyticsClient == null) {
            throw new IllegalArgumentException("helixAnalyticsClient is null");
        }
        if(pickupConfigAdapter == null) {
            throw new IllegalArgumentException("pickupConfigAdapter is null");
        }
        if(eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }
    }

    /**
     * A null or empty expired list returns an empty list, and no analytics event is sent.
     */
    @Override
    public List<NotificationItem> getBannerNotificationItems(final HelixActivity helixActivity,
                                                             final Map<String, Object> eventParams) {
        final List<HelixPackage> expiredPackages = getNonScannedExpiredPackages();
        if (CollectionUtils.isEmpty(expiredPackages)) {
            return Collections.emptyList();
        }

        // The size is passed twice: once to pick the plural form, once as the format argument.
        // Three packages gives the plural text filled with 3.
        final int size = expiredPackages.size();
        final String bannerTitle = helixActivity.getResources().getQuantityString(
                R.plurals.app_alert_expired_packages_banner, size, size);

        final AlertItem.AlertItemBuilder alertItemBuilder =
                AlertItem.builder()
                        .notificationText(bannerTitle)
                        .onClickStartActivity("com.amazon.helix.activity.scan_expired_packages")
                        .withAlertIcon(true)
                        .type(AlertItemType.WARNING)
                        .alertType(AlertType.EXPIRED_PACKAGE_SCAN);


        // The countdown target is attached only when a target date exists and the timer is active.
        // Otherwise the banner has no timeout.
        Date timerTargetTime = getTimerTargetTime();
        if (timerTargetTime != null && isTimerActive()) {
            alertItemBuilder.timeoutTarget(timerTargetTime);
        }

        // Sent on every call that yields a banner, so repeated refreshes send repeated events.
        this.helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_ALERT_SHOWN));

        return ImmutableList.of(alertItemBuilder.build());
    }

    @Override
    @Nullable
    protected FullscreenNotificationDialogBuilder getAlertDialogBuilder(final HelixActivity helixActivity,
                                                                        final Map<String, Object> eventParams) {
        // Looked up before the enablement check so that the disabled or empty path can also remove
        // a dialog still on screen.
        final Fragment alreadyExistingDialog = helixActivity.getSupportFragmentManager().findFragmentByTag(getFullscreenNotificationTag());

        // Either condition failing removes any existing dialog and returns null.
        if(!isMainScreenAlertDialogNotificationEnabled() || !areExpiredPackagesPresent()) {
            Timber.tag(TAG).d("Not showing dialog alert.");
            removeDialogIfPresent(helixActivity, alreadyExistingDialog);
            return null;
        }

        // This count feeds the in-place refresh, the helper's title and mediumSeverity.
        final int expiredPackageCount = getNonScannedExpiredPackages().size();

        // An existing dialog is updated with the new count, and null is returned instead of a
        // second builder for the same tag.
        if (Optional.fromNullable(alreadyExistingDialog).isPresent()) {
            refreshFullscreenNotification(helixActivity, alreadyExistingDialog, expiredPackageCount);
            Timber.tag(TAG).d("Refreshing dialog alert.");

            return null;
        }

        // The parent's helper receives the count, the scan-button label, the scan callback and the
        // later-button label. The callback returns null to satisfy its functional type.
        final FullscreenNotificationDialogBuilder alertDialogBuilder = getAlertDialogBuilderHelper(
                        helixActivity,
                        expiredPackageCount,
                        R.string.app_alert_expired_packages_scan_button_string,
                        () -> {
                            expiredPackagesAlertAction(helixActivity);
                            this.helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CLICKED_SCAN_BUTTON_IN_NOTIFICATION)
                                    .withAttribute(Attribute.ALERT_TYPE, AlertType.EXPIRED_PACKAGE_SCAN.getAlertType()));
                            return null;
                        },
                        R.string.app_alert_expired_packages_later_button_string)
                        .withIcon(R.drawable.expired_package)
                        .mediumSeverity(expiredPackageCount);

        // Records the current dialog state by enum name, for example INITIAL, with the shown
        // event.
        this.helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.SCAN_EXPIRED_PACKAGES_NOTIFICATION_SHOWN)
                .withAttribute(Attribute.NOTIFICATION_STATE, getDialogState().name()));

        return alertDialogBuilder;
    }

    /**
     * Only INITIAL uses the package count, through a plural resource. TIMER embeds the formatted
     * time limit. BLOCKING uses fixed text, and any other state returns null.
     */
    @Override
    protected String getTitle(final HelixActivity helixActivity, final BlockingNotification.DialogState dialogState, final int packageCount) {
        switch (dialogState) {
            case INITIAL:
                return helixActivity.getResources().getQuantityString(R.plurals.app_alert_expired_packages, packageCount, packageCount);
            case TIMER:
                return helixActivity.getResources().getString(R.string.app_alert_expired_packages_dialog_title_with_timer,
                        TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
            case BLOCKING:
                return helixActivity.getResources().getString(R.string.app_alert_expired_packages_dialog_title_blocking);
            default:
                return null;
        }
    }

    @Override
    protected String getSubtext(final HelixActivity helixActivity, final BlockingNotification.DialogState dialogState) {
        // With the timer disabled, every state gets the same plain subtext.
        if(!isTimerEnabled()) {
            return helixActivity.getResources().getString(R.string.app_alert_expired_packages_subtext_string);
        } else {
            switch (dialogState) {
                // INITIAL reuses the plain subtext. TIMER and BLOCKING embed the time limit
                // formatted by TimerUtil.
                case INITIAL:
                    return helixActivity.getResources().getString(R.string.app_alert_expired_packages_subtext_string);
                case TIMER:
                    return helixActivity.getResources().getString(R.string.app_alert_expired_packages_subtext_string_with_timer,
                            TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
                case BLOCKING:
                    return helixActivity.getResources().getString(R.string.app_alert_expired_packages_subtext_blocking,
                            TimerUtil.getDisplayTime(helixActivity, getTimeLimit()));
                default:
                    return null;
            }
        }
    }

    @Override
    protected void showDeferWarning(final HelixActivity helixActivity) {
        // Returns early if a warning with this tag is already present.
        if(helixActivity.getSupportFragmentManager().findFragmentByTag(DEFER_WARNING_TAG_STRING) != null) {
            return;
        }

        CustomReturnAlertDialogBuilder
                .builder()
                .withSeverity(CustomReturnAlertDialogBuilder.WARNING)
                .withContext(helixActivity)
                .withDialogTagName(DEFER_WARNING_TAG_STRING)
                .withDialogTitle(getDeferWarningTitle(helixActivity))
                .withDialogText(getDeferWarningSubtext(helixActivity))
                .withPrimaryButton(() -> {
                    expiredPackagesAlertAction(helixActivity);
                    this.helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CLICKED_DEFER_WARNING_SCAN_BUTTON)
                            .withAttribute(Attribute.ALERT_TYPE, AlertType.EXPIRED_PACKAGE_SCAN.getAlertType()));
                    return null;
                }, R.string.app_alert_expired_packages_scan_button_string)
                .withSecondaryButton(() -> {
                    setRemindLaterTimestamp(helixActivity);
                    activateTimer(AlertType.EXPIRED_PACKAGE_SCAN);
                    this.helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CLICKED_REMIND_ME_LATER)
                            .withAttribute(Attribute.ALERT_TYPE, AlertType.EXPIRED_PACKAGE_SCAN.getAlertType()));
                    return null;
                }, R.string.app_alert_remind_me_later)
                .build();
    }

    /**
     * Chooses the timed text only when isTimerEnabled is true, and formats getTimeLimit for
     * display.
     */
    protected String getDeferWarningSubtext(final HelixActivity helixActivity) {
        return isTimerEnabled() ?
                helixActivity.getResources().getString(R.string.app_alert_expired_packages_defer_warning_subtext_with_timer,
                        TimerUtil.getDisplayTime(helixActivity, getTimeLimit())) :
                helixActivity.getResources().getString(R.string.app_alert_expired_packages_defer_warning_subtext);
    }

    /**
     * Same timer-based choice as the subtext, applied to the warning title.
     */
    protected String getDeferWarningTitle(final HelixActivity helixActivity) {
        return isTimerEnabled() ?
                helixActivity.getResources().getString(R.string.app_alert_expired_packages_defer_warning_title_with_timer,
                        TimerUtil.getDisplayTime(helixActivity, getTimeLimit())) :
                helixActivity.getResources().getString(R.string.app_alert_expired_packages_defer_warning_title);
    }

    @Override
    protected String getFullscreenNotificationTag() {
        return DIALOG_FRAGMENT_TAG_STRING;
    }
}
