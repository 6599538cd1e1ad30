/*
 * Dagger factory that builds a CarrierDropOffRetrievalStrategy from a provider of
 * HelixPackageProvider; create wraps the provider, and each get() call resolves the dependency and
 * constructs a new strategy.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarrierDropOffRetrievalStrategy_Factory implements Factory<CarrierDropOffRetrievalStrategy> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  public CarrierDropOffRetrievalStrategy_Factory(Provider<HelixPackageProvider> helixPackageProvider) {  
    this.helixPackageProvider = helixPackageProvider;
  }

  @Override
  public CarrierDropOffRetrievalStrategy get() {  
    // A null from the provider makes the strategy constructor throw IllegalArgumentException.
    return new CarrierDropOffRetrievalStrategy(helixPackageProvider.get());
  }

  public static CarrierDropOffRetrievalStrategy_Factory create(Provider<HelixPackageProvider> helixPackageProvider) {  
    return new CarrierDropOffRetrievalStrategy_Factory(helixPackageProvider);
  }
}
