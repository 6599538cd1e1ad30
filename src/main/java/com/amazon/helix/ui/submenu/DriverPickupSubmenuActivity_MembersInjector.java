/*
 * Sets the injected fields of a DriverPickupSubmenuActivity for Dagger. It covers the
 * HelixActivity base, the SubmenuActivity layer and the three fields the activity declares itself.
 * Providers are kept in final fields from construction. injectMembers then walks the class chain
 * from base to subclass, passing two builder providers through unresolved and resolving every
 * other provider once with get(). Each field is written by its own static setter, which assigns
 * directly to the instance.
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

import org.greenrobot.eventbus.EventBus;

public final class DriverPickupSubmenuActivity_MembersInjector
    implements MembersInjector<DriverPickupSubmenuActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  /**
   * Provides the list assigned to workflowItemList; the activity declares that field with a Named
   * qualifier, so the binding behind this provider is the one registered under that name.
   */
  private final Provider<List<SubmenuItem>> workflowItemListProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy>
      returnFeatureRetrievalStrategyProvider;

  /**
   * Provides the bus that the activity posts its sticky sync request to during onCreate.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the seven providers; nothing is resolved until injectMembers runs.
   */
  public DriverPickupSubmenuActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<List<SubmenuItem>> workflowItemListProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<EventBus> eventBusProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.workflowItemListProvider = workflowItemListProvider;
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that wraps the constructor and returns the injector by its interface type.
   */
  public static MembersInjector<DriverPickupSubmenuActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<List<SubmenuItem>> workflowItemListProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<EventBus> eventBusProvider) {
    return new DriverPickupSubmenuActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        inContextHelpHandlerProvider,
        workflowItemListProvider,
        returnFeatureRetrievalStrategyProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(DriverPickupSubmenuActivity instance) {
    // Builder providers go in as Provider objects, so the activity can produce a builder from them
    // later; the remaining dependencies are fetched here exactly once per injection.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, helixAnalyticsClientProvider.get());
    SubmenuActivity_MembersInjector.injectInContextHelpHandler(
        instance, inContextHelpHandlerProvider.get());
    // These three fields are read on the activity's onCreate path, so injection has to finish
    // before that code runs.
    injectWorkflowItemList(instance, workflowItemListProvider.get());
    injectReturnFeatureRetrievalStrategy(instance, returnFeatureRetrievalStrategyProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectWorkflowItemList(
      DriverPickupSubmenuActivity instance, List<SubmenuItem> workflowItemList) {
    instance.workflowItemList = workflowItemList;
  }

  public static void injectReturnFeatureRetrievalStrategy(
      DriverPickupSubmenuActivity instance,
      CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
    instance.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
  }

  /**
   * Assigns the bus directly, so the field must be visible from this package.
   */
  public static void injectEventBus(DriverPickupSubmenuActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
