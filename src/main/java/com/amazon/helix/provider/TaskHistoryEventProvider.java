/*
 * Declares storage for task history events with the same add, read-unprocessed, mark-processed and
 * delete cycle as the return history events.
 */
package com.amazon.helix.provider;

import com.amazon.helix.domain.entities.TaskHistoryEvent;

import java.util.List;

public interface TaskHistoryEventProvider {
    void addTaskHistoryEvents(List<TaskHistoryEvent> events);

    void addTaskHistoryEvent(TaskHistoryEvent event);

    List<TaskHistoryEvent> getUnprocessedEvents();

    void markEventsAsProcessed(List<TaskHistoryEvent> events);

    void deleteAllProcessedEvents();

    void deleteAll();
}
