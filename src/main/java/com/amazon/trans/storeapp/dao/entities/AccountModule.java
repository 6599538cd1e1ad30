/*
 * Fixed list of account modules, each tied to a string value that getValue returns.
 */
package com.amazon.trans.storeapp.dao.entities;

/***
 * Enumerates the modules of an account.
 */

public enum AccountModule {
    PARTNER("PARTNER"),
    ACCESSPOINT("ACCESSPOINT"),
    SERVICES("SERVICES"),
    OPERATING_HOURS("OPERATING_HOURS"),
    PAYMENT("PAYMENT"),
    AGREEMENT("AGREEMENT"),
    GSTAGREEMENT("GSTAGREEMENT"),
    CONFIRMATION("CONFIRMATION"),
    DOCUMENTS("DOCUMENTS"),
    TAXINTERVIEW("TAXINTERVIEW"),
    BUSINESS_VALIDATION("BUSINESS_VALIDATION"),
    BACKGROUND_CHECK("BACKGROUND_CHECK"),
    BUSINESS_ACCOUNT("BUSINESS_ACCOUNT"),
    BACKGROUND_CHECK_AGREEMENTS("BACKGROUND_CHECK_AGREEMENTS");

    /**
     * Every declared constant passes a string equal to its own name, so for example GSTAGREEMENT
     * yields "GSTAGREEMENT".
     */
    private String module;

    AccountModule(final String module) {
        this.module = module;
    }

    AccountModule() {
    }

    /**
     * Returns the string given to the constructor, not the result of name().
     */
    public String getValue() {
        return this.module;
    }
}
