/*
 * Converts remote return containers into HelixReturnContainer entities field by field, keeping no
 * state between calls. The list method maps each element in order through the single-container
 * method. That method copies ids directly, reuses the container id as the tracking id, and calls
 * the private helpers to translate the state string, wrap the dimensions in centimetre attributes
 * and pull polybag ids out of the store tracking entries. Optional lists and the dimension are set
 * only when present, so absent data leaves the entity's own defaults untouched.
 */
package com.amazon.helix.remote.client.dto.returns.pull;

import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.PhysicalAttribute;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.entities.HelixReturnContainer;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;

public final class RemoteToHelixReturnContainerMapper {
    /**
     * Unit attached to every side of a mapped dimension; the remote values are taken as already in
     * centimetres and are not converted.
     */
    public final static String DIMENSION_UNIT = "CM";

    private RemoteToHelixReturnContainerMapper() {

    }

    public static List<HelixReturnContainer> mapToHelixReturnContainers(@NonNull List<RemoteReturnContainer> remoteContainers) {

        if (remoteContainers == null) {
            throw new IllegalArgumentException("remoteRemoteReturnContainers is null");
        }

        // Output keeps the input order and size, one entity per remote container; an empty input
        // yields an empty list.
        final List<HelixReturnContainer> helixReturnContainers = new ArrayList<>();
        for (final RemoteReturnContainer remoteReturnContainer : remoteContainers) {
            helixReturnContainers.add(mapToHelixReturnContainer(remoteReturnContainer));
        }

        return helixReturnContainers;
    }

    public static HelixReturnContainer mapToHelixReturnContainer(@NonNull RemoteReturnContainer remoteContainer) {
        if (remoteContainer == null) {
            throw new IllegalArgumentException("remoteContainer is null");
        }

        final HelixReturnContainer helixContainer = new HelixReturnContainer();

        helixContainer.setContainerId(remoteContainer.getContainerId());
        helixContainer.setContainerLabel(remoteContainer.getContainerLabel());
        helixContainer.setCarrierId(remoteContainer.getCarrierId());
        helixContainer.setEncryptedShipmentId(remoteContainer.getEncryptedShipmentId());
        // The tracking id is the container id itself, so both entity fields hold the same value.
        final String trackingId = remoteContainer.getContainerId();
        helixContainer.setTrackingId(trackingId);

        // Null and empty lists both skip this step, which leaves polybag ids unset rather than
        // empty.
        if (CollectionUtils.isNotEmpty(remoteContainer.getStoreTrackingIds())) {
            helixContainer.setPolybagIds(mapToPolybagIds(remoteContainer.getStoreTrackingIds()));
        }

        if (remoteContainer.getContainerDimension() != null) {
            helixContainer.setDimension(mapToDimension(remoteContainer.getContainerDimension()));
        }

        helixContainer.setPackageState(getContainerState(remoteContainer.getContainerState()));
        helixContainer.setStormPackageId(remoteContainer.getStormPackageId());
        helixContainer.setLastUpdatedSourceTimestamp(remoteContainer.getLastUpdatedSourceTimestamp());

        if (CollectionUtils.isNotEmpty(remoteContainer.getHazmatLabels())) {
            helixContainer.setHazmatLabels(remoteContainer.getHazmatLabels());
        }

        return helixContainer;
    }

    /**
     * Matching ignores case, so "closed" and "Closed" both give CLOSED. READY_TO_CLOSE also counts
     * as CLOSED. Null or any unlisted string, such as "PENDING", falls through to ACTIVE, the same
     * result as OPEN.
     */
    private static ReturnContainerState getContainerState(String containerState) {
        if ("OPEN".equalsIgnoreCase(containerState)) {
            return ReturnContainerState.ACTIVE;
        } else if ("MISSING".equalsIgnoreCase(containerState)) {
            return ReturnContainerState.MISSING;
        } else if ("CLOSED".equalsIgnoreCase(containerState)) {
            return ReturnContainerState.CLOSED;
        } else if ("READY_TO_CLOSE".equalsIgnoreCase(containerState)) {
            return ReturnContainerState.CLOSED;
        } else if ("DEPARTED".equalsIgnoreCase(containerState)) {
            return ReturnContainerState.DEPARTED;
        }
        return ReturnContainerState.ACTIVE;
    }

    private static Dimension mapToDimension(@NonNull RemoteDimension remoteDimension) {

        if (remoteDimension == null) {
            throw new IllegalArgumentException("remoteDimension is null");
        }

        final Dimension helixDimension = new Dimension();
        helixDimension.setWidth(
                PhysicalAttribute.builder().value(remoteDimension.getWidthInCm()).unit(DIMENSION_UNIT).build());
        helixDimension.setHeight(
                PhysicalAttribute.builder().value(remoteDimension.getHeightInCm()).unit(DIMENSION_UNIT).build());
        helixDimension.setLength(
                PhysicalAttribute.builder().value(remoteDimension.getLengthInCm()).unit(DIMENSION_UNIT).build());
        return helixDimension;
    }

    private static List<String> mapToPolybagIds(@NonNull List<RemoteReturnItemBase> remoteReturnItems) {
        if (remoteReturnItems == null) {
            throw new IllegalArgumentException("returnItems is null");
        }

        final List<String> polybagIds = new ArrayList<>();

        // Each entry contributes its returnId, in order, and duplicates are kept.
        for (final RemoteReturnItemBase remoteReturnItemBase : remoteReturnItems) {
            polybagIds.add(remoteReturnItemBase.getId());
        }
        return polybagIds;
    }
}
