/*
 * Dagger factory that builds a CustomerReturnContainerRetrievalStrategy from a provider of
 * HelixReturnContainerProvider; create wraps the provider, and each get() call resolves it and
 * constructs a new strategy around it.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.HelixReturnContainerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerReturnContainerRetrievalStrategy_Factory implements Factory<CustomerReturnContainerRetrievalStrategy> {
  private final Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  public CustomerReturnContainerRetrievalStrategy_Factory(Provider<HelixReturnContainerProvider> helixReturnContainerProvider) {  
    this.helixReturnContainerProvider = helixReturnContainerProvider;
  }

  @Override
  public CustomerReturnContainerRetrievalStrategy get() {  
    // A null container provider is rejected by the strategy constructor with
    // IllegalArgumentException, so the failure shows up here rather than at lookup time.
    return new CustomerReturnContainerRetrievalStrategy(helixReturnContainerProvider.get());
  }

  public static CustomerReturnContainerRetrievalStrategy_Factory create(
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider) {  
    return new CustomerReturnContainerRetrievalStrategy_Factory(helixReturnContainerProvider);
  }
}
