/*
 * Lombok data holder with builder for task and locker update values; fields are package-private.
 */
package com.amazon.helix.domain;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class TaskStateUpdateAttributes {
    String rmaId;
    String lockerSourceLocation;
    String lockerSourceReadable;
    String taskId;
    String taskType;
    String taskExternalId;
}
