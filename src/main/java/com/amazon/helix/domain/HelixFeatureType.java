package com.amazon.helix.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Feature Types recognized by Helix.
 */

public enum HelixFeatureType {

    RETURN("Return"),
    FORCE_UPDATE("ForceUpdate"),
    SURVEY("Survey"),
    PICKUP("Pickup"),
    COUNTER_PLUS("CounterPlus"),
    LOCKER_PLUS_PFLF("LockerPlusPFLF"),
    IR_SCANNER("IRScanner");

    // Reverse-lookup map for getting a feature type from its string form
    private static final Map<String, HelixFeatureType> lookup = new HashMap<String, HelixFeatureType>();

    static {
        // Built once at class load and keyed by the exact type string; a duplicate string would
        // let the later constant win.
        for (HelixFeatureType d : HelixFeatureType.values()) {
            lookup.put(d.getType(), d);
        }
    }

    private String type;

    HelixFeatureType(String type) {
        this.type = type;
    }

    /**
     * Get the string encoding of the feature type.
     * @return the type of feature
     */
    public String getType() {
        return type;
    }

    /**
     * Returns a {@link HelixFeatureType} object based off String representation.
     * @param t String representation of feature type.
     * @return The HelixFeatureType equivalent.
     * @throws IllegalArgumentException if a HelixFeatureType does not exist for this String.
     */
    public static HelixFeatureType fromString(String t) {
        if (lookup.containsKey(t)) {
            return lookup.get(t);
        }

        // Falls back to a case-insensitive scan, so "return" or "PICKUP" still resolve.
        for (HelixFeatureType type : HelixFeatureType.values()) {
            if (type.type.equalsIgnoreCase(t)) {
                return type;
            }
        }

        // Null input also ends here: the exact lookup misses and equalsIgnoreCase(null) is false.
        throw new IllegalArgumentException(String.format("%s is not a constant in %s", t, HelixFeatureType.class.toString()));
    }
}
