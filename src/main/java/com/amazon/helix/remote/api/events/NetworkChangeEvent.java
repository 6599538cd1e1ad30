/*
 * Pairs the previous and current Android NetworkInfo so listeners can compare connectivity before
 * and after a change. The availability checks treat a null info as unavailable.
 */
package com.amazon.helix.remote.api.events;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

public class NetworkChangeEvent {

    @Nullable
    private NetworkInfo oldNetworkInfo;

    @Nullable
    private NetworkInfo currentNetworkInfo;

    public NetworkChangeEvent(@Nullable final NetworkInfo oldNetworkInfo,
                               @Nullable final NetworkInfo currentNetworkInfo) {
        this.oldNetworkInfo = oldNetworkInfo;
        this.currentNetworkInfo = currentNetworkInfo;

    }

    @Nullable
    public NetworkInfo getOldNetworkInfo() {
        return oldNetworkInfo;
    }

    @Nullable
    public NetworkInfo getCurrentNetworkInfo() {
        return currentNetworkInfo;
    }

    /**
     * Example: old info null and current connecting gives wasNetworkAvailable false and
     * isNetworkAvailable true.
     */
    public boolean isNetworkAvailable() {
        return getNetworkAvailability(currentNetworkInfo);
    }

    public boolean wasNetworkAvailable() {
        return getNetworkAvailability(oldNetworkInfo);
    }

    /**
     * A connecting network counts as available, not only a connected one; null returns false
     * instead of throwing.
     */
    private boolean getNetworkAvailability(@Nullable final NetworkInfo networkInfo) {
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
