/*
 * Kinds of task, one constant per kind.
 */
package com.amazon.helix.domain;

public enum TaskType {
    RETURN_REVERSE_PICKUP,
    PENDING_DELIVERY_SCAN,
    SURVEY,
    REVERSE_RETURN_PICK
}
