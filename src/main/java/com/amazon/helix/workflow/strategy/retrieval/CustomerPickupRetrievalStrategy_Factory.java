/*
 * Dagger factory for CustomerPickupRetrievalStrategy that holds one provider per constructor
 * argument; create wraps them, and get() resolves both and passes them in constructor order, the
 * package provider first and the pickup code hasher second.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerPickupRetrievalStrategy_Factory implements Factory<CustomerPickupRetrievalStrategy> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PickupCodeHasher> pickupCodeHasherProvider;

  public CustomerPickupRetrievalStrategy_Factory(Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {  
    this.helixPackageProvider = helixPackageProvider;
    this.pickupCodeHasherProvider = pickupCodeHasherProvider;
  }

  @Override
  public CustomerPickupRetrievalStrategy get() {  
    // Each call builds a new strategy; a null package provider makes its constructor throw
    // IllegalArgumentException, while the hasher is stored without a check.
    return new CustomerPickupRetrievalStrategy(helixPackageProvider.get(), pickupCodeHasherProvider.get());
  }

  public static CustomerPickupRetrievalStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider, Provider<PickupCodeHasher> pickupCodeHasherProvider) {  
    return new CustomerPickupRetrievalStrategy_Factory(helixPackageProvider, pickupCodeHasherProvider);
  }
}
