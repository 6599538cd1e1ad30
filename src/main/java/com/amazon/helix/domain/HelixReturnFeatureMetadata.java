package com.amazon.helix.domain;

import com.amazon.helix.serializers.JsonRequired;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Specifies the FeatureMetadata object for the HelixReturn feature.
 */
@Getter
@Setter
public class HelixReturnFeatureMetadata {
    /**
     * Information about the carrier used by this program.
     */
    @SerializedName("carrier")
    private Carrier carrier;

    /**
     * Is backoffice container sorting enabled.
     */
    @SerializedName("isBackofficeContainerSortingEnabled")
    private Boolean isBackofficeContainerSortingEnabled;

    /**
     * Is Helix Return enabled.
     */
    @JsonRequired
    @SerializedName("enabled")
    private Boolean isEnabled;

    /**
     * Maximum permissible CONTAINER_OPEN containers permitted for a program.
     */
    @SerializedName("openContainersLimit")
    private Integer openContainersLimit;

    /**
     * Store returns program type.
     */
    @SerializedName("programType")
    private String programType;

    /**
     * Set of return courier configurations.
     */
    @SerializedName("returnFCAttributes")
    private List<ReturnFCAttributes> returnFCAttributes;

    /**
     * Regex used to recognize the tracking id of a return item.
     */
    @SerializedName("returnItemTrackingIdRegex")
    private String returnItemTrackingIdRegex;

    /**
     * Dimension portraying the size of the supported container.
     */
    @SerializedName("dimension")
    private Dimension supportedContainerDimension;
}
