/*
 * Builds an item tracking id mapping request from return history events, keyed by container.
 * getContainerIds gathers the distinct container ids of RETURN_ITEM_SORT events. For each id,
 * getOperationsForContainer rescans the whole list to collect that container's item and RMA
 * operations and its label. Events of other types are ignored throughout, and each container entry
 * lists its operations in input order.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.dto.returns.push.ClientContainerOperation;
import com.amazon.helix.remote.client.dto.returns.push.ClientRequestContainer;
import com.amazon.helix.remote.client.dto.returns.push.MapItemTrackingIdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Builder;
import lombok.NonNull;

@Builder
public class ReturnItemSortEventMapper {

    /**
     * An empty list, or one without sort events, gives a request with an empty container map; a
     * null list is rejected by Lombok's NonNull.
     */
    public MapItemTrackingIdRequest map(@NonNull final List<ReturnHistoryEvent> returnHistoryEvents) {
        Map<String, ClientRequestContainer> clientRequestContainerMap = new HashMap<>();

        // Deduplicated, so each container is processed once however many items were sorted into
        // it; e.g. sort events for containers C1, C1, C2 give two map entries, with C1 holding two
        // operations.
        final Set<String> containerIdSet = getContainerIds(returnHistoryEvents);
        for (String containerTrackingId : containerIdSet) {
            ClientRequestContainer clientRequestContainer = getOperationsForContainer(containerTrackingId, returnHistoryEvents);

            clientRequestContainerMap.put(containerTrackingId, clientRequestContainer);
        }

        return MapItemTrackingIdRequest.builder()
                .clientRequestContainerMap(clientRequestContainerMap)
                .build();
    }

    /**
     * Matching checks the event type and the container id, so only sort events carrying this id
     * add an operation. The label comes from the last matching event. A null container id from a
     * sort event throws NullPointerException at equals.
     */
    private ClientRequestContainer getOperationsForContainer(String containerTrackingId, List<ReturnHistoryEvent> returnHistoryEvents) {
        final List<ClientContainerOperation> clientContainerOperations = new ArrayList<>();
        String returnContainerLabel = null;

        for (ReturnHistoryEvent returnEvent : returnHistoryEvents) {
            if (returnEvent.getReturnEventType() == HelixReturnEventType.RETURN_ITEM_SORT
                    && containerTrackingId.equals(returnEvent.getContainerTrackingId())) {
                returnContainerLabel = returnEvent.getLabel();

                ClientContainerOperation clientContainerOperation = ClientContainerOperation.builder()
                        .itemTrackingId(returnEvent.getReturnItemtrackingId())
                        .rmaId(returnEvent.getRmaId())
                        .build();
                clientContainerOperations.add(clientContainerOperation);
            }
        }

        return ClientRequestContainer.builder()
                .clientContainerOperations(clientContainerOperations)
                .label(returnContainerLabel)
                .build();
    }

    private Set<String> getContainerIds(List<ReturnHistoryEvent> returnEvents) {
        final Set<String> containerIdSet = new HashSet<>();
        for (ReturnHistoryEvent returnEvent : returnEvents) {
            // Only sort events count here, the same filter getOperationsForContainer applies, so
            // every collected id gets at least one operation.
            if (returnEvent.getReturnEventType() == HelixReturnEventType.RETURN_ITEM_SORT) {
                containerIdSet.add(returnEvent.getContainerTrackingId());
            }
        }
        return containerIdSet;
    }
}
