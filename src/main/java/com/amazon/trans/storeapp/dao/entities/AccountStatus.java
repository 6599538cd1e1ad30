package com.amazon.trans.storeapp.dao.entities;

/***
 * This corresponds to the various enablement stages that an account can be in.
 */

public enum AccountStatus {
    INFORMATION_INCOMPLETE("INFORMATION_INCOMPLETE"),
    INFORMATION_COMPLETE("INFORMATION_COMPLETE"),
    ACTIVE("ACTIVE");

    private String state;

    /**
     * Each state string equals its constant name; the no-argument constructor would leave state
     * null.
     */
    private AccountStatus(final String state) {
        this.state = state;
    }

    private AccountStatus() {
    }

    public String getValue() {
        return this.state;
    }
}
