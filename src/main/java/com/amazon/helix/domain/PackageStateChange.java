package com.amazon.helix.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Represents an individual package state change
 */
@AllArgsConstructor
@Builder
public class PackageStateChange {

    /**
     * The id of the package in this state change
     */
    @NonNull @Getter private String packageId;
    /**
     * The new package state for the package in this state change
     */
    @NonNull @Getter private PackageState packageState;
}
