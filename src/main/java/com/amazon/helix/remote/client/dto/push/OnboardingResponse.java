/*
 * Gson-read response carrying the mapped access point id; Expose includes it when Gson filters on
 * exposed fields.
 */
package com.amazon.helix.remote.client.dto.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OnboardingResponse {
    @SerializedName(value = "mappedAccessPointId")
    @Expose
    private String mappedAccessPointId;
}
