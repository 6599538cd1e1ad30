/*
 * Dagger factory for ManualCarrierPickupRetrievalStrategy that keeps providers for its
 * HelixPackageProvider and PickupCodeHasher dependencies. Both are resolved only when get runs.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManualCarrierPickupRetrievalStrategy_Factory implements Factory<ManualCarrierPickupRetrievalStrategy> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PickupCodeHasher> pickupCodeHasherProvider;

  public ManualCarrierPickupRetrievalStrategy_Factory(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.pickupCodeHasherProvider = pickupCodeHasherProvider;
  }

  @Override
  public ManualCarrierPickupRetrievalStrategy get() {
    // Argument order must match the strategy constructor, package provider first and then hasher.
    // Each call builds a new instance.
    return new ManualCarrierPickupRetrievalStrategy(helixPackageProvider.get(), pickupCodeHasherProvider.get());
  }

  /**
   * The static entry point simply stores the two providers, and nothing is resolved until get.
   */
  public static ManualCarrierPickupRetrievalStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PickupCodeHasher> pickupCodeHasherProvider) {
    return new ManualCarrierPickupRetrievalStrategy_Factory(helixPackageProvider, pickupCodeHasherProvider);
  }
}
