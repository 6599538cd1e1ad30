package com.amazon.helix.domain;

import lombok.Data;

/**
 * Additional attributes describing a package.
 */
@Data
public class PackageAttributes {
    private String packageType;

    public PackageAttributes(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Returns the package type translated through {@link PackageTypeTranslator}.
     */
    public String getPackageType() {
        // Translation runs on every read; the field keeps the raw value exactly as passed in.
        return PackageTypeTranslator.getTranslatedPackageType(packageType);
    }
}
