/*
 * Watches network connectivity and publishes the current availability as a sticky
 * NetworkAvailabilityEvent on the EventBus, so subscribers that register late still see the latest
 * state. startConnectivityMonitor registers this object as the platform network callback and posts
 * the initial state. After that, onAvailable and onLost post replacement events. Every event
 * carries the last sync time read from shared preferences.
 */
package com.amazon.helix.remote.network;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Manager responsible for network connectivity monitoring.
 */
@Singleton
public class HelixConnectivityManager extends ConnectivityManager.NetworkCallback {

    private final EventBus eventBus;
    private final SharedPreferences sharedPreferences;
    private final ConnectivityManager connectivityManager;

    @Inject
    public HelixConnectivityManager(@NonNull EventBus eventBus,
                                    @NonNull ConnectivityManager connectivityManager,
                                    @NonNull SharedPreferences sharedPreferences) {
        this.eventBus = eventBus;
        this.connectivityManager = connectivityManager;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Must be called to begin monitoring; until then no callbacks arrive and no event is posted.
     */
    public void startConnectivityMonitor() {
        // From API 24 the default-network callback tracks only the network the system is using;
        // older releases fall back to a request covering the cellular and Wi-Fi transports, which
        // reports each matching network separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this);
        } else {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            connectivityManager.registerNetworkCallback(networkRequest, this);
        }
        // Posts the state at registration time so that subscribers have a value before the first
        // callback fires.
        if (isNetworkAvailable()) {
            NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
            eventBus.postSticky(new NetworkAvailabilityEvent(true, getLastTimeSync(), activeNetwork));
        } else {
            eventBus.postSticky(new NetworkAvailabilityEvent(false, getLastTimeSync()));
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkInfo connectedNetwork = connectivityManager.getNetworkInfo(network);
        postNetworkAvailabilityEvent(new NetworkAvailabilityEvent(true, getLastTimeSync(), connectedNetwork));
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // Before API 24 the callback follows every cellular or Wi-Fi network, so losing one may
        // leave another active; in that case availability is still reported as true, with the
        // active network's info.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && isNetworkAvailable()) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            postNetworkAvailabilityEvent(new NetworkAvailabilityEvent(true, getLastTimeSync(), activeNetwork));
            return;
        }
        postNetworkAvailabilityEvent(new NetworkAvailabilityEvent(false, getLastTimeSync()));
    }

    private void postNetworkAvailabilityEvent(@NonNull NetworkAvailabilityEvent event) {
        // Replace the previous sticky availability event with the new one.
        eventBus.removeStickyEvent(NetworkAvailabilityEvent.class);
        eventBus.postSticky(event);
    }

    /**
     * Reads the stored last sync time in milliseconds; when the preference has never been written
     * it falls back to the current time, so the event shows now rather than the epoch.
     */
    private Date getLastTimeSync() {
        long lastUpdateTimeMillis = sharedPreferences.getLong("helix.remoteModule.lastSync", System.currentTimeMillis());
        return new Date(lastUpdateTimeMillis);
    }
}
