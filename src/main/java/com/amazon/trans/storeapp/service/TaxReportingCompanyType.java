/*
 * Lists four tax reporting company types; each carries a string value identical to its constant
 * name, which getValue returns.
 */
package com.amazon.trans.storeapp.service;

/**
 * Enum that defines tax reporting company types.
 */
public enum TaxReportingCompanyType {

    Corporation ("Corporation"),
    Individual ("Individual"),
    Partnership ("Partnership"),
    GovernmentAgency ("GovernmentAgency");

    private final String value;

    TaxReportingCompanyType (final String value) {
        this.value = value;
    }

    public String getValue () {
        return value;
    }
}
