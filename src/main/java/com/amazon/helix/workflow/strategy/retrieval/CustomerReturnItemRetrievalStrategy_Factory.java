/*
 * Dagger factory that builds a CustomerReturnItemRetrievalStrategy from a provider of
 * HelixReturnPackageProvider; create wraps the provider, and get() resolves it and constructs a
 * new strategy on each call.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.HelixReturnPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerReturnItemRetrievalStrategy_Factory implements Factory<CustomerReturnItemRetrievalStrategy> {
  private final Provider<HelixReturnPackageProvider> packageProvider;

  public CustomerReturnItemRetrievalStrategy_Factory(Provider<HelixReturnPackageProvider> packageProvider) {  
    this.packageProvider = packageProvider;
  }

  @Override
  public CustomerReturnItemRetrievalStrategy get() {  
    // A null package provider makes the strategy constructor throw IllegalArgumentException.
    return new CustomerReturnItemRetrievalStrategy(packageProvider.get());
  }

  public static CustomerReturnItemRetrievalStrategy_Factory create(
      Provider<HelixReturnPackageProvider> packageProvider) {  
    return new CustomerReturnItemRetrievalStrategy_Factory(packageProvider);
  }
}
