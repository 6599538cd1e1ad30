/*
 * Scan states of a package row. HelixPackageItem.background maps the first five states to four
 * icons and the others to one.
 */
package com.amazon.helix.ui.domain;

public enum UIPackageState {
    AWAITING_SCAN,
    SCANNED,
    MISSING,
    REJECTED_DAMAGED,
    REJECTED_UNWANTED,
    REJECTED_PICKUP_LATER,
    RESTOWED,
    REJECTED_DAMAGED_STOWED,
    REJECTED_UNWANTED_STOWED,
    REJECTED_PICKUP_LATER_STOWED;

}
