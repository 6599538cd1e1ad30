/*
 * Lists return container states and groups the actionable ones in an immutable set.
 */
package com.amazon.helix.domain;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public enum ReturnContainerState {
    ACTIVE,
    CLOSED,
    DEPARTED,
    MISSING;

    /**
     * Contains only ACTIVE, and callers cannot modify the set.
     */
    public static final Set<ReturnContainerState> ACTIONABLE_STATES = ImmutableSet.of(ACTIVE);
}
