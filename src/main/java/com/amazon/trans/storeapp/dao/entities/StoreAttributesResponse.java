/*
 * Wraps a store's holiday roster settings; it can be made by builder or either constructor, then
 * changed by setter.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class StoreAttributesResponse {
    @Setter
    private StoreHolidayRosterAttributes storeHolidayRosterAttributes;
}
