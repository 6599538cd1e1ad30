/*
 * Gson fills two optional pickup handshake settings from JSON; neither key is marked required.
 */
package com.amazon.helix.featureConfiguration.pickup;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/***
 * Feature config used in pickup
 */

@Data
public class AmzlHandshakeConfiguration {
    /**
     * Boxed, so a missing key leaves null rather than false.
     */
    @SerializedName("isEnabled")
    @Setter(AccessLevel.PUBLIC)
    @Getter(AccessLevel.PUBLIC)
    private Boolean isEnabled;

    /**
     * Boxed, so a missing key leaves null rather than zero.
     */
    @SerializedName("manualEntryLength")
    @Setter(AccessLevel.PUBLIC)
    @Getter(AccessLevel.PUBLIC)
    private Integer manualEntryLength;
}
