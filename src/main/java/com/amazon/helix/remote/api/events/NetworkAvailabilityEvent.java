/*
 * Holds a snapshot of network availability together with the last sync time, and can also carry an
 * Android NetworkInfo.
 */
package com.amazon.helix.remote.api.events;

import android.net.NetworkInfo;

import java.util.Date;

public class NetworkAvailabilityEvent {

    private final boolean available;

    private final Date lastTimeSync;
    /**
     * Not final, unlike the other fields, and stays null when the two-argument constructor is
     * used.
     */
    private NetworkInfo networkInfo;

    /**
     * The Date is stored as the same reference, not copied, so later changes to it show through
     * getLastTimeSync.
     */
    public NetworkAvailabilityEvent(final boolean available, final Date lastTimeSync){
        this.available = available;
        this.lastTimeSync = lastTimeSync;
    }

    public NetworkAvailabilityEvent(final boolean available, final Date lastTimeSync, final NetworkInfo networkInfo){
        this.available = available;
        this.lastTimeSync = lastTimeSync;
        this.networkInfo = networkInfo;
    }

    public boolean isAvailable() {
        return available;
    }

    public Date getLastTimeSync() {
        return lastTimeSync;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
