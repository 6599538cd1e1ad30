package com.amazon.helix.remote.sync;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Keeps a time-limited "data purge due" flag in SharedPreferences, stored as an expiry time in
 * epoch milliseconds. A missing key reads as 0 and means not due.
 */
public class RemoteDataSyncCoordinator {
    private final SharedPreferences sharedPreferences;
    private static final String DATA_PURGE_TIME_WINDOW_EXPIRY_TIMESTAMP = "DataPurgeTimeWindowExpiryTimestamp";

    // How long the data purge stays due once marked. After this window expires the flag is treated as stale
    // and cleared by isDataPurgeDue.
    private static final long DATA_PURGE_TIMEOUT_MS = 10000L;

    public RemoteDataSyncCoordinator(final SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void markDataPurgeDue() {
        // Example: marked at 1,000,000 ms, the purge stays due until 1,010,000 ms. Calling again
        // restarts the window from the current time.
        final long dueTime = System.currentTimeMillis() + DATA_PURGE_TIMEOUT_MS;
        Timber.i("Setting data purge due flag; times out at %s.", getISOTime(dueTime));
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(DATA_PURGE_TIME_WINDOW_EXPIRY_TIMESTAMP, dueTime);
        editor.apply();
    }

    private String getISOTime(final long time) {
        final Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(date);
    }

    /*
     * Clears the data purge due flag. Returns true only if the flag was set.
     */
    public boolean markDataPurgeComplete() {
        // Only zero counts as unset, so this returns true even after the window has passed, as
        // long as isDataPurgeDue has not cleared the flag yet.
        final long dueTime = sharedPreferences.getLong(DATA_PURGE_TIME_WINDOW_EXPIRY_TIMESTAMP, 0L);
        if (dueTime == 0L) {
            // Purge not due - ignore
            return false;
        }
        Timber.i("Data purge is complete; clearing data purge due flag.");
        clearDataPurgeDue();
        return true;
    }

    /*
     * Gets the data purge due status.
     */
    public boolean isDataPurgeDue() {
        // Reading has a side effect: an expired flag is removed here.
        final long dueTime = sharedPreferences.getLong(DATA_PURGE_TIME_WINDOW_EXPIRY_TIMESTAMP, 0L);
        if (System.currentTimeMillis() < dueTime) {
            // Purge due but not complete yet
            return true;
        } else if (dueTime != 0L) {
            // Purge is overdue; time-out reached
            Timber.i("Data purge time window expired at %s, clearing data purge due flag.", getISOTime(dueTime));
            clearDataPurgeDue();
        }
        // Purge not due
        return false;
    }

    private void clearDataPurgeDue() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(DATA_PURGE_TIME_WINDOW_EXPIRY_TIMESTAMP);
        editor.apply();
    }
}
