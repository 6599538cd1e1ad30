/*
 * Holds a start and an end as long values, with Lombok accessors.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.Data;

@Data
public class DateRange {
    private long endDate;
    private long startDate;
    public DateRange(){
    }

    /**
     * Takes endDate first and startDate second, so swapped arguments silently invert the range.
     */
    public DateRange(long endDate, long startDate) {
        this.endDate = endDate;
        this.startDate = startDate;
    }
}
