/*
 * Holds length, height and width as doubles that share one unit field, and is created through the
 * Lombok builder.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Dimensions {
    private double length;
    private double height;
    private double width;
    private LengthAttributeUnit unit;
}
