/*
 * Holds the force-update settings parsed from feature metadata JSON; Lombok generates the builder,
 * accessors, equals/hashCode and all-args constructor.
 */
package com.amazon.helix.featureConfiguration.forceUpdate;

import com.amazon.helix.serializers.JsonRequired;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class ForceUpdateConfig {
    @JsonRequired
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * If the JSON omits this field it stays 0.
     */
    @SerializedName("requiredBuildVersion")
    private int requiredBuildVersion;

    @SerializedName("updateDeadline")
    private Date updateDeadline;

    @SerializedName("updatedAppLink")
    private String updatedAppLink;
}
