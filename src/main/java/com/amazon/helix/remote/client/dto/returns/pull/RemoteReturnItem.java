/*
 * Holds one returned item as it arrives in the remote JSON payload. Each field is bound to the
 * JSON key named in its @SerializedName, and Lombok @Data generates the accessors, equals and
 * hashCode. RemoteToHelixReturnPackageMapper reads the descriptive, id, weight and volume fields
 * from it to build a ReturnItem.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RemoteReturnItem {
    @Expose
    @SerializedName("title")
    private String title;
    
    @Expose
    @SerializedName("sellerName")
    private String sellerName;

    @Expose
    @SerializedName("asin")
    private String asin;

    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;

    @Expose
    @SerializedName("dimensions")
    private RemoteDimension dimensions;

    /**
     * Weight and volume are boxed Floats, so a key missing from the JSON leaves them null rather
     * than zero.
     */
    @Expose
    @SerializedName("approximateWeightInGrams")
    private Float approximateWeightInGrams;

    @Expose
    @SerializedName("approximateVolumeInCC")
    private Float approximateVolumeInCC;

    @Expose
    @SerializedName("returnItemId")
    private String returnItemId;

    @Expose
    @SerializedName("containerId")
    private String containerId;

    @Expose
    @SerializedName("state")
    private RemoteReturnItemStateCode state;
}
