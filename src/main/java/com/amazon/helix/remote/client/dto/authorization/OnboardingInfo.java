/*
 * Carries the store address and an optional partner phone number nested in an authorization reply.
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
public class OnboardingInfo {

    @Expose @SerializedName("storeDetails") @NonNull private StoreDetails storeDetails;
    @Expose @SerializedName("partnerContactNumber") @Nullable private String partnerContactNumber;

    public OnboardingInfo(@NonNull StoreDetails storeDetails) {
        this.storeDetails = storeDetails;
    }

}
