/*
 * Dagger factory that creates ScanExpiredPackagesRetrievalStrategy from a provider of
 * HelixPackageProvider.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.HelixPackageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanExpiredPackagesRetrievalStrategy_Factory implements Factory<ScanExpiredPackagesRetrievalStrategy> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  public ScanExpiredPackagesRetrievalStrategy_Factory(
      Provider<HelixPackageProvider> helixPackageProvider) {
    this.helixPackageProvider = helixPackageProvider;
  }

  @Override
  public ScanExpiredPackagesRetrievalStrategy get() {
    // The dependency is fetched from the provider on every call, and a fresh strategy is
    // constructed each time.
    return new ScanExpiredPackagesRetrievalStrategy(helixPackageProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static ScanExpiredPackagesRetrievalStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider) {
    return new ScanExpiredPackagesRetrievalStrategy_Factory(helixPackageProvider);
  }
}
