/*
 * Lists the states an access point can be in, each carrying a status string equal to its constant
 * name.
 */
package com.amazon.trans.storeapp.dao.entities;

/**
 * Represents different states of access point.
 */
public enum AccessPointStatus {
    PLANNED("PLANNED"),
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    DECOMMISSIONED("DECOMMISSIONED");
    private final String status;

    /**
     * For every constant here, this returns the same text as name().
     */
    public String getStatus() {
        return this.status;
    }

    AccessPointStatus(String status) {
        this.status = status;
    }
}
