package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Object to portrait dimensions of a package.
 */
@Data
public class Dimension {
    /**
     * Each attribute is null when its key is missing from the JSON, since the no-arg constructor
     * assigns nothing.
     */
    @SerializedName("length")
    private PhysicalAttribute length;

    @SerializedName("width")
    private PhysicalAttribute width;

    @SerializedName("height")
    private PhysicalAttribute height;

    @SerializedName("weight")
    private PhysicalAttribute weight;

    /**
     * Default constructor.
     */
    public Dimension() {
    }

    /**
     * Constructor for dimension class.
     *
     * @param length Length dimension of package.
     * @param width Width dimension of package.
     * @param height Height dimension of package.
     * @param weight Weight of package.
     */
    public Dimension(
            PhysicalAttribute length,
            PhysicalAttribute width,
            PhysicalAttribute height,
            PhysicalAttribute weight
    ) {
        // Stored as passed, with no null checks and no check that the four attributes share
        // consistent units.
        this.length = length;
        this.width = width;
        this.height = height;
        this.weight = weight;
    }
}
