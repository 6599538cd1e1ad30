/*
 * Root object that Gson builds from the pickup feature's JSON, combining a departure-day offset
 * with nested notification, inactive-popup and handshake settings.
 */
package com.amazon.helix.featureConfiguration.pickup;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Data
@Setter
@ToString
public class PickupConfig {

    /**
     * Boxed Integer, so an absent key yields null rather than an offset of zero days.
     */
    @SerializedName("departureTimeOffsetInDays")
    private Integer departureTimeOffsetInDays;
    @SerializedName("expiredPackageNotificationConfiguration")
    private ExpiredPackageNotificationConfig expiredPackageNotificationConfig;
    /**
     * The field name differs from its JSON key, and Gson matches only the SerializedName value
     * when reading.
     */
    @Nullable
    @SerializedName("deliveredPackageNotificationConfiguration")
    private PendingScanNotificationConfig pendingScanNotificationConfig;
    @Nullable
    @SerializedName("scanExpiredPackagesInactivePopupConfiguration")
    private ScanExpiredPackagesInactivePopupConfig scanExpiredPackagesInactivePopupConfig;
    @Nullable
    @SerializedName("amzlHandshakeConfiguration")
    private AmzlHandshakeConfiguration amzlHandshakeConfiguration;
}
