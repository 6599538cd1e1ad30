/*
 * Describes one return container exchanged as JSON, covering its ids, label, carrier, state,
 * dimensions, hazmat labels and the return items it holds. Several Java field names differ from
 * their JSON keys, so the SerializedName value, not the field name, sets the wire format.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class RemoteReturnContainer {
    /**
     * Read from and written to the JSON key clientRefId.
     */
    @Expose
    @SerializedName("clientRefId")
    private String containerId;

    @Expose
    @SerializedName("containerLabel")
    private String containerLabel;

    @Expose
    @SerializedName("encryptedShipmentId")
    private String encryptedShipmentId;

    @Expose
    @SerializedName("carrierId")
    private String carrierId;

    @Expose
    @SerializedName("returnItemList")
    private List<RemoteReturnItemBase> storeTrackingIds;

    @Expose
    @SerializedName("physicalAttribute")
    private RemoteDimension containerDimension;

    @Expose
    @SerializedName("containerState")
    private String containerState;

    @Expose
    @SerializedName("stormPackageId")
    private String stormPackageId;

    @Expose
    @SerializedName("lastUpdatedSourceTimestamp")
    private String lastUpdatedSourceTimestamp;

    @Expose
    @SerializedName("hazmatLabel")
    private List<String> hazmatLabels;
}
