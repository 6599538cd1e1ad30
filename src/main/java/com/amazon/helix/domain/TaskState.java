/*
 * Lifecycle states a task can be in.
 */
package com.amazon.helix.domain;

public enum TaskState {
    UNASSIGNED,
    ASSIGNED,
    COMPLETED
}
