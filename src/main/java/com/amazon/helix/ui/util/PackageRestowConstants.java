/*
 * Groups three string constants for the restow search list, restow type and restowed package
 * tracking ID.
 */
package com.amazon.helix.ui.util;

public final class PackageRestowConstants
{
    public static final String PACKAGE_RESTOW_SEARCH_LIST = "packageRestowSearchList";

    public static final String PACKAGE_RESTOW_TYPE = "packageRestowType";

    public static final String RESTOWED_PACKAGE_TRACKING_ID = "restowedPackageTrackingId";
}
