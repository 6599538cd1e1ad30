package com.amazon.helix.provider;

import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;

import java.util.List;

/**
 * An event is added unprocessed, later marked processed, and only then removed by
 * deleteAllProcessedEvents.
 */
public interface PackageLocationHistoryEventProvider {

    /**
     * Get all unprocessed package location history events.
     *
     * @return list of unprocessed events
     */
    List<PackageLocationHistoryEvent> getUnprocessedEvents();

    /**
     * Mark events as having been processed
     *
     * @param events list of events that have been successfully processed
     */
    void markEventsAsProcessed(List<PackageLocationHistoryEvent> events);

    /**
     * Deletes all package location history events marked as processed
     */
    void deleteAllProcessedEvents();

    /**
     * Add package location history event for tracking location changes
     *
     * @param packageLocationHistoryEvent event to store
     */
    void addPackageLocationHistoryEvent(
            PackageLocationHistoryEvent packageLocationHistoryEvent);

    /**
     * Batch form of addPackageLocationHistoryEvent for storing several events in one call.
     */
    void addPackageLocationHistoryEvents(
            List<PackageLocationHistoryEvent> packageLocationHistoryEvents);

    /**
     * Deletes all package location history events from database.
     */
    void deleteAll();
}
