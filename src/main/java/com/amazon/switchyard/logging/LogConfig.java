package com.amazon.switchyard.logging;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.amazon.switchyard.logging.util.TimeHelper;

import java.util.concurrent.TimeUnit;

/**
 * Wrapper class that makes the functionality of shared prefs more
 * testable and usable when getting and setting config values.
 */
@Singleton
class LogConfig {
    private static final String TAG = LogConfig.class.getName();

    // Shared Prefs
    public static final String TIME_TO_LIVE_IN_MINUTES_SHARED_PREF_KEY = "timetolive";
    public static final int DEFAULT_TIME_TO_LIVE_MINUTES = 240;
    public static final String MAX_ROTATED_LOG_COUNT_SHARED_PREF_KEY = "numfiles";
    public static final int DEFAULT_MAX_ROTATED_LOG_COUNT = 4;
    public static final String ROTATED_LOG_FILE_SIZE_SHARED_PREF_KEY = "filesize";
    /**
     * The default equals the largest size the setter accepts.
     */
    public static final int DEFAULT_ROTATED_LOG_FILE_SIZE = 250000;
    public static final String FILE_UPLOADING_ON_SHARED_PREF_KEY = "loguploading";
    /**
     * This key has the same value as TIME_TO_LIVE_IN_MINUTES_SHARED_PREF_KEY, so
     * setTimeToLiveInMinutes writes the preference that getTimeToLiveInMinutes reads.
     */
    public static final String IN_FILE_RETENTION_TIME_IN_MINUTES_PREF_KEY = "timetolive";
    public static final boolean DEFAULT_FILE_UPLOADING_ON = false;
    public static final String SYNC_INTERVAL_IN_MINUTES_SHARED_PREF_KEY = "syncinterval";
    public static final int DEFAULT_SYNC_INTERVAL_MINUTES = 10;
    public static final String IS_SYNC_RUNNING_SHARED_PREF_KEY = "syncstatus";
    /**
     * Sync reads as running when nothing has been stored.
     */
    public static final boolean DEFAULT_IS_SYNC_RUNNING = true;
    public static final String TIME_TO_LIVE_TIMESTAMP_SHARED_PREF_KEY = "timetolivetimestamp";
    public static final String CURRENT_USERID_SHARED_PREF_KEY = "userid";
    public static final String DEFAULT_CURRENT_USERID = "";

    // Shared Prefs Boundaries
    public static final int MINIMUM_TIME_TO_LIVE_IN_MINUTES = 60;
    /**
     * 10080 minutes is seven days.
     */
    public static final int MAXIMUM_TIME_TO_LIVE_IN_MINUTES = 10080;
    public static final int MINIMUM_MAX_ROTATED_LOG_COUNT = 1;
    public static final int MAXIMUM_MAX_ROTATED_LOG_COUNT = 20;
    public static final int MINIMUM_ROTATED_LOG_FILE_SIZE = 1000;
    public static final int MAXIMUM_ROTATED_LOG_FILE_SIZE = 250000;
    /**
     * A zero interval passes validation.
     */
    public static final int MINIMUM_SYNC_INTERVAL_MINUTES = 0;
    public static final int MAXIMUM_SYNC_INTERVAL_MINUTES = 240;

    // Other config
    public static final int MAX_LOG_UPLOAD_RETRY_COUNT = 3;

    private final SharedPreferencesWrapper sharedPreferencesWrapper;
    private final TimeHelper timeHelper;
    private TimeToLiveMetricEmitter timeToLiveMetricEmitter;

    @Inject
    LogConfig(final SharedPreferencesWrapper sharedPreferencesWrapper, final TimeHelper timeHelper) {
        this.sharedPreferencesWrapper = sharedPreferencesWrapper;
        this.timeHelper = timeHelper;
    }

    /**
     * Sets an emitter for metrics about the end of the time to live time window.
     * @param timeToLiveMetricEmitter
     *      The metrics emitter to be set
     */
    public void setTimeToLiveMetricsEmitter(TimeToLiveMetricEmitter timeToLiveMetricEmitter) {
       this.timeToLiveMetricEmitter = timeToLiveMetricEmitter;
    }

    /**
     * Returns the number of rotated log files that should currently
     * exist within the app's data directory, as defined by the
     * configuration.
     *
     * @return An integer representing the number of rotated logs.
     */
    public int getMaxRotatedLogCount() {
        return sharedPreferencesWrapper.getInt(
                MAX_ROTATED_LOG_COUNT_SHARED_PREF_KEY, DEFAULT_MAX_ROTATED_LOG_COUNT);
    }

    /**
     * Returns the size limit for a rotated log as defined by the configuration.
     *
     * @return An integer representing the size limit for each rotated log.
     */
    public int getRotatedLogFileSize() {
        return sharedPreferencesWrapper.getInt(
                ROTATED_LOG_FILE_SIZE_SHARED_PREF_KEY, DEFAULT_ROTATED_LOG_FILE_SIZE);
    }

    /**
     * Returns whether or not remote logging is currently enabled.
     *
     * @return A boolean representing whether or not remote logging is currently enabled.
     */
    public boolean isUploadOn() {
        boolean shouldUpload = sharedPreferencesWrapper.getBoolean(FILE_UPLOADING_ON_SHARED_PREF_KEY, DEFAULT_FILE_UPLOADING_ON);
        // The timestamp defaults to 0, so with no stored start the window counts as ended and
        // upload reads as off. Example: a start of T with the default 240 minutes ends at T +
        // 14,400,000 ms, and from that exact instant the session is complete.
        boolean sessionComplete = sharedPreferencesWrapper.getLong(TIME_TO_LIVE_TIMESTAMP_SHARED_PREF_KEY, 0) + this.getTimeToLiveMillis() <= timeHelper.currentTimeMillis();
        if (sessionComplete) {
            // The emitter is called on every check that finds the window ended, even when the
            // stored upload flag is false.
            if (timeToLiveMetricEmitter != null) {
                this.timeToLiveMetricEmitter.recordSdkCompletedTimeToLiveEvent();
            }
        }
        return shouldUpload && !sessionComplete;
    }

    /**
     * Returns the amount of time used for alarm sync intervals.
     *
     * @return An int representing the amount of time used for alarm sync intervals, in minutes.
     */
    public int getSyncIntervalMinutes() {
        return sharedPreferencesWrapper.getInt(SYNC_INTERVAL_IN_MINUTES_SHARED_PREF_KEY,
                DEFAULT_SYNC_INTERVAL_MINUTES);
    }

    /**
     * Returns the amount of time used for alarm sync intervals.
     *
     * @return An int representing the amount of time used for alarm sync intervals, in seconds.
     */
    public int getSyncIntervalSeconds() {
        // The setter caps the interval at 240 minutes, which is 14,400 seconds and well within
        // int.
        return (int) TimeUnit.MINUTES.toSeconds(getSyncIntervalMinutes());
    }

    /**
     * Returns the amount of time used for alarm sync intervals.
     *
     * @return A long representing the amount of time used for alarm sync intervals, in milliseconds.
     */
    public long getSyncIntervalMillis() {
        return TimeUnit.MINUTES.toMillis(getSyncIntervalMinutes());
    }

    /**
     * Returns the in-file retention time.
     *
     * @return An int representing the in-file retention time, in minutes.
     */
    public int getTimeToLiveInMinutes() {
        return sharedPreferencesWrapper.getInt(IN_FILE_RETENTION_TIME_IN_MINUTES_PREF_KEY,
                DEFAULT_TIME_TO_LIVE_MINUTES);
    }

    /**
     * Returns the in-file retention time.
     *
     * @return A long representing the in-file retention time, in milliseconds.
     */
    public long getTimeToLiveMillis() {
        return TimeUnit.MINUTES.toMillis(getTimeToLiveInMinutes());
    }

    /**
     * Returns the last retrieved userId associated with remote logs.
     *
     * @return String userId associated with remote logs, or "" if none is stored.
     */
    public String getUserId() { return sharedPreferencesWrapper.getString(CURRENT_USERID_SHARED_PREF_KEY, DEFAULT_CURRENT_USERID); }

    /**
     * Updates the time to live in file expiration time to use for remote logging.
     *
     * @param timeToLiveMinutes Configured time in minutes
     */
    void setTimeToLiveInMinutes(int timeToLiveMinutes) {
        // Out-of-range values are logged and ignored, so the stored value, or the default, stays.
        if (timeToLiveMinutes >= MINIMUM_TIME_TO_LIVE_IN_MINUTES &&
                timeToLiveMinutes <= MAXIMUM_TIME_TO_LIVE_IN_MINUTES) {
            this.sharedPreferencesWrapper.putInt(TIME_TO_LIVE_IN_MINUTES_SHARED_PREF_KEY,
                    timeToLiveMinutes);
            Log.i(TAG, "Time To Live updated to " + timeToLiveMinutes + " minutes");
        } else {
            Log.w(TAG, "New Time To Live  interval outside boundaries. Expected between " +
                    MINIMUM_TIME_TO_LIVE_IN_MINUTES + " and " +
                    MAXIMUM_TIME_TO_LIVE_IN_MINUTES + " but received " + timeToLiveMinutes);
        }
    }

    /**
     * Updates the number of rotated log files that should currently exist within the app's data directory.
     *
     * @param fileQuantity The number of rotated log files we will keep.
     */
    void setMaxRotatedLogCount(int fileQuantity) {
        if (fileQuantity >= MINIMUM_MAX_ROTATED_LOG_COUNT &&
                fileQuantity <= MAXIMUM_MAX_ROTATED_LOG_COUNT) {
            this.sharedPreferencesWrapper.putInt(MAX_ROTATED_LOG_COUNT_SHARED_PREF_KEY,
                    fileQuantity);
            Log.i(TAG, "Max rotated file quantity updated to " + fileQuantity);
        } else {
            Log.w(TAG, "New file quantity outside boundaries. Expected between " +
                    MINIMUM_MAX_ROTATED_LOG_COUNT + " and " +
                    MAXIMUM_MAX_ROTATED_LOG_COUNT + " but received " + fileQuantity);
        }
    }

    /**
     * Updates the size limit used to split the current log file and save to a rotated file.
     *
     * @param fileSize The size in bytes we will use to determine whether or not to rotate.
     */
    void setRotatedLogFileSize(int fileSize) {
        if (fileSize >= MINIMUM_ROTATED_LOG_FILE_SIZE &&
                fileSize <= MAXIMUM_ROTATED_LOG_FILE_SIZE) {
            this.sharedPreferencesWrapper.putInt(ROTATED_LOG_FILE_SIZE_SHARED_PREF_KEY, fileSize);
            Log.i(TAG, "Max rotated file size updated to " + fileSize);
        } else {
            Log.w(TAG, "New filesize outside boundaries. Expected between " +
                    MINIMUM_ROTATED_LOG_FILE_SIZE + " and " +
                    MAXIMUM_ROTATED_LOG_FILE_SIZE + " but received " + fileSize);
        }
    }

    /**
     * Sets whether or not remote logging is currently enabled.
     *
     * @param fileUploading Boolean value representing whether or not remote logging is currently enabled.
     */
    void setFileUploadingOn(boolean fileUploading) {
        // The window restarts only on a switch from off or expired to on. Enabling again while
        // active keeps the original start. The isUploadOn call here can also emit the
        // completed-window metric, and the flag is stored in every case.
        if (!isUploadOn() && fileUploading) {
            setTimeToLiveTimeStampToNow();
        }
        this.sharedPreferencesWrapper.putBoolean(FILE_UPLOADING_ON_SHARED_PREF_KEY, fileUploading);
    }

    /**
     * Updates the amount of time used for alarm sync intervals.
     *
     * @param syncIntervalMinutes The amount of time used for alarm sync intervals, in minutes.
     */
    void setSyncIntervalMinutes(int syncIntervalMinutes) {
        if (syncIntervalMinutes >= MINIMUM_SYNC_INTERVAL_MINUTES &&
                syncIntervalMinutes <= MAXIMUM_SYNC_INTERVAL_MINUTES) {
            this.sharedPreferencesWrapper.putInt(SYNC_INTERVAL_IN_MINUTES_SHARED_PREF_KEY,
                    syncIntervalMinutes);
            Log.i(TAG, "Sync interval updated to " + syncIntervalMinutes + " minutes");
        } else {
            Log.w(TAG, "New sync interval outside boundaries. Expected between " +
                    MINIMUM_SYNC_INTERVAL_MINUTES + " and " +
                    MAXIMUM_SYNC_INTERVAL_MINUTES + " but received " + syncIntervalMinutes);
        }
    }

    /**
     * Stores whether sync is currently running.
     *
     * @param isRunning Boolean value representing whether or not sync is currently running.
     */
    void setIsSyncRunning(boolean isRunning) {
        this.sharedPreferencesWrapper.putBoolean(IS_SYNC_RUNNING_SHARED_PREF_KEY, isRunning);
    }

    /**
     * Check if sync is currently running.
     *
     * @return Boolean, true if sync is running.
     */
    public boolean getIsSyncRunning() {
        return this.sharedPreferencesWrapper.getBoolean(IS_SYNC_RUNNING_SHARED_PREF_KEY, DEFAULT_IS_SYNC_RUNNING);
    }

    /**
     * Get the timestamp when time to live timer was set.
     *
     * @return long timestamp when time to live timer restarted in milliseconds, or 0 if never set.
     */
    public long getTimeToLiveTimeStamp() {
        return this.sharedPreferencesWrapper.getLong(TIME_TO_LIVE_TIMESTAMP_SHARED_PREF_KEY, 0);
    }

    /**
     * Restarts the time to live window from the current time.
     */
    private void setTimeToLiveTimeStampToNow() {
        if (timeToLiveMetricEmitter != null) {
            this.timeToLiveMetricEmitter.resetShouldRecordSdkCompletedTimeToLiveEvent();
        }
        this.sharedPreferencesWrapper.putLong(TIME_TO_LIVE_TIMESTAMP_SHARED_PREF_KEY, timeHelper.currentTimeMillis());
    }

    /**
     * Updates the last retrieved userId associated with remote logs. Stored preferences are
     * cleared when the userId changes.
     *
     */
    void updateForUserId(String userId) {
        // Null or empty ids are ignored. clearSharedPreferences runs before the new id is written,
        // so the id survives the clear. Any id different from the stored one triggers it,
        // including the first id stored.
        if (userId != null && !userId.isEmpty()) {
            String currentUserId = this.sharedPreferencesWrapper.getString(CURRENT_USERID_SHARED_PREF_KEY, "");
            if (!userId.equals(currentUserId)) {
                this.sharedPreferencesWrapper.clearSharedPreferences();
            }
            this.sharedPreferencesWrapper.putString(CURRENT_USERID_SHARED_PREF_KEY, userId);
        }
    }

    /**
     * Returns the number of retry attempts to implement when trying to upload logs.
     *
     * @return An integer representing the number of upload retry attempts that should be made.
     */
    public int getMaxLogUploadRetryCount() {
        // Fixed, and no preference overrides it.
        return MAX_LOG_UPLOAD_RETRY_COUNT;
    }
}
