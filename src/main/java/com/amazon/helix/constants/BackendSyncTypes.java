/*
 * Holds the sync kind names as plain string constants, each equal to its own field name; the
 * private constructor keeps the class from being instantiated.
 */
package com.amazon.helix.constants;

public final class BackendSyncTypes
{
    public static final String PACKAGE_PULL_SYNC = "PACKAGE_PULL_SYNC";
    public static final String PACKAGE_PUSH_SYNC = "PACKAGE_PUSH_SYNC";
    public static final String RETURN_CONTAINERS_PULL_SYNC = "RETURN_CONTAINERS_PULL_SYNC";
    public static final String FULL_SYNC = "FULL_SYNC";

    private BackendSyncTypes()
    {

    }
}
