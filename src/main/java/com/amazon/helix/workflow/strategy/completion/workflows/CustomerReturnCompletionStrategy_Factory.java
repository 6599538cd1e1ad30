/*
 * Builds CustomerReturnCompletionStrategy instances for Dagger from four injected Provider
 * handles, one for each constructor dependency. The providers are stored when the factory is made
 * and are only resolved when get() runs, so no dependency is fetched until a strategy is
 * requested.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.ReturnHistoryEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerReturnCompletionStrategy_Factory implements Factory<CustomerReturnCompletionStrategy> {
  /**
   * Each field keeps a Provider rather than a resolved value, so nothing is looked up until get()
   * is called.
   */
  private final Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  private final Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  private final Provider<ReturnHistoryEventProvider> returnHistoryEventProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public CustomerReturnCompletionStrategy_Factory(
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider,
      Provider<ReturnHistoryEventProvider> returnHistoryEventProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.helixReturnPackageProvider = helixReturnPackageProvider;
    this.helixReturnContainerProvider = helixReturnContainerProvider;
    this.returnHistoryEventProvider = returnHistoryEventProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public CustomerReturnCompletionStrategy get() {
    // Every call resolves all four providers again and returns a new strategy. The arguments are
    // passed by position, so their order must match the strategy constructor's parameter order.
    return new CustomerReturnCompletionStrategy(
        helixReturnPackageProvider.get(), 
        helixReturnContainerProvider.get(), 
        returnHistoryEventProvider.get(), 
        analyticsClientProvider.get());
  }

  /**
   * Static counterpart of the constructor that wraps the same four providers in a new factory
   * without resolving any of them.
   */
  public static CustomerReturnCompletionStrategy_Factory create(
      Provider<HelixReturnPackageProvider> helixReturnPackageProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider,
      Provider<ReturnHistoryEventProvider> returnHistoryEventProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    return new CustomerReturnCompletionStrategy_Factory(
        helixReturnPackageProvider, 
        helixReturnContainerProvider, 
        returnHistoryEventProvider, 
        analyticsClientProvider);
  }
}
