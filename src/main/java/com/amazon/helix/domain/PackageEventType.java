package com.amazon.helix.domain;

/**
 * The types of Package Events that Helix can initiate.
 * Please only send valid PackageEventType as part of package events.
 */
public enum PackageEventType {
    /**
     * Package was dropped off by the carrier.
     */
    DROPPED_OFF_BY_CARRIER,
    /**
     * Package is being picked up by the customer.
     */
    PICKED_UP_BY_CUSTOMER,
    /**
     * Package is being picked up by the carrier (returns).
     */
    PICKED_UP_BY_CARRIER,
    /**
     * Package is missing in store.
     */
    MISSING,
    /**
     * Package was damaged.
     */
    REJECTED_DAMAGED,
    /**
     * Package was unwanted.
     */
    REJECTED_UNWANTED,
    /**
     * Package is ready for pickup by carrier.
     */
    READY_TO_PICKED_UP_BY_CARRIER
}
