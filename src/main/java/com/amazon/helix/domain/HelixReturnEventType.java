package com.amazon.helix.domain;

/**
 * Feature-Specific Event Types for Helix Return.
 */
public enum HelixReturnEventType {
    /**
     * Return Item Dropoff Event Type.
     */
    RETURN_ITEM_DROPOFF,
    /**
     *
     * Return Item Sort Event Type.
     */
    RETURN_ITEM_SORT,
    /**
     *
     * Container Close Event Type.
     */
    CONTAINER_CLOSE,
    /**
     *
     * Missing Container Event Type.
     */
    CONTAINER_MISSING
}
