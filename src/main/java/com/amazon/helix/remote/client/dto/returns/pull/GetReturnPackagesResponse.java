/*
 * Holds every return package reported for one access point, mapped from the JSON keys
 * accessPointId and returnPackages.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetReturnPackagesResponse {

    @Expose
    @SerializedName("accessPointId")
    private String accessPointId;

    @Expose
    @SerializedName("returnPackages")
    private List<RemoteReturnPackage> returnPackages;
}
