/*
 * Keys for the device id and store id in shared preferences.
 */
package com.amazon.helix.domain;

public class SharedPreferenceKey {
    public static final String DEVICE_ID = "sDeviceId";
    public static final String STORE_ID = "sStoreId";
}
