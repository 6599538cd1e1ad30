/*
 * Declares storage for package history events, which are added, read back as unprocessed and then
 * marked processed. It also offers lookups by package id, state, event type or an identifier of
 * unknown kind.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.google.common.base.Optional;

import java.util.List;

public interface PackageHistoryEventProvider {

    void addPackageHistoryEvents(List<PackageHistoryEvent> packageHistoryEvents);

    void addPackageHistoryEvent(PackageHistoryEvent packageHistoryEvent);

    void removePackageHistoryEventByPackageId(String identifier);

    List<PackageHistoryEvent> getUnprocessedPackageEvents();

    void markPackageHistoryEventsAsProcessed(List<PackageHistoryEvent> packageHistoryEvents);

    List<PackageHistoryEvent> getLastProcessedPackageEvents(int numberOfEvents);

    void deleteAllEvents();

    List<PackageHistoryEvent> getEventsForPackageId(String identifier);

    List<PackageHistoryEvent> getEventsForPackageIdAndState(String identifier, PackageState packageState);

    List<PackageHistoryEvent> getEventsForUnknownIdentifier(String identifier);

    /**
     * Unlike the other lookups, a package id and event type give at most one event, wrapped in a
     * Guava Optional.
     */
    Optional<PackageHistoryEvent> getEventsForPackageIdAndEventType(String identifier, PackageEventType eventType);
}
