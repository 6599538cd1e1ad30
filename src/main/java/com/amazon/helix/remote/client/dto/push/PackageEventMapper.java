/*
 * Turns stored package history events into one package update request. map walks the list in order
 * through mapEvents. For each event, getEventDTO formats the timestamp with the injected
 * DateFormat and translates the event type through getState into a state code plus substate
 * context. Instances come from the Lombok builder, which requires a non-null DateFormat, and each
 * event is stamped with the user-generated processing version.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageSubstate;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helixweb.model.v1.PackageUpdateEventRequest;
import com.amazon.helixweb.model.v1.type.PackageState;
import com.amazon.helixweb.model.v1.type.PackageStateCode;
import com.amazon.helixweb.model.v1.type.PackageUpdateEvent;
import com.amazon.helixweb.model.v1.type.ProcessingVersion;

import java.text.DateFormat;
import java.util.LinkedList;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;

@Builder
public class PackageEventMapper {
    /**
     * Shared by every call on this instance; DateFormat objects are not synchronized, so one
     * mapper must not run map on several threads at once.
     */
    @NonNull private final DateFormat dateFormat;

    /**
     * Output keeps input order and size, so an empty list gives a request with an empty event
     * list, and a null list throws NullPointerException in the loop.
     */
    public PackageUpdateEventRequest map(List<PackageHistoryEvent> historyEvents){
       List<PackageUpdateEvent> updateEvents = new LinkedList<>();
        mapEvents(historyEvents, updateEvents);

        return PackageUpdateEventRequest.builder()
                .events(updateEvents)
                .build();

    }

    private void mapEvents(List<PackageHistoryEvent> historyEvents, List<PackageUpdateEvent> updateEvents) {
        for(PackageHistoryEvent event : historyEvents){
            updateEvents.add(getEventDTO(event));
        }
    }

    /**
     * A null timestamp makes DateFormat.format throw, while an event type getState does not handle
     * becomes a null state rather than an error.
     */
    private PackageUpdateEvent getEventDTO(PackageHistoryEvent event) {
        return PackageUpdateEvent.builder()
                .time(dateFormat.format(event.getEventTimeStamp()))
                .packageId(event.getPackageId())
                .state(getState(event.getPackageEventType()))
                .processingVersion(ProcessingVersion.USER_GENERATED_TR)
                .build();
    }

    private PackageState getState(PackageEventType type) {
        PackageState.PackageStateBuilder builder = PackageState.builder();
        // Each handled type yields a code and context pair, e.g. PICKED_UP_BY_CUSTOMER gives
        // DEPARTED with the string form of the PICKED_UP substate; a null type throws
        // NullPointerException at the switch.
        switch (type){
            case DROPPED_OFF_BY_CARRIER:
                return builder.code(PackageStateCode.WITH_ACCESS_POINT)
                        .context(PackageSubstate.RECEIVED_AT_STORE.toString())
                        .build();
            case READY_TO_PICKED_UP_BY_CARRIER:
                return builder.code(PackageStateCode.WITH_ACCESS_POINT)
                        .context(PackageSubstate.READY_TO_DEPART.toString())
                        .build();

            case PICKED_UP_BY_CARRIER:
                return builder.code(PackageStateCode.DEPARTED)
                        .context(PackageSubstate.RETURNED_TO_CARRIER.toString())
                        .build();
            case PICKED_UP_BY_CUSTOMER:
                return builder.code(PackageStateCode.DEPARTED)
                        .context(PackageSubstate.PICKED_UP.toString())
                        .build();
            case MISSING:
                return builder.code(PackageStateCode.UNDELIVERABLE)
                        .context(PackageSubstate.MISSING.toString())
                        .build();
            case REJECTED_DAMAGED:
                return builder.code(PackageStateCode.UNDELIVERABLE)
                        .context(PackageSubstate.DAMAGED.toString())
                        .build();
            case REJECTED_UNWANTED:
                return builder.code(PackageStateCode.UNDELIVERABLE)
                        .context(PackageSubstate.CUSTOMER_REJECTED.toString())
                        .build();
            // Any other event type returns null, which is stored as the update event's state
            // unchanged.
            default:
                return null;
        }
    }
}
