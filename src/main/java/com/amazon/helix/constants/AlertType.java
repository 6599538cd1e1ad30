/*
 * Maps each alert kind to a fixed code string, which getAlertType and toString return, and keeps a
 * static code-to-constant map so that get can turn a received code back into its constant.
 */
package com.amazon.helix.constants;

import java.util.HashMap;
import java.util.Map;

public enum AlertType
{
    PENDING_DELIVERY_SCAN("PendingScanByStoreAssociate"),
    FORCE_UPDATE("ForceUpdate"),
    EXPIRED_PACKAGE_SCAN("ExpiredPackageScan"),
    OFFLINE_MODE("OfflineMode"),
    PENDING_REVERSE_RETURN_TASK("PendingReverseReturnTask");

    private final String alertType;

    public String getAlertType()
    {
        return alertType;
    }

    private static final Map<String, AlertType> lookup = new HashMap<>();

    AlertType(String alertType)
    {
        this.alertType = alertType;
    }

    /**
     * Runs after every constant is built, so values() is complete here.
     */
    static
    {
        for(AlertType alertType : AlertType.values())
        {
            lookup.put(alertType.getAlertType(), alertType);
        }
    }

    @Override public String toString()
    {
        return alertType;
    }

    /**
     * Match is exact and case-sensitive: get("ForceUpdate") gives FORCE_UPDATE, while
     * get("FORCE_UPDATE"), an unknown code or null gives null.
     */
    public static AlertType get(String code)
    {
        return lookup.get(code);
    }
}
