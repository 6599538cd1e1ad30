/*
 * Sets up the LogManager service with push settings and turns its upload on or off to follow
 * NetworkAvailabilityEvent posts on an EventBus. run registers this object on the bus, initializes
 * the service, and turns upload on. Every network event initializes the service again before
 * switching upload, so a service stopped through stopLogManager restarts on the next event.
 * LogManagerWatcher calls stopLogManager and then attemptToReenableUpload, which replays the bus's
 * last sticky network event through the same handler. When isLogUploadDisabled is true, run,
 * initializeLogManager, the event handler and stopLogManager return at once.
 */
package com.amazon.helix.config.diagnostics.logs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.switchyard.logging.LogDeviceInfo;
import com.amazon.switchyard.logging.LogManager;
import com.google.common.collect.ImmutableMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * This class manages disabling and reenabling the LogManager logProcessingThread depending on network availability.
 * <p>
 * See {@link LogManagerWatcher} for more details.
 */
public class LogManagerWrapper implements Runnable {
    private final Context applicationContext;
    private final LogManager logManager;
    private final LogDeviceInfo logDeviceInfo;
    private final EventBus eventBus;
    private final MetricUtils metricUtils;
    private final String deviceId;
    private final String logPushIntervalInMinutes;
    private final String logPushTimeToLive;
    private final String logPushFileQuantity;
    /**
     * Boxed, and unboxed in every check, so a null value would throw there.
     */
    private final Boolean isLogUploadDisabled;

    @SuppressWarnings("ConstantConditions")
    public LogManagerWrapper(@NonNull Context applicationContext,
                             @NonNull LogManager logManager,
                             @NonNull LogDeviceInfo logDeviceInfo,
                             @NonNull EventBus eventBus,
                             @NonNull MetricUtils metricUtils,
                             @NonNull String deviceId,
                             @NonNull String logPushIntervalInMinutes,
                             @NonNull String logPushTimeToLive,
                             @NonNull String logPushFileQuantity,
                             @NonNull Boolean isLogUploadDisabled) {
        this.applicationContext = applicationContext;
        this.logManager = logManager;
        this.logDeviceInfo = logDeviceInfo;
        this.eventBus = eventBus;
        this.metricUtils = metricUtils;
        this.deviceId = deviceId;
        this.logPushIntervalInMinutes = logPushIntervalInMinutes;
        this.logPushTimeToLive = logPushTimeToLive;
        this.logPushFileQuantity = logPushFileQuantity;
        this.isLogUploadDisabled = isLogUploadDisabled;
    }

    @Override
    public void run() {
        if (isLogUploadDisabled) {
            return;
        }
        // Because the subscription below is sticky, registering delivers the latest network event
        // right away, so the handler may initialize and switch upload before the lines that follow
        // run.
        eventBus.register(this);

        Timber.i("Initializing log manager for device: %s", deviceId);

        initializeLogManager();

        // Upload is turned on here whatever the network state; a later or sticky unavailable event
        // turns it off.
        logManager.turnOnUpload();
    }

    /**
     * Called on startup, on every network event and after each watcher restart; any exception is
     * logged and swallowed, so later calls still try again.
     */
    private void initializeLogManager() {
        if (isLogUploadDisabled) {
            return;
        }
        try {
            logManager.initialize(applicationContext, logDeviceInfo);
            //Set default configurations
            logManager.updateLogConfig(ImmutableMap.of(
                    "syncinterval", logPushIntervalInMinutes,
                    "timetolive", logPushTimeToLive,
                    "numfiles", logPushFileQuantity));
            logManager.startService();
            // The metric is emitted only when initialize, the config update and startService all
            // succeed.
            metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_INITIALIZED, "initializeLogManager");
        } catch (Exception e) {
            Timber.e(e, "There was a problem creating the Log manager instance: ");
        }
    }

    /**
     * sticky = true makes the bus hand over the most recent event at registration, not just later
     * ones.
     */
    @Subscribe(sticky = true)
    public void onNetworkAvailabilityChange(@NonNull NetworkAvailabilityEvent networkAvailabilityEvent) {
        if (isLogUploadDisabled) {
            return;
        }

        initializeLogManager();

        if (networkAvailabilityEvent.isAvailable()) {
            logManager.turnOnUpload();
            // When the network is back, upload is enabled first and then uploadLogsToClearDisk is
            // called.
            logManager.uploadLogsToClearDisk();
            metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_ENABLED, "onNetworkAvailabilityChange");
        } else {
            logManager.turnOffUpload();
            metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_DISABLED, "onNetworkAvailabilityChange");
        }
    }

    public void stopLogManager() {
        if (isLogUploadDisabled) {
            return;
        }

        logManager.stopService();
    }

    public void attemptToReenableUpload() {
        // getStickyEvent returns null until some NetworkAvailabilityEvent has been posted as
        // sticky; in that case the service stays stopped and only a metric is emitted.
        NetworkAvailabilityEvent networkAvailabilityEvent = eventBus.getStickyEvent(NetworkAvailabilityEvent.class);
        if (networkAvailabilityEvent != null) {
            this.onNetworkAvailabilityChange(networkAvailabilityEvent);
        } else {
            metricUtils.emitMetric(MetricUtils.MetricName.LOG_MANAGER_WONT_REENABLE_BECAUSE_NO_NETWORK_KNOWN,
                    "attemptToReenableUpload");
        }
    }
}
