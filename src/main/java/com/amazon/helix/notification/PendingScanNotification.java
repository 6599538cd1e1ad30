/*
 * Abstract base for the blocking alert about packages still waiting for a delivery scan. It takes
 * its on/off flags, remind-later limits and timer settings from the nested config inside
 * PickupConfig, and falls back to fixed defaults or the parent's values when that config or a
 * field is null. Each config-driven getter calls getPendingScanNotificationConfig again, so
 * feature-config changes show up on the next call. The list of pending packages comes from the
 * processor. render uses that list to clear remind-later and timer state once no pending packages
 * remain.
 */
package com.amazon.helix.notification;

import android.content.SharedPreferences;

import com.amazon.helix.constants.AlertType;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.PendingScanNotificationConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfig;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

import timber.log.Timber;

public abstract class PendingScanNotification extends BlockingNotification {

    private static final String TAG = PendingScanNotification.class.getName();
    /**
     * Fallback for getRemindLaterTimeWindow when the nested config or its millis field is null.
     */
    private static final int DEFAULT_REMIND_LATER_TIME_WINDOW_MS = 0;
    /**
     * Fallback for getMaxRemindLaterCount when the nested config or its attempts field is null.
     */
    private static final int DEFAULT_REMIND_LATER_COUNT = -1;

    private PendingScanTaskProcessor pendingScanTaskProcessor;

    private PickupConfigAdapter pickupConfigAdapter;

    public PendingScanNotification(@NonNull final HelixAnalyticsClient helixAnalyticsClient,
                                   @NonNull final SharedPreferences sharedPreferences,
                                   @NonNull final PickupConfigAdapter pickupConfigAdapter,
                                   @NonNull final PendingScanTaskProcessor pendingScanTaskProcessor,
                                   @NonNull final EventEmitter eventEmitter) {
        // Passes the parent three string keys, named for the remind-later timestamp, the
        // remind-later count and the timer start, together with sharedPreferences and the
        // PENDING_DELIVERY_SCAN alert type.
        super(helixAnalyticsClient, sharedPreferences, "PendingScanAlertRemindLaterTimeStamp",
                "PendingScanAlertRemindLaterCount",
                "PendingScanAlertTimerStartTimestamp",
                eventEmitter,
                AlertType.PENDING_DELIVERY_SCAN);

        // These checks run only after super(...) has already received the same arguments.
        if(helixAnalyticsClient == null) {
            throw new IllegalArgumentException("helixAnalyticsClient is null");
        }
        if(sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences is null");
        }
        if(pickupConfigAdapter == null) {
            throw new IllegalArgumentException("pickupConfigAdapter is null");
        }
        if(pendingScanTaskProcessor == null) {
            throw new IllegalArgumentException("pendingScanTaskProcessor is null");
        }
        if(eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }

        this.pickupConfigAdapter = pickupConfigAdapter;
        this.pendingScanTaskProcessor = pendingScanTaskProcessor;
    }

    /**
     * Delegates to the processor on every call; no list is kept in this class.
     */
    protected List<HelixPackage> getPendingScanPackages() {
        return this.pendingScanTaskProcessor.getRefreshedPackageList();
    }

    /**
     * Does nothing while pending packages exist. Once the processor's list is empty, it calls the
     * parent's reset of remind-later attempts and timer.
     */
    @Override
    protected void render(HelixActivity helixActivity, Map<String, Object> eventParams) {
        if(!arePendingScanPackagesPresent()) {
            resetRemindLaterAttemptsAndTimer();
        }
    }


    /**
     * Asks the processor for its list again rather than reusing one from getPendingScanPackages.
     */
    protected boolean arePendingScanPackagesPresent() {
        return !this.pendingScanTaskProcessor.getRefreshedPackageList().isEmpty();
    }

    /**
     * A null nested config means the success-screen notification is off.
     */
    @Override
    protected boolean isSuccessScreenNotificationEnabled() {
        final PendingScanNotificationConfig pendingScanNotificationConfig = getPendingScanNotificationConfig();

        if(pendingScanNotificationConfig != null) {
            return pendingScanNotificationConfig.getEnableSuccessScreenNotification();
        }

        return false;
    }

    /**
     * Example: flag true, inside the remind-later window, state TIMER gives false. The same case
     * with state BLOCKING gives true, so a blocking dialog ignores the window.
     */
    @Override
    protected boolean isMainScreenAlertDialogNotificationEnabled() {
        final PendingScanNotificationConfig pendingScanNotificationConfig = getPendingScanNotificationConfig();

        if(pendingScanNotificationConfig != null) {
            return pendingScanNotificationConfig.getEnableMainScreenAlertNotification()
                    && (!isCurrentTimestampInsideRemindLaterTimeWindow() || getDialogState().equals(DialogState.BLOCKING));
        }
        return false;
    }

    /**
     * Opens the carrier drop-off activity with isPendingPackageScanFlow set to true.
     */
    protected void pendingScanAlertAction(final HelixActivity helixActivity) {
        helixActivity.startHelixActivity()
                .withAction("com.amazon.helix.activity.carrier_drop_off")
                .withExtra("isPendingPackageScanFlow", true)
                .start();

    }

    /**
     * Adds debug logs only. The parent check is evaluated twice, once for the log and once for the
     * returned value.
     */
    @Override
    protected boolean isCurrentTimestampInsideRemindLaterTimeWindow() {
        Timber.tag(TAG).d("RemindLaterTimeWindow: %s", getRemindLaterTimeWindow());
        Timber.tag(TAG).d("Currently Inside Time Window : %s", super.isCurrentTimestampInsideRemindLaterTimeWindow());
        return super.isCurrentTimestampInsideRemindLaterTimeWindow();
    }

    /**
     * Example: config null gives 0. Config present with a null millis field also gives 0. A value
     * of 300000 is returned as is.
     */
    @Override
    protected long getRemindLaterTimeWindow() {
        final PendingScanNotificationConfig pendingScanNotificationConfig = getPendingScanNotificationConfig();
        long remindLaterTimeWindow = DEFAULT_REMIND_LATER_TIME_WINDOW_MS;

        if(Optional.fromNullable(pendingScanNotificationConfig).isPresent()) {
            remindLaterTimeWindow = Optional.fromNullable(pendingScanNotificationConfig.getRemindLaterWindowMillis())
                    .or(DEFAULT_REMIND_LATER_TIME_WINDOW_MS);
        }

        return remindLaterTimeWindow;
    }

    /**
     * Same fallback pattern as the time window, but the default is -1.
     */
    @Override
    protected int getMaxRemindLaterCount() {
        final PendingScanNotificationConfig pendingScanNotificationConfig = getPendingScanNotificationConfig();
        int maxRemindLaterCount = DEFAULT_REMIND_LATER_COUNT;

        if(Optional.fromNullable(pendingScanNotificationConfig).isPresent()) {
            maxRemindLaterCount = Optional.fromNullable(pendingScanNotificationConfig.getRemindLaterAttempts())
                    .or(DEFAULT_REMIND_LATER_COUNT);
        }

        return maxRemindLaterCount;
    }


    /**
     * Config absent or enableTimer null both defer to the parent's isTimerEnabled.
     */
    @Override
    protected boolean isTimerEnabled() {
        final PendingScanNotificationConfig pendingScanNotificationConfig = getPendingScanNotificationConfig();

        if(Optional.fromNullable(pendingScanNotificationConfig).isPresent()) {
            return Optional.fromNullable(pendingScanNotificationConfig.getEnableTimer())
                    .or(super.isTimerEnabled());
        }

        return super.isTimerEnabled();
    }


    /**
     * The timer length comes from timerCountMillis, or from the parent's getTimeLimit when that is
     * unavailable.
     */
    @Override
    protected int getTimeLimit() {
        final PendingScanNotificationConfig pendingScanNotificationConfig = getPendingScanNotificationConfig();

        if(Optional.fromNullable(pendingScanNotificationConfig).isPresent()) {
            return Optional.fromNullable(pendingScanNotificationConfig.getTimerCountMillis())
                    .or(super.getTimeLimit());
        }

        return super.getTimeLimit();
    }

    /**
     * Returns null, not an Optional, when PickupConfig is absent or has no pending-scan section,
     * so every caller here null-checks. Each call logs the whole PickupConfig through its
     * toString.
     */
    protected PendingScanNotificationConfig getPendingScanNotificationConfig() {
        final Optional<PickupConfig> pickupConfig = this.pickupConfigAdapter.getFeatureConfig();
        PendingScanNotificationConfig pendingScanNotificationConfig = null;

        if(!pickupConfig.isPresent()) {
            Timber.tag(TAG).d("PickupConfig is null.");
        } else {
            Timber.tag(TAG).d("PickupConfig: %s", pickupConfig.get().toString());

            final Optional<PendingScanNotificationConfig> optionalPendingScanNotificationConfig = Optional
                    .fromNullable(pickupConfig.get().getPendingScanNotificationConfig());

            if (!optionalPendingScanNotificationConfig.isPresent()) {
                Timber.tag(TAG).d("PendingScanNotificationConfig is null.");
            } else {
                pendingScanNotificationConfig = optionalPendingScanNotificationConfig.get();
            }
        }
        return pendingScanNotificationConfig;
    }
}
