/*
 * Names a fulfillment center and its sort code, each mapped directly from the JSON key of the same
 * name.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RemoteFulfillmentCenter {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("sortCode")
    private String sortCode;
}
