package com.amazon.helix.config.secure.hashing.pickupcode;

import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.salt.SaltManager;

import java.util.HashSet;
import java.util.Set;

import lombok.NonNull;

/**
 * Computes all the hashes of the pickup code.
 */
public class AllPickupCodeHasher implements PickupCodeHasher {
    /**
     * Held for the object's lifetime; every call asks this manager for the current salts.
     */
    private SaltManager saltManager;
    private StringHasher stringHasher;

    /**
     * Default constructor.
     * @param saltManager The class to get known salts from.
     * @param stringHasher The class that actually hashes the pickup code.
     */
    public AllPickupCodeHasher(SaltManager saltManager, StringHasher stringHasher) {
        this.saltManager = saltManager;
        this.stringHasher = stringHasher;
    }

    @Override
    public Set<String> getHashedValues(@NonNull String principle) {
        if (principle == null) {
            throw new IllegalArgumentException("principle is null");
        }

        Set<String> salts = this.saltManager.getSalt();
        Set<String> hashedValues = new HashSet<>();

        // One hash per stored salt, so no stored salt gives an empty set. Salts that hash to the
        // same value share one entry.
        for (String salt : salts) {
            // getHashedValue takes the salt first and appends it to the value.
            hashedValues.add(this.stringHasher.getHashedValue(salt, principle));
        }
        return hashedValues;
    }
}
