/*
 * Gson-read response carrying the call context id; the Lombok-generated setter rejects a null
 * value.
 */
package com.amazon.helix.remote.client.dto.push;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class InitiateCallToAgentResponse {
    @NonNull
    @SerializedName(value = "callContextId")
    private String callContextId;
}
