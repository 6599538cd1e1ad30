/*
 * Binds one store tracking entry of a container; the JSON key returnId fills the field id, which
 * the container mapper turns into a polybag id.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RemoteReturnItemBase {
    @Expose
    @SerializedName("returnId")
    private String id;

    @Expose
    @SerializedName("rmaId")
    private String rmaId;

    @Expose
    @SerializedName("operation")
    private String operation;
}
