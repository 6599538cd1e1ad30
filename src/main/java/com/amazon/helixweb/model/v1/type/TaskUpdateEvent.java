/*
 * A task update event whose six fields are plain, required strings, so building or deserializing
 * with any of them missing throws.
 */
package com.amazon.helixweb.model.v1.type;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor
@JsonDeserialize(builder = TaskUpdateEvent.TaskUpdateEventBuilder.class)
public class TaskUpdateEvent {
    private @NonNull String taskIdentifier;
    private @NonNull String taskExtIdentifier;
    private @NonNull String taskType;
    /**
     * Free-form string, not checked against PackageStateCode or any enum.
     */
    private @NonNull String taskState;
    private @NonNull String timeStamp;
    private @NonNull String taskMetadata;

    @JsonPOJOBuilder(withPrefix = "")
    public static final class TaskUpdateEventBuilder {}
}
