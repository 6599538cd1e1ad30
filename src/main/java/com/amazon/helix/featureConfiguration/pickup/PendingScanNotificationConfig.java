/*
 * Holds the same notification settings for packages still awaiting a scan, read by Gson from the
 * pickup JSON key deliveredPackageNotificationConfiguration.
 */
package com.amazon.helix.featureConfiguration.pickup;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Setter;

/**
 * Configuration for pending scan notifications.
 */
@Data
@Setter
public class PendingScanNotificationConfig {
    /**
     * The SerializedName strings, not the field names, must match the JSON keys, so changing one
     * stops that value being read.
     */
    @SerializedName("enableSuccessScreenNotification")
    private Boolean enableSuccessScreenNotification;

    @SerializedName("enableMainScreenAlertNotification")
    private Boolean enableMainScreenAlertNotification;
    /**
     * Nothing here checks ranges, so a zero or negative window or attempt count passes through
     * unchanged.
     */
    @SerializedName("remindLaterWindowMillis")
    private Integer remindLaterWindowMillis;
    @SerializedName("remindLaterAttempts")
    private Integer remindLaterAttempts;

    @SerializedName("enableMainScreenBannerNotification")
    private Boolean enableMainScreenBannerNotification;

    @SerializedName("enableTimer")
    private Boolean enableTimer;
    @SerializedName("timerCountMillis")
    private Integer timerCountMillis;
}
