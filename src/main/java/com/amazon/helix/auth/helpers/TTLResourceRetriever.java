/*
 * Wraps a Guava Supplier together with a name used only for logging: getResource logs the name,
 * with its first letter capitalised, at verbose level and then returns the supplier's value.
 */
package com.amazon.helix.auth.helpers;

import com.google.common.base.Supplier;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class TTLResourceRetriever<ResourceType> {
  private final String resourceName;

  private final Supplier<ResourceType> resourceSupplier;

  public TTLResourceRetriever(String resourceName,
                              Supplier<ResourceType> resourceSupplier) {
    this.resourceName = resourceName;

    this.resourceSupplier = resourceSupplier;
  }

  public ResourceType getResource() {
    Timber.v("Returning %s resource",
        StringUtils.capitalize(resourceName));

    // The supplier is called on every getResource, so any reuse of values is up to the supplier.
    return resourceSupplier.get();
  }
}
