/*
 * Static, process-wide location tracking. init stores the LocationManager, and
 * startLocationUpdates registers one shared listener with the GPS and network providers. That
 * listener keeps the best fix seen so far in currentLocation, which getCurrentLocation returns.
 * stopLocationUpdates unregisters the listener from both providers at once.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Location from the platform's GPS and network providers, used when the Google api client is not
 * connected.
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";
    /**
     * Minimum interval requested from each provider, 10 seconds. The distance passed with it is 0,
     * so movement alone never holds back an update.
     */
    private static final long MIN_TIME_MILLIS = 10000;
    private static final long TWO_MINUTES_MILLIS = 2 * 60 * 1000;
    private static LocationManager locationManager;
    /**
     * Null until a first fix arrives. The value is kept after stopLocationUpdates, so an old fix
     * can still be returned.
     */
    private static Location currentLocation;

    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (isBetterLocation(location, currentLocation)) {
                currentLocation = location;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Keeps the application's location manager, so that no screen is held by this static helper.
     */
    public static void init(Context context) {
        // startLocationUpdates reads this field without a null check, so init has to run first.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean getGPSEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // Uses a fresh manager, so this works before init; a missing location service counts as
        // disabled.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void startLocationUpdates() {
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, 0, LISTENER);
                    // Seeds currentLocation with the provider's last cached fix. A null last fix
                    // is rejected by isBetterLocation, so the current value stays.
                    LISTENER.onLocationChanged(locationManager.getLastKnownLocation(provider));
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A missing permission or an unknown provider skips only that provider, and the
                // loop moves on to the next.
                LogUtils.e(TAG, "Cannot request location updates from " + provider, e);
            }
        }
    }

    public static void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(LISTENER);
        }
    }

    public static Location getCurrentLocation() {
        return currentLocation;
    }

    /**
     * A location is better than the current one when there is none, when it is more than two
     * minutes newer, or when it is not older and at least as accurate.
     */
    public static boolean isBetterLocation(Location location, Location current) {
        if (location == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        // Example: a fix three minutes newer wins at once. A fix 90 seconds newer with 15 m
        // accuracy beats one with 20 m, but loses with 30 m. A fix up to two minutes older also
        // wins if it is at least as accurate.
        long timeDelta = location.getTime() - current.getTime();
        if (timeDelta > TWO_MINUTES_MILLIS) {
            return true;
        }
        if (timeDelta < -TWO_MINUTES_MILLIS) {
            return false;
        }
        return location.getAccuracy() <= current.getAccuracy();
    }
}
