/*
 * Carries the one return package found for an RMA id together with its access point id, mapped
 * from the JSON keys of the same names.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetReturnPackageForRmaIdResponse {
    @Expose
    @SerializedName("accessPointId")
    @NonNull
    private String accessPointId;

    @Expose
    @SerializedName("returnPackage")
    @NonNull
    private RemoteReturnPackage returnPackage;
}
