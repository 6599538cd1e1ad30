/*
 * Holds one nullable Integer radius; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.amazon.trans.storeapp.dao.entities;

import lombok.Data;

@Data
public class Jurisdiction {
    private Integer radius;
}
