package com.amazon.helix.domain;

public class MainConstants {
    /**
     * Preferences file name shared with the web layer's key-value storage.
     */
    public static final String HELIX_SHARED_PREFERENCE = "CapacitorStorage";

    /**
     * Fraction of the screen width a swipe button must be dragged across to complete.
     */
    public static final float SWIPE_BUTTON_COMPLETE_THRESHOLD = 0.8f;
}
