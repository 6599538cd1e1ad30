/*
 * Builds a new Task from a RemoteTaskUpdate, copying the string and date fields directly and
 * converting the state and type strings to enum constants by exact name.
 */
package com.amazon.helix.remote.client.dto.pull;

import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskType;
import com.amazon.helix.domain.entities.Task;

import lombok.experimental.UtilityClass;

/**
 * Mapper for converting a RemoteTaskUpdate object into an internal Task object.
 */
@UtilityClass
public class RemoteToTaskMapper {
    public Task mapToTask(final RemoteTaskUpdate remoteTaskUpdate) {
        final Task task = new Task();
        // Enum.valueOf is case-sensitive and throws IllegalArgumentException for an unknown name,
        // so a bad state or type string fails the whole mapping.
        task.setTaskState(TaskState.valueOf(remoteTaskUpdate.getTaskState()));
        task.setTaskMetadata(remoteTaskUpdate.getMetadata());
        task.setTaskType(TaskType.valueOf(remoteTaskUpdate.getTaskType()));
        task.setTaskExtIdentifier(remoteTaskUpdate.getIdentifier());
        task.setEventTimeStamp(remoteTaskUpdate.getCreationTime());
        task.setTaskPriority(remoteTaskUpdate.getTaskPriority());
        task.setTaskIdentifier(remoteTaskUpdate.getTaskIdentifier());
        task.setTimeout(remoteTaskUpdate.getTimeout());
        return task;
    }
}
