/*
 * Location kinds set by PackageLocation; INVALID covers null, empty and non-matching barcodes.
 */
package com.amazon.helix.ui.domain;

public enum PackageLocationType {
    SHELF,
    OVERFLOW,
    ABANDONED,
    INVALID
}
