/*
 * Holds the expired-package notification settings that Gson reads from the pickup feature's JSON,
 * with Lombok generating getters, setters, equals, hashCode and toString.
 */
package com.amazon.helix.featureConfiguration.pickup;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Setter;

@Data
@Setter
public class ExpiredPackageNotificationConfig {
    /**
     * Every field is a boxed type, so a key missing from the JSON leaves it null rather than false
     * or zero.
     */
    @SerializedName("enableSuccessScreenNotification")
    private Boolean enableSuccessScreenNotification;
    @SerializedName("enableMainScreenAlertNotification")
    private Boolean enableMainScreenAlertNotification;
    /**
     * Kept as an Integer, so the largest window is 2,147,483,647 ms, about 24.8 days.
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
