package com.amazon.helix.android;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;

import com.amazon.helix.constants.AlertType;
import com.amazon.helix.ui.util.TimerUtil;

import java.util.Date;
import java.util.UUID;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * Enum with a single constant, so the cached ID is shared across the process.
 */
public enum  Utils {
    INSTANCE;
    private String uniqueID = null;

    /**
     * Attempt to retrieve a unique ID.
     * <p>
     * If the Build version is below Android P, retrieve the hardware serial number.
     * <p>
     * Otherwise, since Android P doesn't allow for access to hardware serial number,
     * attempt to create an ID and store is in SharedPreferences.
     *
     * @param sharedPreferences SharedPreferences to read from and save to
     * @return Unique ID
     */
    @SuppressLint("HardwareIds")
    public String getUniqueID(@Nonnull SharedPreferences sharedPreferences) {
        // Below Android P the hardware serial is returned on each call and nothing is cached or
        // stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Timber.d("Sending SERIAL");
            return Build.SERIAL;
        } else {
            return getUUID(sharedPreferences);
        }
    }

    private String getUUID(@Nonnull SharedPreferences sharedPreferences) {
        // This unlocked read may see null while another thread is creating the ID; the check
        // inside createAndBackupUUID covers that.
        if (uniqueID != null) { //if the value has been already retrieved return it.
            return uniqueID;
        }
        uniqueID = sharedPreferences.getString("UNIQUE_ID_KEY", null);

        if (uniqueID == null) {
            return createAndBackupUUID(sharedPreferences);
        }

        Timber.d("Sending UUID");
        return uniqueID;
    }

    private String createAndBackupUUID(@Nonnull SharedPreferences pref) {
        // Locking on the class with a second null check means concurrent first calls create one
        // UUID, not two.
        synchronized (Utils.class) {
            // check if uniqueID was created by other thread
            if (uniqueID != null) { //if uniqueID was already created don't create it again
                return uniqueID;
            }
            Timber.i("Creating UUID");
            uniqueID = UUID.randomUUID().toString();
            Timber.i("Created UUID %s", uniqueID);

            SharedPreferences.Editor editor = pref.edit();
            editor.putString("UNIQUE_ID_KEY", uniqueID);
            // apply() writes asynchronously; later calls in this process are served from the
            // cached field.
            editor.apply();

            Timber.d("Sending UUID");
            return uniqueID;
        }
    }

    public static void updateRemindLaterPrefs(SharedPreferences sharedPreferences, AlertType alertType) {
        Date date = new Date(System.currentTimeMillis());
        long timeInMillis = date.getTime();

        SharedPreferences.Editor editor = sharedPreferences.edit();

        String timestampKey = TimerUtil.getRemindLaterTimestampPreferenceKey(alertType);
        editor.putLong(timestampKey, timeInMillis);

        String popupCountKey = TimerUtil.getRemindLaterCountPreferenceKey(alertType);
        // The count is read from stored prefs, not the pending editor, so the first reminder
        // stores 1. Timestamp and count are written together in one apply().
        int reminderCount = sharedPreferences.getInt(popupCountKey, 0);
        editor.putInt(popupCountKey, reminderCount + 1);
        editor.apply();
    }
}
