/*
 * Immutable record of a package's state and location, built by Lombok builder or all-args
 * constructor, with getters and value equality.
 */
package com.amazon.helix.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@Builder
public class PackageStateStorageTypeLocationChange {

    @NonNull
    private String packageId;

    @NonNull
    private PackageState packageState;

    private String locationBarcode;

    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    private Boolean inStore;
}
