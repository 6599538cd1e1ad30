/*
 * Holds a container's length, width and height in centimetres, read from the JSON keys of the same
 * names.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RemoteDimension {
    /**
     * A boxed Double lets an absent measure stay null instead of becoming zero.
     */
    @Expose
    @SerializedName("lengthInCm")
    private Double lengthInCm;

    @Expose
    @SerializedName("widthInCm")
    private Double widthInCm;

    @Expose
    @SerializedName("heightInCm")
    private Double heightInCm;
}
