package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Remote Version of the Return Package which is sent from the Source systems for
 * consumption by the Helix system
 */
@Data
public class RemoteReturnPackage {

    /**
     * ParcelID received from the Remote system for identifying the package
     */
    @Expose
    @SerializedName("id")
    private String packageId;

    /**
     * RMA ID associated with the Return Package
     */
    @Expose
    @SerializedName("rmaId")
    private String rmaId;

    /**
     * Target marketplace
     */
    @Expose
    @SerializedName("marketplaceId")
    private String marketplaceId;

    /**
     * LastUpdatedSourceTimestamp of this package in the Source system
     */
    @Expose
    @SerializedName("lastUpdated")
    private Long lastUpdated;

    /**
     * Return Items associated with the Return Package
     */
    @Expose
    @SerializedName("items")
    private List<RemoteReturnItem> items;

    /**
     * Target Fulfillment Center
     */
    @Expose
    @SerializedName("primaryFC")
    private RemoteFulfillmentCenter primaryFC;
}
