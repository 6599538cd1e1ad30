/*
 * Seven constants starting from SUNDAY, so ordinal 0 is SUNDAY and ordinal 6 is SATURDAY.
 */
package com.amazon.trans.storeapp.dao.entities;

/**
 * Days of the week, the keys of a capability's standard operating hours.
 */
public enum DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
