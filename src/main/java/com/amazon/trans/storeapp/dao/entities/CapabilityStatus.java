/*
 * Names the two capability states. Each carries a string identical to its constant name, which
 * getStatus returns.
 */
package com.amazon.trans.storeapp.dao.entities;

public enum CapabilityStatus {
    ACTIVE("ACTIVE"),INACTIVE("INACTIVE");
    private final String status;


    public String getStatus() {
        return status;
    }
    CapabilityStatus(String status){
        this.status=status;
    }
}
