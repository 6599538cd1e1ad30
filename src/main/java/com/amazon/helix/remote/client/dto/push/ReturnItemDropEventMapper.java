/*
 * Groups return history events by RMA id and turns each group into one return package update
 * event, marked as received at the access point, then wraps them all in one request. map collects
 * the distinct RMA ids, and getRequestEventForRmaId rescans the full list for each id, so work
 * grows with ids times events. The order of events in the request follows HashSet iteration, not
 * input order.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helix.domain.entities.ReturnHistoryEvent;
import com.amazon.helix.remote.client.dto.returns.push.RemotePackageState;
import com.amazon.helix.remote.client.dto.returns.push.ReturnPackageUpdateEvent;
import com.amazon.helix.remote.client.dto.returns.push.ReturnPackageUpdateEventRequest;
import com.amazon.helixweb.model.v1.type.PackageStateCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Builder;
import lombok.NonNull;

@Builder
public class ReturnItemDropEventMapper {

    /**
     * Sent as the state context of every event, paired with the WITH_ACCESS_POINT code.
     */
    public static final String RETURN_PACKAGE_ACCEPTED_SUBSTATE = "ReceivedAtStore";

    public ReturnPackageUpdateEventRequest map(@NonNull final List<ReturnHistoryEvent> returnHistoryEvents) {
        final Set<String> rmaIdSet = getRMAIdSet(returnHistoryEvents);

        final List<ReturnPackageUpdateEvent> events = new ArrayList<>();
        for (String rmaId : rmaIdSet) {
            events.add(getRequestEventForRmaId(returnHistoryEvents, rmaId));
        }

        return ReturnPackageUpdateEventRequest.builder()
            .events(events)
            .build();
    }

    private Set<String> getRMAIdSet(List<ReturnHistoryEvent> returnEvents) {
        final Set<String> rmaIdSet = new HashSet<>();
        for (ReturnHistoryEvent returnEvent : returnEvents) {
            rmaIdSet.add(returnEvent.getRmaId());
        }
        return rmaIdSet;
    }

    private ReturnPackageUpdateEvent getRequestEventForRmaId(List<ReturnHistoryEvent> returnHistoryEvents, String rmaId) {
        boolean isFirstEvent = true;

        ReturnPackageUpdateEvent.ReturnPackageUpdateEventBuilder requestEventBuilder = ReturnPackageUpdateEvent.builder();

        final Map<String, String> returnItemIdToASINMap = new HashMap<>();

        for (ReturnHistoryEvent event : returnHistoryEvents) {
            // An event whose RMA id is null throws NullPointerException at this equals, even
            // though getRMAIdSet accepts null into the set.
            if (event.getRmaId().equals(rmaId)) {
                // Keyed by item tracking id, so a repeated item id keeps the ASIN of its last
                // matching event.
                returnItemIdToASINMap.put(event.getReturnItemtrackingId(), event.getAsin());

                // RMA id, package id and time come from the first matching event only; e.g. events
                // A then B with the same RMA give A's package id and timestamp, the latter sent
                // through toString rather than a DateFormat.
                if (isFirstEvent) {
                    requestEventBuilder = requestEventBuilder.rmaId(event.getRmaId())
                        .packageId(event.getPackageId())
                        .eventTime(event.getEventTimeStamp().toString());
                    isFirstEvent = false;
                }
            }
        }
        requestEventBuilder = requestEventBuilder
            .returnItemIdToAsinMap(returnItemIdToASINMap)
            .state(RemotePackageState.builder()
                .code(PackageStateCode.WITH_ACCESS_POINT)
                .context(RETURN_PACKAGE_ACCEPTED_SUBSTATE)
                .build());

        return requestEventBuilder.build();
    }
}
