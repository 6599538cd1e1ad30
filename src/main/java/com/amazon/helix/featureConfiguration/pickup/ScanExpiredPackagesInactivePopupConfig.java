/*
 * Gson-mapped settings for the popup about inactive expired-package scans.
 */
package com.amazon.helix.featureConfiguration.pickup;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.Setter;
import lombok.ToString;

@Data
@Setter
@ToString
public class ScanExpiredPackagesInactivePopupConfig {

    @SerializedName("isEnabled")
    private Boolean isEnabled;
    /**
     * A primitive long, so an absent key gives 0, unlike the nullable isEnabled.
     */
    @SerializedName("consecutiveDisplayDelayWindow")
    private long consecutiveDisplayDelayWindow;
}
