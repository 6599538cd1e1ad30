/*
 * Pairs a ResourceType tag with a Guava Supplier and hands out whatever the supplier produces.
 * Nothing is stored here: every getResource call logs the type and invokes the supplier again. Any
 * reuse or expiry therefore depends on the supplier passed in.
 */
package com.amazon.solenoid.authplugin.helpers;

import android.util.Log;

import com.amazon.solenoid.authplugin.pojo.ResourceType;
import com.google.common.base.Supplier;

public class TTLResourceRetriever<Resource> {
    private static final String TAG = TTLResourceRetriever.class.getSimpleName();
    private final ResourceType resourceType;
    private final Supplier<Resource> resourceSupplier;

    /**
     * Instantiates a POJO help to retrieve a resource according to a specific {@link ResourceType resourceType}. It is
     * also required that a .get() supplier for the resource is provided.
     *
     * @param resourceType     The type of resource to store
     * @param resourceSupplier A supplier for the resource.
     */
    public TTLResourceRetriever(
            final ResourceType resourceType,
            final Supplier<Resource> resourceSupplier
    ) {
        this.resourceType = resourceType;
        this.resourceSupplier = resourceSupplier;
    }

    /**
     * Returns the resource from the supplier.
     *
     * @return The resource supplied.
     */
    public Resource getResource() {
        Log.d(TAG, "Returning resource for resourceType: " + this.resourceType);
        // The supplier is called on every request, and its result, null included, is returned
        // unchanged.
        return this.resourceSupplier.get();
    }
}
