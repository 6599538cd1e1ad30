/*
 * Carries a package's carrier pickup assignment; Lombok builds it and exposes getters only, with
 * no setters.
 */
package com.amazon.helix.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Getter
@AllArgsConstructor
@Builder
public class CarrierPickupChange {
    @NonNull
    private String packageId;
    /**
     * The only field that may be null.
     */
    private String carrierPickupCode;
    @NonNull
    private String pickupCarrierId;
    @NonNull
    private String pickupCarrierName;
}
