package com.amazon.helix.domain.transformer;

import com.amazon.helix.dates.DateTimeProvider;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;

import lombok.NonNull;

/**
 * Builds PackageHistoryEvent records. The event timestamp is always the current time from
 * DateTimeProvider, never a time taken from the package.
 */
public class PackageHistoryEventTransformer {

    /**
     * Converts a {@link HelixPackage} to a {@link PackageHistoryEvent}.
     *
     * @return A {@link PackageHistoryEvent} object
     */
    public PackageHistoryEvent transformPackageToEvent(@NonNull HelixPackage helixPackage,
                                                       @NonNull PackageState newPackageState,
                                                       @NonNull PackageEventType eventType) {

        // An explicit null gives an IllegalArgumentException that names the parameter.
        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }

        if (newPackageState == null) {
            throw new IllegalArgumentException("newPackageState is null");
        }

        if (eventType == null) {
            throw new IllegalArgumentException("eventType is null");
        }

        // The common fields are filled first. State and event type are then set on top, because
        // getEventFromPackage leaves them unset.
        PackageHistoryEvent pkgStateEvent = getEventFromPackage(helixPackage);
        pkgStateEvent.setPackageState(newPackageState);
        pkgStateEvent.setPackageEventType(eventType);

        return pkgStateEvent;
    }

    /**
     * Converts a {@link HelixPackage} into a generic {@link PackageHistoryEvent}.
     * Mostly similar to {@link PackageHistoryEventTransformer#transformPackageToEvent(HelixPackage, PackageState, PackageEventType)}
     * except it only sets the common fields for the {@link PackageHistoryEvent}.
     *
     * @return {@link PackageHistoryEvent} containing the common fields to all the various events.
     */
    public PackageHistoryEvent getEventFromPackage(@NonNull HelixPackage helixPackage) {

        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }

        // Package id and the two pickup codes are copied. State and event type stay unset, so
        // callers must set them before the event is stored.
        PackageHistoryEvent pkgStateEvent = new PackageHistoryEvent();
        pkgStateEvent.setPackageId(helixPackage.getPackageId());
        pkgStateEvent.setCustomerPickupCode(helixPackage.getCustomerPickupCode());
        pkgStateEvent.setCarrierPickupCode(helixPackage.getCarrierPickupCode());
        pkgStateEvent.setEventTimeStamp(DateTimeProvider.getCurrentDate());

        return pkgStateEvent;
    }

    /**
     * Converts a {@link HelixPackage} and the location it was stowed to into a
     * {@link PackageLocationHistoryEvent}, not yet processed.
     *
     * @return A {@link PackageLocationHistoryEvent} object
     */
    public PackageLocationHistoryEvent transformPackageToLocationHistoryEvent(@NonNull HelixPackage helixPackage,
                                                                             @NonNull PackageEventType eventType) {

        if (helixPackage == null) {
            throw new IllegalArgumentException("helixPackage is null");
        }

        if (eventType == null) {
            throw new IllegalArgumentException("eventType is null");
        }

        PackageLocationHistoryEvent locationEvent = new PackageLocationHistoryEvent();
        locationEvent.setPackageId(helixPackage.getPackageId());
        locationEvent.setPackageLocationBarcode(helixPackage.getPackageLocationBarcode());
        locationEvent.setPackageEventType(eventType);
        locationEvent.setEventTimeStamp(DateTimeProvider.getCurrentDate());

        return locationEvent;
    }

    /**
     * Converts the {@link HelixReturnContainer} to a {@link PackageHistoryEvent}
     * Only sets the bare minimum fields for the history event.
     *
     * @return A {@link PackageHistoryEvent} object
     */
    public PackageHistoryEvent getEventFromReturnContainer(
            @NonNull HelixReturnContainer returnContainer) {

        if (returnContainer == null) {
            throw new IllegalArgumentException("container is null");
        }

        PackageHistoryEvent packageHistoryEvent = new PackageHistoryEvent();
        // The package id comes from the container's storm package id. No pickup codes are set.
        packageHistoryEvent.setPackageId(returnContainer.getStormPackageId());
        packageHistoryEvent.setEventTimeStamp(DateTimeProvider.getCurrentDate());
        // State and event type are fixed to PICKED_UP_BY_CARRIER, so this fits only a carrier
        // pickup of the container.
        packageHistoryEvent.setPackageState(PackageState.PICKED_UP_BY_CARRIER);
        packageHistoryEvent.setPackageEventType(PackageEventType.PICKED_UP_BY_CARRIER);

        return packageHistoryEvent;
    }
}
