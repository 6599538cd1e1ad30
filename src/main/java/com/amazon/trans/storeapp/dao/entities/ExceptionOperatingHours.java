/*
 * Pairs a date range with the operating hours that apply within it, with Lombok accessors and a
 * builder.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ExceptionOperatingHours {
    private DateRange dateRange;
    private OperatingHours operatingHours;
    public ExceptionOperatingHours(){
    }

    /**
     * The Lombok builder creates instances through this all-arguments constructor, so its
     * parameters must stay in field order.
     */
    public ExceptionOperatingHours(DateRange dateRange, OperatingHours operatingHours) {
        this.dateRange = dateRange;
        this.operatingHours = operatingHours;
    }
}
