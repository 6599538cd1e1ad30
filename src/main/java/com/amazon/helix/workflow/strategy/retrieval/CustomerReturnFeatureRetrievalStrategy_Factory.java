/*
 * Dagger factory that builds a CustomerReturnFeatureRetrievalStrategy from a provider of
 * HelixReturnConfigAdapter; create wraps the provider, and get() resolves it and constructs a new
 * strategy on each call.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.domain.HelixReturnConfigAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerReturnFeatureRetrievalStrategy_Factory implements Factory<CustomerReturnFeatureRetrievalStrategy> {
  private final Provider<HelixReturnConfigAdapter> returnConfigAdapterProvider;

  public CustomerReturnFeatureRetrievalStrategy_Factory(
      Provider<HelixReturnConfigAdapter> returnConfigAdapterProvider) {  
    this.returnConfigAdapterProvider = returnConfigAdapterProvider;
  }

  @Override
  public CustomerReturnFeatureRetrievalStrategy get() {  
    // The resolved adapter is the one requestData later asks for the feature config and its
    // enabled flag.
    return new CustomerReturnFeatureRetrievalStrategy(returnConfigAdapterProvider.get());
  }

  public static CustomerReturnFeatureRetrievalStrategy_Factory create(
      Provider<HelixReturnConfigAdapter> returnConfigAdapterProvider) {  
    return new CustomerReturnFeatureRetrievalStrategy_Factory(returnConfigAdapterProvider);
  }
}
