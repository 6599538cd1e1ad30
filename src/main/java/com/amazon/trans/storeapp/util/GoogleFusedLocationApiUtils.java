/*
 * Supplies the device location from the Google Play services fused provider, with LocationUtils as
 * a fallback source. init must run first: it builds a high-accuracy request, creates the API
 * client once and initialises LocationUtils, and startLocationUpdates dereferences that client.
 * Connecting triggers onConnected, which registers the fused listener after a one second delay;
 * the listener stores each better fix in the shared static currentLocation. getCurrentLocation
 * reads that cache while the client is connected and defers to LocationUtils otherwise, and
 * stopLocationUpdates disconnects the client and stops the fallback.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 *  GoogleFusedLocationApiUtils class helps to get the location using
 *  Google Fused location API, falling back to {@link LocationUtils} when the
 *  google api client is not connected.
 *
 */
public class GoogleFusedLocationApiUtils {

    private static GoogleApiClient mGoogleApiClient;
    private static LocationListener fusedApilocationListener;
    private static final String TAG = "GoogleFusedLocationApiUtils";
    private static LocationRequest mLocationRequest;
    /**
     * Updates are requested every 10 seconds but accepted as often as every 5 seconds when they
     * are available.
     */
    private static final long FASTEST_INTERVAL = 5000;
    private static final long INTERVAL = 10000;
    private static Location currentLocation;
    private static Context context;
    private static final int CONNECTION_INTERVAL_TIMEMILLS = 1000;
    public static final float LOCATION_LOWER_ACCURACY_THRESHOLD = 50;//accuracy in meters

    public static void init(Context context) {
        GoogleFusedLocationApiUtils.context = context;
        LogUtils.i(TAG, "Trying to build google client ......");
        registerLocationRequest();
        initializeGoogleApiClient();
        LocationUtils.init(context);
    }

    /**
     * Connecting is asynchronous, and the fused listener is registered only later from
     * onConnected; LocationUtils updates are started alongside it.
     */
    public static void startLocationUpdates (Context context) {
        LocationUtils.getGPSEnabled(context);
        LogUtils.i(TAG, "trying to connect google client using on start");
        mGoogleApiClient.connect();
        LocationUtils.startLocationUpdates();
    }

    public static void stopLocationUpdates () {
        if(isGoogleApiClientConnected()) {
            mGoogleApiClient.disconnect();
        }
        LocationUtils.stopLocationUpdates();
        LogUtils.d(TAG, "Location update using google api client is now stopped .......................");
    }

    /**
     * While connected, the cached best fix is preferred; if none has arrived yet, the fused
     * provider's last known location is used, which may be null.
     */
    public static Location getCurrentLocation() {
        Location location = null;
        if(isGoogleApiClientConnected()) {
            if(currentLocation != null) {
                location = currentLocation;
            } else {
                location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
        } else {
            location = LocationUtils.getCurrentLocation();
        }
        return location;
    }

    private static void registerRequestUpdate() {
        setupLocationListener();
        // The request is posted to the Looper of the thread calling this method and runs 1000 ms
        // later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    LogUtils.i(TAG, "Trying to set up fused location api ..........");
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
                            fusedApilocationListener);
                } catch (SecurityException e) {
                    // A SecurityException, such as a missing location permission, is logged and
                    // not retried.
                    LogUtils.e(TAG, "Security exception occured while registering fused locaiton api ",e);
                } catch (Exception e) {
                    LogUtils.e(TAG, "Exception occured while registering fused locaiton api ",e);
                    // retry
                    if(!isGoogleApiClientConnected()) {
                        mGoogleApiClient.connect();
                    }
                    registerRequestUpdate();
                }
            }
        }, CONNECTION_INTERVAL_TIMEMILLS);
    }

    private static void initializeGoogleApiClient() {
        if(mGoogleApiClient == null) {
            // Built only once; later init calls keep the existing client but still rebuild the
            // request and replace the stored context.
            mGoogleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks(){

                        @Override
                        public void onConnectionSuspended(int status) {
                            LogUtils.i(TAG, "google api client connection is suspended due to cause : " + status);
                        }

                        @Override
                        public void onConnected(Bundle arg0) {
                            LogUtils.i(TAG, "google api client is connected .... ... .. . ");
                            registerRequestUpdate();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            LogUtils.i(TAG, "google connected failed due to reason  [ "+connectionResult.toString()+ " ] result status [ "+connectionResult.isSuccess() +"]");
                            // On a failed connection the fallback location is cached, although
                            // getCurrentLocation reads LocationUtils directly while disconnected.
                            if(!connectionResult.isSuccess()) {
                                setCurrentLocation(LocationUtils.getCurrentLocation());
                            }
                        }
                    }).build();
        }

    }

    private static void setupLocationListener() {
        fusedApilocationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Determine whether new location is better than current
                        // best estimate
                        if (LocationUtils.isBetterLocation(location, getCurrentLocation())) {
                            // The comparison uses getCurrentLocation, so a new fix replaces the
                            // cache only when LocationUtils judges it better than the cached, last
                            // known or fallback location.
                            setCurrentLocation(location);
                        }
                    }
                };
    }

    private static void registerLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private static void setCurrentLocation(Location currentLocation) {
        GoogleFusedLocationApiUtils.currentLocation = currentLocation;
    }

    private static boolean isGoogleApiClientConnected() {
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

}
