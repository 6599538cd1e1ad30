/*
 * Copies a RemotePackageUpdate field by field into a new HelixPackage and derives two fields from
 * the remote update state: getUpdateState maps it to a PackageState, and getInStore sets a flag
 * that is true only for IN_STORE. getPackageIdentifiers separately wraps plain identifier strings
 * in PackageIdentifier objects. mapToHelixPackage does not call it and copies the update's own
 * identifiers instead.
 */
package com.amazon.helix.remote.client.dto.pull;

import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;

import java.util.ArrayList;
import java.util.List;

import lombok.experimental.UtilityClass;

/**
 *  Mapper for converting a RemotePackageUpdate object into an internal Helix HelixPackage object.
 */
@UtilityClass
public class RemoteToHelixPackageMapper {
    /**
     * The argument must not be null, since its getters are called without a check; each call
     * builds a new HelixPackage.
     */
    public HelixPackage mapToHelixPackage(final RemotePackageUpdate remoteUnitUpdate) {

        final HelixPackage helixPackage = new HelixPackage();
        helixPackage.setPackageId(remoteUnitUpdate.getPackageId());
        helixPackage.setPackageAttributes(remoteUnitUpdate.getPackageAttributes());
        helixPackage.setPackageState(getUpdateState(remoteUnitUpdate));
        helixPackage.setContext(remoteUnitUpdate.getContext());
        helixPackage.setInStore(getInStore(remoteUnitUpdate));
        // The remote recipient name is stored as the package's customer name.
        helixPackage.setCustomerName(remoteUnitUpdate.getRecipientName());
        helixPackage.setCustomerPickupCode(remoteUnitUpdate.getCustomerPickupCode());
        helixPackage.setCarrierPickupCode(remoteUnitUpdate.getCarrierPickupCode());
        helixPackage.setPickupCarrierId(remoteUnitUpdate.getPickupCarrierId());
        helixPackage.setPickupCarrierName(remoteUnitUpdate.getPickupCarrierName());
        helixPackage.setPickupCarrierTimestamp(remoteUnitUpdate.getPickupCarrierTimestamp());
        helixPackage.setDropOffCarrierId(remoteUnitUpdate.getDropOffCarrierId());
        helixPackage.setDropOffCarrierName(remoteUnitUpdate.getDropOffCarrierName());
        helixPackage.setDropOffTimestamp(remoteUnitUpdate.getDropOffTimestamp());
        helixPackage.setExpectedDropOffTimestamp(remoteUnitUpdate.getExpectedDropOffTimestamp());
        helixPackage.setRecipientId(remoteUnitUpdate.getRecipientId());
        helixPackage.setVersion(remoteUnitUpdate.getVersion());
        // The identifiers are passed through as the update's getPackageIdentifiers returns them,
        // with no conversion here.
        helixPackage.setIdentifiers(remoteUnitUpdate.getPackageIdentifiers());
        return helixPackage;
    }

    public List<PackageIdentifier> getPackageIdentifiers(final List<String> physicalIdentifiers) {
        // A null list yields an empty mutable list, so callers can iterate over it or add to it
        // without a null check.
        if (physicalIdentifiers == null) {
            return new ArrayList<>();
        }
        final List<PackageIdentifier> identifiers = new ArrayList<>();
        for (final String identifier : physicalIdentifiers) {
            final PackageIdentifier packageIdentifier = new PackageIdentifier();
            packageIdentifier.setIdentifier(identifier);
            identifiers.add(packageIdentifier);
        }
        return identifiers;
    }

    public boolean getInStore(final RemotePackageUpdate remoteUnitUpdate) {
        // A null update state gives false.
        return remoteUnitUpdate.getUpdateState() == RemotePackageUpdate.UpdateState.IN_STORE;
    }

    public PackageState getUpdateState(final RemotePackageUpdate remoteUnitUpdate) {
        if (remoteUnitUpdate.getUpdateState() == RemotePackageUpdate.UpdateState.IN_STORE) {
            return PackageState.IN_STORE;
        } else if (remoteUnitUpdate.getUpdateState() == RemotePackageUpdate.UpdateState.UNDELIVERABLE) {
            return PackageState.UNDELIVERABLE;
        } else {
            // Every state other than IN_STORE and UNDELIVERABLE, including null, becomes EXPECTED.
            return PackageState.EXPECTED;
        }
    }
}
