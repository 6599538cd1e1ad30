/*
 * Static helpers that turn return history events into container requests. Each of the three
 * methods collects every event's container tracking id, in list order, into a fresh list and wraps
 * it in a departed, ready-to-close or missing request. The methods share no state. Ids are neither
 * filtered by event type nor deduplicated, so two events for one container put its id in twice.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.dto.returns.push.MarkContainerAsMissingRequest;
import com.amazon.helix.remote.client.dto.returns.push.MarkContainerAsReadyToCloseRequest;
import com.amazon.helix.remote.client.dto.returns.push.SetContainerAsDepartedRequest;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public final class ReturnContainerEventMapper {

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private ReturnContainerEventMapper() {
    }

    /**
     * Lombok's NonNull throws NullPointerException on a null list; an empty list yields a request
     * with an empty id list, and null ids are copied through as they are.
     */
    public static SetContainerAsDepartedRequest mapSetContainerAsDepartedRequest(@NonNull final List<ReturnHistoryEvent> returnHistoryEvents) {
        final List<String> containerIdList = new ArrayList<>();
        for (ReturnHistoryEvent returnEvent : returnHistoryEvents) {
            containerIdList.add(returnEvent.getContainerTrackingId());
        }

        return SetContainerAsDepartedRequest.builder()
                .containerIdList(containerIdList)
                .build();
    }

    public static MarkContainerAsReadyToCloseRequest mapToMarkContainerAsReadyToCloseRequest(@NonNull final List<ReturnHistoryEvent> returnHistoryEvents) {
        final List<String> containerIdList = new ArrayList<>();
        for (ReturnHistoryEvent returnEvent : returnHistoryEvents) {
            containerIdList.add(returnEvent.getContainerTrackingId());
        }

        return MarkContainerAsReadyToCloseRequest.builder()
                .containerIdList(containerIdList)
                .build();
    }

    public static MarkContainerAsMissingRequest mapToMarkContainerAsMissingRequest(@NonNull final List<ReturnHistoryEvent> returnHistoryEvents) {
        final List<String> containerIdList = new ArrayList<>();
        for (ReturnHistoryEvent returnEvent : returnHistoryEvents) {
            containerIdList.add(returnEvent.getContainerTrackingId());
        }

        return MarkContainerAsMissingRequest.builder()
                .containerIdList(containerIdList)
                .build();
    }
}
