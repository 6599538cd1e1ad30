/*
 * Maps each store attribute constant to the string key it carries, which getType returns.
 */
package com.amazon.trans.storeapp.dao.entities;

public enum StoreAttributes {
    STORE_HOLIDAY_ROSTER_ACTIONED_DATE("storeHolidayRosterActionedDate");

    private final String type;

    StoreAttributes(final String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
