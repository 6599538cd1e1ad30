/*
 * Reads the last sync time from SharedPreferences and turns it into a relative phrase after the
 * caller's message. updateLastSyncTimeStamp relies on getLastTimeSync for the stored timestamp.
 */
package com.amazon.helix.ui.util;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.util.Date;

import javax.inject.Inject;

public class LastSyncTimeUtils {

    private final SharedPreferences sharedPreferences;

    @Inject
    public LastSyncTimeUtils(SharedPreferences sharedPreferences){
        this.sharedPreferences = sharedPreferences;
    }

    public String updateLastSyncTimeStamp(final String lastSyncMessage) {
        // If no sync was ever stored, getLastTimeSync returns the current time, so the span
        // measured below is about zero.
        final long sharedPreferenceTimeStamp = getLastTimeSync().getTime();
        final CharSequence dateDiff = DateUtils.getRelativeTimeSpanString(
                sharedPreferenceTimeStamp,
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS);
        // For example, the message "Last sync" gives "Last sync " followed by the relative phrase.
        return new StringBuilder(lastSyncMessage).append(" ").append(dateDiff).toString();
    }

    public Date getLastTimeSync() {

        String SHARED_PREFERENCE_LAST_SYNC = "helix.remoteModule.lastSync";
        return new Date(sharedPreferences.getLong(SHARED_PREFERENCE_LAST_SYNC, System.currentTimeMillis()));
    }
}
