/*
 * Holds opening and closing times as strings plus a list of TimeInterval midday closures, built
 * through the Lombok builder or constructors.
 */
package com.amazon.trans.storeapp.dao.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OperatingHours {
    private String openingTime;
    private String closingTime;
    private List<TimeInterval> middayClosures;
}
