package com.amazon.helix.remote.client.dto.pull;

import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.entities.PackageIdentifier;

import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

/**
 * The information of package updates that are available on remote service.
 */
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class RemotePackageUpdate {

    /**
     * The enum of update state on the remote package entity. <br>
     *
     * -EXPECTED: This indicates the remote package has been created as an expected package but has not been inducted
     *     into a physical location yet.
     *
     * -IN_STORE: This indicates the remote package has been inducted into a physical location. In other words, it is
     *     in the store.
     *
     * -UNDELIVERABLE: This indicates the remote package has been inducted into a physical location but can not be
     *     delivered at the moment.
     */
    public enum UpdateState {
        EXPECTED,
        IN_STORE,
        UNDELIVERABLE;
    }

    /**
     * Lombok adds a null check to the generated constructor and setter, so build() without a
     * packageId, or setPackageId(null), throws NullPointerException. The constructor is
     * package-private, so other packages must go through the builder.
     */
    @NonNull
    private String packageId;
    private PackageAttributes packageAttributes;
    /**
     * Same rule as packageId: build() with no update state fails, while every other field may stay
     * null.
     */
    @NonNull
    private UpdateState updateState;
    private String context;
    private String recipientName;
    private String customerPickupCode;
    private String carrierPickupCode;
    private String pickupCarrierId;
    private String pickupCarrierName;
    private Date pickupCarrierTimestamp;
    private String dropOffCarrierId;
    private String dropOffCarrierName;
    private Date dropOffTimestamp;
    private Date expectedDropOffTimestamp;
    private String recipientId;
    private String customerPickupCodeSalt;
    private String carrierPickupCodeSalt;
    private List<PackageIdentifier> packageIdentifiers;
    private Integer version;
}
