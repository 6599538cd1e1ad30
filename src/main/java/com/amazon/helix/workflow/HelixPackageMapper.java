package com.amazon.helix.workflow;

import com.amazon.helix.R;
import com.amazon.helix.domain.IdentifierType;
import com.amazon.helix.domain.PackageAttributes;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.util.ReturnConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;

/**
 * Mapper that converts the list of HelixPackage that was used through out the app to a list of HelixPackageItem
 */
public final class HelixPackageMapper {
    /**
     * Marker passed into pseudo packages that are built from return containers.
     */
    public static final String DUMMY_HELIX_PACKAGE = "return_container_as_helix_package";

    /**
     * Static helpers only, so no instances are made.
     */
    private HelixPackageMapper() {
        //empty constructor
    }

    /**
     * Converts the list of HelixPackage to a list of HelixPackageItem
     *
     * @param HelixPackages - the list of HelixPackage
     * @return converted list of HelixPackageItems
     */
    public static List<HelixPackageItem> mapToHelixPackageItems(@NonNull HelixPackage firstPackageScanned, @NonNull List<HelixPackage> HelixPackages) {
        if (firstPackageScanned == null) {
            throw new IllegalArgumentException("firstPackagesScanned is null");
        }

        if (HelixPackages == null) {
            throw new IllegalArgumentException("helixPackageList is null");
        }

        // The mapped list is a fresh ArrayList, so the removal leaves the input untouched. Removal
        // compares by HelixPackageItem equality against a new AWAITING_SCAN item. Only the first
        // equal item goes, and nothing goes if none is equal.
        List<HelixPackageItem> helixPackageItems = mapToHelixPackageItems(HelixPackages);
        //remove the first package scanned from the packages that need to be returned before other packages that are part of the same return container
        helixPackageItems.remove(getPackageItem(firstPackageScanned));
        return helixPackageItems;
    }


    /**
     * Keeps the input order, and every item starts as AWAITING_SCAN. An empty input gives an empty
     * list.
     */
    public static List<HelixPackageItem> mapToHelixPackageItems(@NonNull List<HelixPackage> HelixPackages) {
        if (HelixPackages == null) {
            throw new IllegalArgumentException("helixPackageList is null");
        }

        List<HelixPackageItem> helixPackageItems = new ArrayList<>();

        for (HelixPackage HelixPackage : HelixPackages) {
            helixPackageItems.add(getPackageItem(HelixPackage));
        }

        return helixPackageItems;
    }


    /**
     * Return containers are represented as HelixPackageItem for displaying them on the relevant fragment
     * As such a pseudo HelixPackage is constructed and passed along with the items as the HelixPackageItem
     * is composed of both HelixPackage and the present UIPackageState which is being supplied by the return fragment
     */
    @NonNull
    public static HelixPackageItem mapContainerToHelixPackageItem(HelixReturnContainer container, UIPackageState uiPackageState) {
        // A null container throws NullPointerException here.
        String containerLabel = container.getContainerLabel();

        // Null, empty and whitespace-only labels all fall back to the default text.
        if (StringUtils.isBlank(containerLabel)) {
            containerLabel = "Returns Container";
        }
        // The numeric id is the container id's hash widened to long, so "ABC" gives 64578.
        // Negative hashes stay negative, and different ids can share a value. A null container id
        // throws here.
        HelixPackage helixPackage = new HelixPackage(
                (long) container.getContainerId().hashCode(), //this is just a dummy value for local use
                container.getContainerId(),
                new PackageAttributes(String.valueOf(R.string.returns_container)),
                PackageState.IN_STORE,
                DUMMY_HELIX_PACKAGE,
                true,
                containerLabel,
                StringUtils.EMPTY,
                container.getContainerId(),
                container.getCarrierId(),
                "Driver",
                null,
                container.getCarrierId(),
                "Driver",
                null,
                null,
                "",
                1
        );
        // singletonList is immutable, so adding identifiers to this package later throws
        // UnsupportedOperationException.
        helixPackage.setIdentifiers(Collections.singletonList(new PackageIdentifier(
                ReturnConstants.RETURN_CONTAINER_DEFAULT_ID,
                ReturnConstants.RETURN_CONTAINER_DEFAULT_DB_ID,
                container.getContainerId(),
                IdentifierType.CONTAINER_ID)));
        return new HelixPackageItem(helixPackage, uiPackageState, true);
    }

    /**
     * Convert pseudo HelixPackageItem into a HelixReturnContainer for further actions.
     */
    @NonNull
    public static HelixReturnContainer getReturnContainerFromPackageItem(HelixPackageItem item) {
        // Both the tracking id and the container id are taken from the package id.
        HelixPackage helixPackage = item.getHelixPackage();
        HelixReturnContainer container = new HelixReturnContainer();
        container.setTrackingId(helixPackage.getPackageId());
        container.setContainerLabel(helixPackage.getCustomerName());
        container.setCarrierId(helixPackage.getPickupCarrierId());
        container.setContainerId(helixPackage.getPackageId());
        return container;
    }

    @NonNull
    private static HelixPackageItem getPackageItem(HelixPackage firstPackageScanned) {
        return new HelixPackageItem(firstPackageScanned, UIPackageState.AWAITING_SCAN);
    }
}
