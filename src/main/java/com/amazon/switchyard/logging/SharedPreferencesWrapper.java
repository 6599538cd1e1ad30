/*
 * Typed get and put calls over one private SharedPreferences file, opened once in the constructor.
 * Reads return the caller's default when a key is absent. Each put and clear opens a new editor
 * and applies it, so the change shows in memory at once and is written to disk in the background.
 */
package com.amazon.switchyard.logging;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The library's settings, kept in their own preferences file. Every wrapper reads and writes the
 * same file, so a change made through one is seen by all and reaches every registered listener.
 */
class SharedPreferencesWrapper {
    /**
     * Changing this string points the library at a different, empty file, so settings saved under
     * the old name are no longer read.
     */
    static final String SHARED_PREFERENCES_NAME = "com.amazon.switchyard.logging";

    private final SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesWrapper(Context context) {
        this.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Removes every key in the file, after which every getter returns the default value its caller
     * passes.
     */
    void clearSharedPreferences() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * SharedPreferences holds listeners weakly, so the listener must be kept by its owner.
     */
    void registerForUpdates(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }
}
