package com.amazon.helix.config.secure.hashing.pickupcode;

import java.util.Set;

/**
 * Defines a way to hash a pickup code.
 */
public interface PickupCodeHasher {
    /**
     * Determines what the hashed values of the pickup code may be.
     * @param principle The string we are hashing.
     * @return The possible hashed values.
     */
    Set<String> getHashedValues(String principle);
}
