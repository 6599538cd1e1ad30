/*
 * Gson maps the JSON key "enabled" onto this single flag, and JsonRequired marks that key as
 * required.
 */
package com.amazon.helix.featureConfiguration.irscanner;

import com.amazon.helix.serializers.JsonRequired;
import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * Config for IRScanner.
 */

@Data
public class IRScannerConfig {
    /**
     * Primitive boolean, so it is never null and reads false until set.
     */
    @SerializedName("enabled")
    @JsonRequired
    @Setter(AccessLevel.PUBLIC)
    @Getter(AccessLevel.PUBLIC)
    private boolean enabled;
}
