/*
 * Dagger factory that builds a CustomerReturnPackageRetrievalStrategy from a provider of
 * HelixReturnPackageProvider; create wraps the provider, and get() resolves it and constructs a
 * new strategy on each call.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.HelixReturnPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerReturnPackageRetrievalStrategy_Factory implements Factory<CustomerReturnPackageRetrievalStrategy> {
  private final Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  public CustomerReturnPackageRetrievalStrategy_Factory(
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {  
    this.helixReturnPackageProvider = helixReturnPackageProvider;
  }

  @Override
  public CustomerReturnPackageRetrievalStrategy get() {  
    // The same HelixReturnPackageProvider type also backs the return item strategy; a null one
    // makes this strategy's constructor throw IllegalArgumentException.
    return new CustomerReturnPackageRetrievalStrategy(helixReturnPackageProvider.get());
  }

  public static CustomerReturnPackageRetrievalStrategy_Factory create(
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider) {  
    return new CustomerReturnPackageRetrievalStrategy_Factory(helixReturnPackageProvider);
  }
}
