/*
 * Converts stored package location history events into a push request body.
 * mapPackageLocationHistory fills a new list through mapEvents, which adds one DTO per input event
 * in input order. Each DTO gets its time formatted by the injected DateFormat, and its state
 * derived from the event type by PackageStateUtility. A DateFormat must be supplied when the
 * mapper is built.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.ui.util.PackageStateUtility;
import com.amazon.helixweb.model.v1.type.PackageLocationUpdateEvent;

import java.text.DateFormat;
import java.util.LinkedList;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;

public class PackageLocationEventMapper {
    @NonNull private final DateFormat dateFormat;

    @Builder
    PackageLocationEventMapper(final DateFormat dateFormat) {
        // Rejects null up front, so every later call to getEventDTO has a formatter.
        if (dateFormat == null) {
            throw new IllegalArgumentException("dateFormat is null");
        }
        this.dateFormat = dateFormat;
    }

    public PackageLocationUpdateEventRequest mapPackageLocationHistory(
            final List<PackageLocationHistoryEvent> packageLocationHistoryEvents) {
        final List<PackageLocationUpdateEvent> packageLocationUpdateEvents = new LinkedList<>();
        mapEvents(packageLocationHistoryEvents, packageLocationUpdateEvents);

        return PackageLocationUpdateEventRequest.builder()
                .events(packageLocationUpdateEvents)
                .build();
    }

    private void mapEvents(
            List<PackageLocationHistoryEvent> packageLocationHistoryEvents,
            List<PackageLocationUpdateEvent> packageLocationUpdateEvents) {
        // A null list throws here; an empty list yields a request whose events list is empty.
        for (PackageLocationHistoryEvent backendEvent : packageLocationHistoryEvents) {
            packageLocationUpdateEvents.add(getEventDTO(backendEvent));
        }
    }

    private PackageLocationUpdateEvent getEventDTO(PackageLocationHistoryEvent packageLocationHistoryEvent) {
        return PackageLocationUpdateEvent.builder()
                .eventTime(dateFormat.format(packageLocationHistoryEvent.getEventTimeStamp()))
                .packageId(packageLocationHistoryEvent.getPackageId())
                .state(PackageStateUtility.getState(packageLocationHistoryEvent.getPackageEventType()))
                .packageLocation(packageLocationHistoryEvent.getPackageLocationBarcode())
                .build();
    }
}
