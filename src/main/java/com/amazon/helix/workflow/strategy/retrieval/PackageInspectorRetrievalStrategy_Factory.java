/*
 * Supplies PackageInspectorRetrievalStrategy instances to Dagger. create stores the two dependency
 * providers, and each get call resolves both providers and passes their results to newInstance,
 * which calls the strategy's constructor.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageInspectorRetrievalStrategy_Factory implements Factory<PackageInspectorRetrievalStrategy> {
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  public PackageInspectorRetrievalStrategy_Factory(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
  }

  @Override
  public PackageInspectorRetrievalStrategy get() {
    // Each call builds a new strategy. The helix package provider is resolved before the history
    // event provider, following Java's left-to-right argument order.
    return newInstance(helixPackageProvider.get(), packageHistoryEventProvider.get());
  }

  public static PackageInspectorRetrievalStrategy_Factory create(
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    return new PackageInspectorRetrievalStrategy_Factory(helixPackageProvider, packageHistoryEventProvider);
  }

  // Lets callers that already hold both dependencies skip the providers; a null argument is
  // rejected by the constructor's Lombok null checks.
  public static PackageInspectorRetrievalStrategy newInstance(
      HelixPackageProvider helixPackageProvider,
      PackageHistoryEventProvider packageHistoryEventProvider) {
    return new PackageInspectorRetrievalStrategy(helixPackageProvider, packageHistoryEventProvider);
  }
}
