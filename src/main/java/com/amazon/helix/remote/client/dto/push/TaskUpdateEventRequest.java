/*
 * Lombok data holder for the task update events list, creatable through the builder
 * TaskEventMapper uses or either constructor.
 */
package com.amazon.helix.remote.client.dto.push;

import com.amazon.helixweb.model.v1.type.TaskUpdateEvent;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TaskUpdateEventRequest {
    private List<TaskUpdateEvent> events;
}
