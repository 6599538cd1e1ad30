package com.amazon.helix.domain;

public class MainConstants {
    /**
     * Preferences file name shared with the web layer's key-value storage.
     */
    public static final String HELIX_SHARED_PREFERENCE = "CapacitorStorage";
}
