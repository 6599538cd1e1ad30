package com.amazon.helix.domain;

/**
 * Helix Client specific constants.
 */
public final class Constants extends MainConstants {
    /**
     * Frequency of heartbeat events, in minutes.
     */
    public static final Integer HEARTBEAT_FREQUENCY_IN_MINUTES = 15;

    /**
     * Private so this holder of static values is never instantiated.
     */
    private Constants() {
    }
}
