/*
 * The two app modes: pickup only, or pickup with delivery.
 */
package com.amazon.trans.storeapp.constants;

public enum StoreAppMode {
    PICKUP, PICKUP_DELIVERY;
}
