/*
 * Holds a return item's details as a Lombok data class.
 */
package com.amazon.helix.domain;

import lombok.Data;

/**
 * POJO for a return item
 */
@Data
public class ReturnItem {
    private String name;
    private String asin;
    private String vendor;
    private String imageUrl;
    private String returnItemId;
    /**
     * The weight in grams and the volume are boxed Floats, so either may be null.
     */
    private Float approximateWeightInGms;
    private Float approximateVolumeInCC;
}
