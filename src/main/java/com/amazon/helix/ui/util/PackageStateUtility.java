/*
 * Converts a package event type into the PackageState reported for tracking. Each handled case
 * pairs a broad state code with a substate name, stored as the context string. The class is
 * static-only and its private constructor blocks instantiation.
 */
package com.amazon.helix.ui.util;

import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageSubstate;
import com.amazon.helixweb.model.v1.type.PackageState;
import com.amazon.helixweb.model.v1.type.PackageStateCode;

public final class PackageStateUtility
{

    /**
     * Private so no instance can be made; callers use getState statically.
     */
    private PackageStateUtility()
    {
    }

    /**
     * Returns tracking event state to be set to package event state aka substate
     *
     * @param packageEventType the package event to map
     * @return state to be set to event tracking API, or null for unmapped event types
     */
    public static PackageState getState(PackageEventType packageEventType)
    {
        // A fresh builder is made on every call, even when the default branch returns null without
        // using it.
        PackageState.PackageStateBuilder stateBuilder = PackageState.builder();

        // Switching on an enum throws NullPointerException when packageEventType is null, so null
        // never reaches the default branch.
        switch (packageEventType)
        {
            case DROPPED_OFF_BY_CARRIER:
                // WITH_ACCESS_POINT covers two events that differ only by context: received at
                // store on drop-off, ready to depart before carrier pickup.
                return stateBuilder.code(PackageStateCode.WITH_ACCESS_POINT)
                        .context(PackageSubstate.RECEIVED_AT_STORE.toString()).build();
            case READY_TO_PICKED_UP_BY_CARRIER:
                return stateBuilder.code(PackageStateCode.WITH_ACCESS_POINT)
                        .context(PackageSubstate.READY_TO_DEPART.toString()).build();
            case PICKED_UP_BY_CARRIER:
                // DEPARTED is shared by carrier and customer pickup; the context tells a return to
                // carrier from a customer pickup.
                return stateBuilder.code(PackageStateCode.DEPARTED)
                        .context(PackageSubstate.RETURNED_TO_CARRIER.toString()).build();
            case PICKED_UP_BY_CUSTOMER:
                return stateBuilder.code(PackageStateCode.DEPARTED)
                        .context(PackageSubstate.PICKED_UP.toString()).build();
            case MISSING:
                // UNDELIVERABLE is shared by missing, damaged and customer-rejected packages,
                // again distinguished only by the context string.
                return stateBuilder.code(PackageStateCode.UNDELIVERABLE)
                        .context(PackageSubstate.MISSING.toString()).build();
            case REJECTED_DAMAGED:
                return stateBuilder.code(PackageStateCode.UNDELIVERABLE)
                        .context(PackageSubstate.DAMAGED.toString()).build();
            case REJECTED_UNWANTED:
                return stateBuilder.code(PackageStateCode.UNDELIVERABLE)
                        .context(PackageSubstate.CUSTOMER_REJECTED.toString()).build();
            // Any event type not listed yields null, so callers must check for null before sending
            // a state.
            default:
                return null;
        }
    }

}
