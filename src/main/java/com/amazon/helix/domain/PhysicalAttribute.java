package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * POJO for a physical attribute with its unit and value
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class PhysicalAttribute {
    @SerializedName("unit")
    private String unit;
    /**
     * Boxed Double, so a value missing from the JSON stays null rather than 0.
     */
    @SerializedName("value")
    private Double value;
}
