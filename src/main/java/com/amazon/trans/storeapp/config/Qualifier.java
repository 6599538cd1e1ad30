/*
 * Maps each qualifier type to its value for ConfigProvider's layered lookup.
 */
package com.amazon.trans.storeapp.config;

import java.util.HashMap;

public class Qualifier extends HashMap<Qualifier.QualifierType, String> {

    public enum QualifierType {
        COUNTRY,
        FLAVOR,
        STORE_CHAIN,
        STORE_TYPE
    }
}
