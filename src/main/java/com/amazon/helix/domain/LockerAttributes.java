/*
 * Lombok-built mutable holder for a locker's row markers, aisle markers and integer color block.
 */
package com.amazon.helix.domain;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class LockerAttributes {
    private String rowMarkers;
    private String aisleMarkers;
    private int colorBlock;
}
