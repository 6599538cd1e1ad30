/*
 * Pairs a package with its new state and in-store flag, with Lombok value equality, toString and a
 * builder.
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
public class PackageStateAndStorageTypeChange {
    @NonNull
    private String packageId;
    @NonNull
    private PackageState packageState;
    /**
     * Nullable, unlike the other two fields.
     */
    private Boolean inStore;
}
