/*
 * Fills the injected fields of a CustomerReturnSubmenuActivity for Dagger. It walks the class
 * chain from the HelixActivity base, through SubmenuActivity, to the two fields the activity
 * declares itself. Each dependency comes in as a javax.inject Provider that is held in a final
 * field. injectMembers reads the providers base first and hands each value to the static setter of
 * the class that declares that field. The static setters can also be called on their own to set a
 * single field.
 */
package com.amazon.helix.ui.submenu;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CustomerReturnSubmenuActivity_MembersInjector
    implements MembersInjector<CustomerReturnSubmenuActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  /**
   * Supplies the submenu entries that become the activity's workflowItemList; the list is assigned
   * as given, with no copy or filtering here.
   */
  private final Provider<List<SubmenuItem>> workflowItemListProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy>
      returnFeatureRetrievalStrategyProvider;

  /**
   * Stores the six providers without calling any of them, so no dependency is built until
   * injectMembers runs.
   */
  public CustomerReturnSubmenuActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<List<SubmenuItem>> workflowItemListProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.workflowItemListProvider = workflowItemListProvider;
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
  }

  /**
   * Static factory equal to the constructor, returning the injector behind its MembersInjector
   * interface.
   */
  public static MembersInjector<CustomerReturnSubmenuActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<List<SubmenuItem>> workflowItemListProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider) {
    return new CustomerReturnSubmenuActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        inContextHelpHandlerProvider,
        workflowItemListProvider,
        returnFeatureRetrievalStrategyProvider);
  }

  @Override
  public void injectMembers(CustomerReturnSubmenuActivity instance) {
    // The two component builders are handed over as Provider objects, not values, so the activity
    // can obtain a builder later; every other dependency is resolved with get() once, here, at
    // injection time.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, helixAnalyticsClientProvider.get());
    SubmenuActivity_MembersInjector.injectInContextHelpHandler(
        instance, inContextHelpHandlerProvider.get());
    // Fields declared by the activity itself come last, after the inherited ones set above.
    injectWorkflowItemList(instance, workflowItemListProvider.get());
    injectReturnFeatureRetrievalStrategy(instance, returnFeatureRetrievalStrategyProvider.get());
  }

  /**
   * Writes the field directly, which requires it to be non-private and reachable from this
   * package.
   */
  public static void injectWorkflowItemList(
      CustomerReturnSubmenuActivity instance, List<SubmenuItem> workflowItemList) {
    instance.workflowItemList = workflowItemList;
  }

  public static void injectReturnFeatureRetrievalStrategy(
      CustomerReturnSubmenuActivity instance,
      CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
    instance.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
  }
}
