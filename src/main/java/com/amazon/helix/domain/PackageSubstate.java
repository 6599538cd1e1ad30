/*
 * Lists package substates, each carrying a camel-case name that toString returns instead of the
 * enum constant's name.
 */
package com.amazon.helix.domain;

public enum PackageSubstate {
    DAMAGED("Damaged"),
    RETURNED_TO_CARRIER("ReturnedToCarrier"),
    RECEIVED_AT_STORE("ReceivedAtStore"),
    PICKED_UP("PickedUp"),
    MISSING("Missing"),
    CUSTOMER_REJECTED("CustomerRejected"),
    READY_TO_DEPART("ReadyToDepart"),
    CULLED("Culled");

    private final String name;

    PackageSubstate(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For example, READY_TO_DEPART prints as "ReadyToDepart", so the string output differs
        // from name().
        return this.name;
    }
}
