/*
 * Runs a periodic log upload on a Handler created for this class. An upload is posted one sync
 * interval after the last upload started, and only while both uploading and sync are enabled in
 * LogConfig. Changes to the sync interval, sync status or upload preferences recompute the
 * schedule. Each run stores "PeriodicTimer" as the upload reason on the publisher, asks
 * LogUploadStarter to upload, then schedules the next run. Any pending run is removed before a new
 * one is posted.
 */
package com.amazon.switchyard.logging;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.amazon.switchyard.logging.util.HandlerFactory;
import com.amazon.switchyard.logging.util.TimeHelper;

@Singleton
class ScheduledLogUploader implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = ScheduledLogUploader.class.getName();

    private final RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher;
    private final Handler logUploadHandler;
    private final LogUploadStarter logUploadStarter;
    private final LogConfig logConfig;
    private final TimeHelper timeHelper;
    private final UploadRunnable uploadRunnable;
    /**
     * Holds an uptime-based timestamp from TimeHelper.uptimeMillis. It is set at construction, so
     * the first schedule counts from when this object was created.
     */
    private long lastUploadTimeUtcMillis = 0L;

    @Inject
    ScheduledLogUploader(LogUploadStarter logUploadStarter, LogConfig logConfig, HandlerFactory handlerFactory,
                         TimeHelper timeHelper, SharedPreferencesWrapper sharedPredfences, RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher) {
        this.logUploadHandler = handlerFactory.create(TAG);
        this.logUploadStarter = logUploadStarter;
        this.logConfig = logConfig;
        this.timeHelper = timeHelper;
        this.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisher;
        uploadRunnable = new UploadRunnable();
        lastUploadTimeUtcMillis = this.timeHelper.uptimeMillis();

        // Registration makes preference changes call onSharedPreferenceChanged, which filters for
        // the three keys that affect scheduling.
        sharedPredfences.registerForUpdates(this);
    }

    public void updateSchedule() {
        // Both flags must be true; if either is off, any pending upload is removed.
        if (logConfig.isUploadOn() && logConfig.getIsSyncRunning()) {
            schedule();
        } else {
            unSchedule();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("syncinterval".equals(key)
                || "syncstatus".equals(key)
                || "loguploading".equals(key)) {
            updateSchedule();
        }
    }

    /**
     * Schedules a log-upload job one sync interval after the last upload, replacing any
     * pending one.
     */
    public void schedule() {
        // For a last upload at uptime 1,000,000 ms and a 15-minute interval (900,000 ms), the next
        // upload is posted for 1,900,000 ms.
        long baseUtc = (lastUploadTimeUtcMillis == 0 ? timeHelper.uptimeMillis() : lastUploadTimeUtcMillis);
        long scheduleTime = baseUtc + logConfig.getSyncIntervalMillis();
        reSchedule(scheduleTime);
    }

    public void unSchedule() {
        // A null token removes every callback and message on this handler, not just
        // uploadRunnable.
        logUploadHandler.removeCallbacksAndMessages(null);
    }

    private void reSchedule(long newTimeTillUpload) {
        // Removing first leaves at most one pending uploadRunnable.
        unSchedule();
        // Handler.postAtTime uses the uptime clock. A time already past runs as soon as the
        // handler's looper gets to it.
        logUploadHandler.postAtTime(uploadRunnable, newTimeTillUpload);
    }

    private class UploadRunnable implements Runnable {

        @Override
        public void run() {
            try {
                remoteLoggingSdkEventPublisher.storeUploadInitiatedReason("PeriodicTimer");
                // The timestamp is taken before the upload starts, so the next interval counts
                // from the start of this one.
                lastUploadTimeUtcMillis = timeHelper.uptimeMillis();
                logUploadStarter.maybeUploadLogsToClearDisk();
            } catch (RuntimeException ex) {
                Log.wtf(TAG, "Error starting scheduled upload.", ex);
            }
            // Sits outside the try, so the schedule continues after a RuntimeException. It also
            // clears itself if uploading or sync was turned off in the meantime.
            updateSchedule();
        }
    }

}
