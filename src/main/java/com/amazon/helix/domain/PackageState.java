package com.amazon.helix.domain;

/**
 * The types of Package States.
 */
public enum PackageState {
    /**
     * Expected Package Status.
     */
    EXPECTED,
    /**
     * Expected however not yet scanned by store employee
     */
    EXPECTED_NOT_SCANNED,
    /**
     * Package is In Store.
     */
    IN_STORE,
    /**
     * Package was picked up by customer.
     */
    PICKED_UP_BY_CUSTOMER,
    /**
     * Package was being picked up by the carrier (returns).
     */
    PICKED_UP_BY_CARRIER,
    /**
     * Package is missing in store.
     */
    MISSING,
    /**
     * Package is undeliverable.
     */
    UNDELIVERABLE
}
