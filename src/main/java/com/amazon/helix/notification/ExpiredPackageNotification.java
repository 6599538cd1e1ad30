package com.amazon.helix.notification;

import android.content.SharedPreferences;

import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.ExpiredPackageNotificationConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * This expired package notification is meant to serve as an example of a simple notification
 * implementation.
 *
 * Let's quickly review what a notification is. These notifications are in charge of getting
 * your customers attention and displaying the illustration on which they can take action on.
 * The overall notification can be defined as a dialog. It consists of a title and subtext.
 * It also consists of a button that will do a given action when clicked such as launch a new
 * activity or perform a given action.
 *
 * In some cases the actions that these buttons will perform will be defined in your activity.
 *
 * Throughout the definition of this class I have tried to make it very apparent instances in
 * which we override methods from the super class which is a BlockingNotification. In some cases
 * we will implement or override methods that are not in the BlockingNotification class but
 * implemented in the Notification class, we will define the same.
 *
 */
public abstract class ExpiredPackageNotification extends BlockingNotification {
    /**
     * These defaults apply only when the config is missing. A count of 0 with the timer disabled
     * keeps remind later hidden.
     */
    private static final int DEFAULT_REMIND_LATER_COUNT = 0;
    private static final int DEFAULT_REMIND_LATER_TIME_WINDOW_MS = 0;

    private HelixPackageProvider helixPackageProvider;
    private PickupConfigAdapter pickupConfigAdapter;
    private static final String TAG = ExpiredPackageNotification.class.getName();

    /*
     * The sharedPreferences are used to store the remind later and timer information of the
     * expired package scan alert.
     */
    public ExpiredPackageNotification(@NonNull final HelixPackageProvider helixPackageProvider,
                                      @NonNull final SharedPreferences sharedPreferences,
                                      @NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                      @NonNull final PickupConfigAdapter pickupConfigAdapter,
                                      @NonNull final EventEmitter eventEmitter) {

        // Stored data sits under these keys, so renaming one drops the saved remind later stamp,
        // count or timer start.
        super(helixAnalyticsClient, sharedPreferences, "ScanExpiredPackagesAlertRemindLaterTimeStamp",
                "ScanExpiredPackagesAlertRemindLaterCount",
                "ScanExpiredPackagesAlertTimerStartTimestamp", eventEmitter, AlertType.EXPIRED_PACKAGE_SCAN);

        // Java requires the super call first, so these checks run after the base class has already
        // stored its arguments.
        if (helixPackageProvider == null) {
            throw new IllegalArgumentException("helixPackageProvider is null");
        }

        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }

        if (helixAnalyticsClient == null) {
            throw new IllegalArgumentException("helixAnalyticsClient is null");
        }

        if (pickupConfigAdapter == null) {
            throw new IllegalArgumentException("pickupConfigAdapter is null");
        }

        if (eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }

        this.helixPackageProvider = helixPackageProvider;
        this.pickupConfigAdapter = pickupConfigAdapter;
    }

    protected List<HelixPackage> getNonScannedExpiredPackages() {
        return helixPackageProvider.getNonScannedExpiredPackages();
    }

    /**
     * Render is an inherited(from notification class) method. When there are no expired packages left to scan,
     * the remind later attempts and the timer are reset.
     */
    @Override
    protected void render(final HelixActivity activity, final Map<String, Object> eventData) {
        // This only resets. While packages remain, render does nothing here.
        if (!areExpiredPackagesPresent()) {
            resetRemindLaterAttemptsAndTimer();
        }
    }

    protected boolean areExpiredPackagesPresent() {
        // A null list from the provider counts as no packages.
        return CollectionUtils.isNotEmpty(getNonScannedExpiredPackages());
    }

    /**
     * This method from our parent class BlockingNotification should be set. As long as the config
     * contains a setting for enabling this dialog on the success screen it should return true. If the config
     * is missing, this method will return false.
     */
    @Override
    protected boolean isSuccessScreenNotificationEnabled() {
        final ExpiredPackageNotificationConfig config = getExpiredPackageNotificationConfig();
        return (config != null && config.getEnableSuccessScreenNotification());
    }

    /**
     * This method from our parent class BlockingNotification should be set. As long as the config
     * contains a setting for enabling this dialog on the main screen and the dialog is either outside the remind
     * later time window or blocking, it should return true. If the config is missing, this method will return false.
     */
    @Override
    protected boolean isMainScreenAlertDialogNotificationEnabled() {
        final ExpiredPackageNotificationConfig config = getExpiredPackageNotificationConfig();
        // The dialog is shown outside the remind later window, or whenever it is BLOCKING, even
        // inside the window.
        return (config != null && config.getEnableMainScreenAlertNotification()
                && (!(isCurrentTimestampInsideRemindLaterTimeWindow()) || getDialogState().equals(DialogState.BLOCKING)));
    }

    /**
     * This action will be executed when the button is clicked. It launches the scan of the expired packages.
     */
    protected void expiredPackagesAlertAction(final HelixActivity helixActivity) {
        helixActivity.startHelixActivity()
                .withAction("com.amazon.helix.activity.scan_expired_packages")
                .start();
    }

    /**
     * This method will return the REMIND LATER time window taken from the config, or
     * DEFAULT_REMIND_LATER_TIME_WINDOW_MS when the config is missing.
     */
    @Override
    protected long getRemindLaterTimeWindow() {
        ExpiredPackageNotificationConfig config = getExpiredPackageNotificationConfig();
        // The value goes through intValue(), so only windows up to Integer.MAX_VALUE ms, about
        // 24.8 days, come through unchanged.
        return (config != null) ? config.getRemindLaterWindowMillis().intValue() : DEFAULT_REMIND_LATER_TIME_WINDOW_MS;
    }

    /**
     * This method will return the number of times a user can click on the REMIND LATER option within
     * the duration of getRemindLaterTimeWindow()'s returned value.
     *
     * When the config is missing, DEFAULT_REMIND_LATER_COUNT is returned.
     */
    @Override
    protected int getMaxRemindLaterCount() {
        ExpiredPackageNotificationConfig config = getExpiredPackageNotificationConfig();
        // A negative configured count turns the count limit off in the base class.
        return (config != null) ? config.getRemindLaterAttempts() : DEFAULT_REMIND_LATER_COUNT;
    }

    @Override
    protected boolean isTimerEnabled() {
        if (Optional.fromNullable(getExpiredPackageNotificationConfig()).isPresent()) {
            // A missing enableTimer value falls back to the base default, false. The config is
            // fetched from the adapter twice here.
            return Optional.fromNullable(getExpiredPackageNotificationConfig().getEnableTimer())
                    .or(super.isTimerEnabled());
        }
        return super.isTimerEnabled();
    }

    @Override
    protected int getTimeLimit() {
        if (Optional.fromNullable(getExpiredPackageNotificationConfig()).isPresent()) {
            // A missing timer value falls back to the base limit of 0 ms.
            return Optional.fromNullable(getExpiredPackageNotificationConfig().getTimerCountMillis())
                    .or(super.getTimeLimit());
        }
        return super.getTimeLimit();
    }

    /**
     * This method is a private helper method that will extract the expired package notification config.
     */
    private ExpiredPackageNotificationConfig getExpiredPackageNotificationConfig() {
        // The config is read on every call, so each getter sees the adapter's current config.
        // Without a pickup config this returns null.
        Optional<PickupConfig> pickupConfig = pickupConfigAdapter.getFeatureConfig();
        if (!pickupConfig.isPresent()) {
            Timber.tag(TAG).d("PickupConfig is null.");
            return null;
        }

        Timber.tag(TAG).d("PickupConfig: %s", pickupConfig.get().toString());
        return pickupConfig.get().getExpiredPackageNotificationConfig();
    }
}
