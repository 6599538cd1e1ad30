/*
 * Lists the configuration lifecycle states. For all five constants, getValue returns a string
 * equal to the constant name.
 */
package com.amazon.trans.storeapp.dao.entities;

public enum ConfigurationStatus {
    CONFIGURED("CONFIGURED"), NOT_CONFIGURED("NOT_CONFIGURED"), IN_PROGRESS(
            "IN_PROGRESS"), ACTIVE("ACTIVE"), FAILED("FAILED");

    ConfigurationStatus(String status) {
        this.status = status;
    }

    private String status;

    ConfigurationStatus() {
    }

    public String getValue() {
        return status;
    }
}
