/*
 * Fills the injected fields of CloseContainerSubmenuActivity for Dagger from five providers. The
 * four inherited fields are set through the base activity injectors, then the return feature
 * retrieval strategy declared on this activity. The remote and auth component builders are passed
 * as providers, while the analytics client, help handler and strategy are resolved with get() at
 * injection time. The activity calls inject(this) before requesting return metadata, so the
 * strategy is set before it is used.
 */
package com.amazon.helix.ui.submenu;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseContainerSubmenuActivity_MembersInjector
    implements MembersInjector<CloseContainerSubmenuActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider;

  public CloseContainerSubmenuActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
  }

  /**
   * Static factory identical in effect to the constructor, with the same argument order.
   */
  public static MembersInjector<CloseContainerSubmenuActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider) {
    return new CloseContainerSubmenuActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, inContextHelpHandlerProvider, returnFeatureRetrievalStrategyProvider);
  }

  @Override
  public void injectMembers(CloseContainerSubmenuActivity instance) {
    // The Provider is passed through unresolved, so builder creation is left to the activity.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    SubmenuActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    // The strategy is resolved at injection time. Whether each activity gets its own instance
    // depends on how the provider is scoped.
    injectReturnFeatureRetrievalStrategy(instance, returnFeatureRetrievalStrategyProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class sits in the same
   * package as the activity.
   */
  public static void injectReturnFeatureRetrievalStrategy(CloseContainerSubmenuActivity instance,
      CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
    instance.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
  }
}
