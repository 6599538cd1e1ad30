/*
 * Holds the reply to an authorization check as a Gson-mapped object, with Lombok generating
 * accessors, equality and toString; onboardingInfo may be null.
 */
package com.amazon.helix.remote.client.dto.authorization;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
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
public class AuthorizationResponse {

    @Expose @SerializedName("accessPointId") @NonNull private String accessPointId;
    /**
     * Lombok names the getter isOnBoardingRequired(), dropping the is prefix of a boolean field.
     */
    @Expose @SerializedName("isOnBoardingRequired") private boolean isOnBoardingRequired;
    @Expose @SerializedName("onboardingInfo") @Nullable private OnboardingInfo onboardingInfo;

    public AuthorizationResponse(@NonNull String accessPointId) {
        this.accessPointId = accessPointId;
    }

}
