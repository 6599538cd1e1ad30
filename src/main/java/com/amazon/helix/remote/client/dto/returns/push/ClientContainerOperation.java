package com.amazon.helix.remote.client.dto.returns.push;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.jackson.Jacksonized;

/*
 * Bean representing a single client container operation
 */
@Getter
@Builder
@EqualsAndHashCode
@Jacksonized
@ToString
@Setter
public class ClientContainerOperation {
    /**
     * There is no no-args constructor and this one is package-private, so Jackson and code outside
     * this package create instances only through the builder.
     */
    private String itemTrackingId;
    private String encryptedShipmentId;
    private String rmaId;

    /**
     * Instantiates a new {@code ClientContainerOperation}.
     *
     * @param itemTrackingId     the trackingId of the container
     * @param encryptedShipmentId the encryptedShipmentId of the container
     * @param rmaId              the rmaId of the container
     */
    ClientContainerOperation(String itemTrackingId,
                                       String encryptedShipmentId,
                                       String rmaId) {
        // build() passes the fields in declaration order, so the parameter types and order here
        // must match the fields.
        this.itemTrackingId = itemTrackingId;
        this.encryptedShipmentId = encryptedShipmentId;
        this.rmaId = rmaId;
    }
}
