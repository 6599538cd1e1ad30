/*
 * Lists the background verification keys. Each constant carries a string equal to its own name,
 * which getBackGroungVerificationKey returns.
 */
package com.amazon.trans.storeapp.dao.entities;

public enum BackgroundVerificationKey {
    FAMILY_MEMBER_NAME("FAMILY_MEMBER_NAME");
    private final String backGroungVerificationKey;

    public String getBackGroungVerificationKey() {
        return backGroungVerificationKey;
    }

    BackgroundVerificationKey(String backGroungVerificationKey) {
        this.backGroungVerificationKey = backGroungVerificationKey;
    }
}
