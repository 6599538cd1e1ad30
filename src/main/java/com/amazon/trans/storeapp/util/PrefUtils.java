/*
 * Static wrapper around one private SharedPreferences file named StoreAppPreference. init must run
 * before any other method, because every read and write goes through the static preference and
 * editor fields it sets. Typed keys are stored under the enum constant's name(), and the raw
 * String overloads write into the same file. Every write commits synchronously and returns the
 * commit result.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PrefUtils {
    public static final String PREF_NAME = "StoreAppPreference";

    /**
     * Kept only so that init records the context; the preference methods do not use it.
     */
    private static Context context;
    private static SharedPreferences preference;
    /**
     * One editor is shared by all writes. Each write method puts its value and commits at once, so
     * no change is left pending between calls.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Stored keys are these constant names, so renaming a constant orphans any value already saved
     * under the old name.
     */
    public enum PrefKey {
        STORE_ID,
        STORE_NAME,
        PARTNER_NAME,
        PARTNER_ID,
        STOREAPP_MODE,
        USER_NAME,
        USER_ID,
        SESSION_ID,
        ROLE,
        CAPABILITIES,
        MY_ACCOUNT_OBSOLETE,
        COUNTRY,
        db_storage_date_range,
        RABBIT_APP_DOWNLOADED_FILE_PATH,
        STORE_APP_DOWNLOADED_FILE_PATH,
        STORE_APP_DOWNLOADED_FILE_PATH_VERSION,
        STORE_APP_ROLLBACK_ADHOC_DOWNLOADED_FILE_PATH,
        ENCRYPTION_KEY,
        ENCRYPTION_SALT,
        RESET_TIME,
        RABBIT_INACTIVITY_TIME_PASSED,
        RABBIT_INITIALIZATION_KEY,
        IS_RABBIT_LOGGED_IN,
        IS_LOG_UPLOAD_DISABLED,
        IS_UNREAD_MESSAGE,
        IS_AMNS_INITIALIZED,
        DIRECTED_ID,
        AMOUNT_TO_BE_RETURNED,
        SHORT_CASH,
        COMPUTED_COUNTRY_CODE,
        WEBLAB_OVERRIDE,
        LANGUAGE,
        ENCRYPTED_KEY,
        LOGGED_IN_USER_TYPE,
        COVID_19_ALERT_LAST_SHOWN_DATE,
        OPERATIONS_BLOCKED_TODAY_DUE_TO_COVID_GUIDELINES,
        IS_PICKUP_SELECTED,
        INTEGRATED_MODE_SUPPORTED_FLAG
    }
    /**
     * Holds the lowercase text "true" and "false", used when a flag is stored as a string.
     */
    public enum PrefValue {
        TRUE("true"),
        FALSE("false");

        PrefValue(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Must be called before any get, write or clear. Without it, preference and editor are null
     * and every other method throws NullPointerException.
     */
    public static void init(Context context) {
        PrefUtils.context = context;
        preference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    public static String getStringPref(PrefKey prefKey, String defaultVal) {
        return preference.getString(prefKey.name(), defaultVal);
    }

    public static String getStringPref(PrefKey prefKey) {
    	return preference.getString(prefKey.name(), null);
    }

    /**
     * True only when a value exists and is non-empty. A missing key and a key stored as "" both
     * give false.
     */
    public static boolean hasStringPref(PrefKey prefKey) {
    	String value = preference.getString(prefKey.name(), null);
    
    	return value != null && value.length() != 0;
    }

    public static Set<String> getStringSetPref(PrefKey prefKey, Set<String> defaultVal) {
        return preference.getStringSet(prefKey.name(), defaultVal);
    }

    public static int getIntPref(PrefKey prefKey, int defaultVal) {
        return preference.getInt(prefKey.name(), defaultVal);
    }

    public static long getLongPref(PrefKey prefKey, long defaultVal) {
        return preference.getLong(prefKey.name(), defaultVal);
    }

    public static boolean writeStringPref(PrefKey prefKey, String value) {
        editor.putString(prefKey.name(), value);
        return commitPref();
    }

    public static boolean writeIntPref(PrefKey prefKey, int value) {
        editor.putInt(prefKey.name(), value);
        return commitPref();
    }

    public static boolean writeLongPref(PrefKey prefKey, long value) {
        editor.putLong(prefKey.name(), value);
        return commitPref();
    }

    public static boolean writeStringSetPref(PrefKey prefKey, Set<String> value) {
        editor.putStringSet(prefKey.name(), value);
        return commitPref();
    }

    /**
     * Takes a raw key string. A key equal to a PrefKey name reads and writes the same entry as the
     * typed overloads.
     */
    public static boolean writeStringPref(String key, String value) {
        editor.putString(key, value);
        return commitPref();
    }

    public static boolean deleteStringPref(String key) {
        editor.remove(key);
        return commitPref();
    }

    public static String getStringPref(String key) {
    	return preference.getString(key, null);
    }

    /**
     * editor.commit() writes to disk synchronously and returns false if the write failed.
     */
    public static boolean commitPref() {
        return editor.commit();
    }

    /**
     * Removes every key in this preference file. The commit result is ignored, so the caller
     * cannot see a failure.
     */
    public static void clearAll() {
    	editor.clear().commit();
    }
}
