/*
 * Package state codes, each paired with a wire string and looked up from it.
 */
package com.amazon.helixweb.model.v1.type;

import java.util.HashMap;
import java.util.Map;

public enum PackageStateCode {
    EXPECTED("Expected"),
    WITH_ACCESS_POINT("WithAccessPoint"),
    UNDELIVERABLE("Undeliverable"),
    DEPARTED("Departed"),
    CANCELED("Canceled"),
    ERROR("Error");

    private final String stateCode;
    /**
     * Filled in the static block, since enum constructors run before static fields exist.
     */
    private static final Map<String, PackageStateCode> lookup = new HashMap<>();

    static {
        for (PackageStateCode code : PackageStateCode.values()) {
            lookup.put(code.getStateCode(), code);
        }
    }

    public String getStateCode() {
        return stateCode;
    }

    PackageStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * Returns the wire string, e.g. "WithAccessPoint" rather than WITH_ACCESS_POINT.
     */
    public String toString() {
        return this.stateCode;
    }

    /**
     * Exact, case-sensitive match: get("Departed") gives DEPARTED, while get("departed") or
     * get(null) gives null.
     */
    public static PackageStateCode get(String stateCode) {
        return lookup.get(stateCode);
    }
}
