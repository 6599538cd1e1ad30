/*
 * Holds one remote task update; Lombok's @NonNull makes the builder and setters reject null for
 * every field except timeout.
 */
package com.amazon.helix.remote.client.dto.pull;

import java.util.Date;

import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

/**
 * DTO for a single remote task update.
 */
@Data
@Builder
public class RemoteTaskUpdate {
    @NonNull
    private String taskIdentifier;
    @NonNull
    private String identifier;
    @NonNull
    private String taskType;
    @NonNull
    private String taskState;
    @NonNull
    private String taskPriority;
    @NonNull
    private String metadata;
    @NonNull
    private Date creationTime;
    /**
     * Optional and may be null.
     */
    private String timeout;

}
