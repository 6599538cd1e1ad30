/*
 * Converts task history events, in order, into a TaskUpdateEventRequest. mapTaskHistoryEvents
 * loops through mapEvents. For each event, getEventDTO copies its identifiers and metadata,
 * formats its timestamp with the builder-supplied DateFormat, and sends state and type as strings.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helix.domain.entities.TaskHistoryEvent;
import com.amazon.helixweb.model.v1.type.TaskUpdateEvent;

import java.text.DateFormat;
import java.util.LinkedList;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;

@Builder
public class TaskEventMapper {
    @NonNull private final DateFormat dateFormat;

    public TaskUpdateEventRequest mapTaskHistoryEvents(List<TaskHistoryEvent> taskEvents) {
        final List<TaskUpdateEvent> updateEvents = new LinkedList<>();
        mapEvents(taskEvents, updateEvents);

        return TaskUpdateEventRequest.builder()
                .events(updateEvents)
                .build();
    }

    private void mapEvents(List<TaskHistoryEvent> taskEvents, List<TaskUpdateEvent> updateEvents) {
        for (TaskHistoryEvent event : taskEvents) {
            updateEvents.add(getEventDTO(event));
        }
    }

    /**
     * A null task state or type throws NullPointerException at toString, as does a null timestamp
     * in format; the metadata is passed through unchanged.
     */
    private TaskUpdateEvent getEventDTO(TaskHistoryEvent event) {
        return TaskUpdateEvent.builder()
                .timeStamp(dateFormat.format(event.getEventTimeStamp()))
                .taskIdentifier(event.getTaskIdentifier())
                .taskState(event.getTaskState().toString())
                .taskExtIdentifier(event.getTaskExtIdentifier())
                .taskType(event.getTaskType().toString())
                .taskMetadata(event.getTaskMetadata())
                .build();
    }
}
