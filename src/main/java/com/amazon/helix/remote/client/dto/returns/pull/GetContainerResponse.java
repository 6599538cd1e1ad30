/*
 * Wraps the list of return containers read from the JSON key containers, built through Lombok's
 * builder.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class GetContainerResponse {
    @Expose
    @SerializedName("containers")
    List<RemoteReturnContainer> containers;
}
