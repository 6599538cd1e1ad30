/*
 * Dagger factory that builds a HistoryRetrievalStrategyHistory from an injected provider of
 * PackageHistoryEventProvider. The static create method wraps that provider, and get pulls the
 * dependency at call time.
 */
package com.amazon.helix.workflow.strategy.retrieval;

import com.amazon.helix.provider.PackageHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryRetrievalStrategyHistory_Factory implements Factory<HistoryRetrievalStrategyHistory> {
  private final Provider<PackageHistoryEventProvider> packageHistoryEventProvider;

  public HistoryRetrievalStrategyHistory_Factory(
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    this.packageHistoryEventProvider = packageHistoryEventProvider;
  }

  @Override
  public HistoryRetrievalStrategyHistory get() {
    // Each call asks the provider again and constructs a new strategy, so this factory caches no
    // instance.
    return new HistoryRetrievalStrategyHistory(packageHistoryEventProvider.get());
  }

  public static HistoryRetrievalStrategyHistory_Factory create(
      Provider<PackageHistoryEventProvider> packageHistoryEventProvider) {
    return new HistoryRetrievalStrategyHistory_Factory(packageHistoryEventProvider);
  }
}
