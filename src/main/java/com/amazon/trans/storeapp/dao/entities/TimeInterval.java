/*
 * Holds a time range as two unparsed strings; nothing checks that the start comes before the end.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class TimeInterval {
    private String startTimeInclusive;
    private String endTimeExclusive;
}
