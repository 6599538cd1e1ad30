/*
 * Maps package size names to enum constants. Each constant holds its wire name, which toString
 * returns. get looks the name up in a table filled once when the enum class initializes, so an
 * unknown name or null gives null.
 */
package com.amazon.helixweb.model.v1.type;

import java.util.HashMap;
import java.util.Map;

public enum PackageSize {
    SMALL_ENVELOPE("SmallEnvelope"),
    LARGE_ENVELOPE("LargeEnvelope"),
    SMALL_PACKAGE("SmallPackage"),
    MEDIUM_PACKAGE("MediumPackage"),
    LARGE_PACKAGE("LargePackage"),
    EXTRA_LARGE_PACKAGE("ExtraLargePackage");

    private final String size;
    private static final Map<String, PackageSize> lookup = new HashMap<>();

    static {
        for (PackageSize packageSize : PackageSize.values()) {
            lookup.put(packageSize.getSize(), packageSize);
        }
    }

    public String getSize() {
        return size;
    }

    PackageSize(String size) {
        this.size = size;
    }

    public String toString() {
        return this.size;
    }

    public static PackageSize get(String size) {
        return lookup.get(size);
    }
}
