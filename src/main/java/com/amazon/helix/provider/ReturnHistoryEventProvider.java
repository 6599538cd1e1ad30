/*
 * Declares storage for return history events: adding, reading unprocessed events overall or by
 * event type, marking them processed, and deleting either the processed events or all of them.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.HelixReturnEventType;
import com.amazon.helix.domain.entities.ReturnHistoryEvent;

import java.util.List;

public interface ReturnHistoryEventProvider {

    void addReturnHistoryEvents(List<ReturnHistoryEvent> returnHistoryEvents);

    void addReturnHistoryEvent(ReturnHistoryEvent returnHistoryEvent);

    List<ReturnHistoryEvent> getUnprocessedEventsByEventType(HelixReturnEventType returnEventType);

    List<ReturnHistoryEvent> getUnprocessedEvents();

    void markEventsAsProcessed(List<ReturnHistoryEvent> returnHistoryEvent);

    void deleteAllProcessedEvents();

    void deleteAll();
}
