/*
 * Sets the injected fields of a SubmenuActivity for Dagger: three fields declared on the
 * HelixActivity base and the help handler declared here. The providers are held from construction,
 * and injectMembers applies them base first.
 */
package com.amazon.helix.ui.submenu;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmenuActivity_MembersInjector implements MembersInjector<SubmenuActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  /**
   * Source of the handler that handleHelpClick calls when the help icon is tapped.
   */
  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  /**
   * Stores the four providers without resolving them.
   */
  public SubmenuActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
  }

  /**
   * Static factory that returns a new injector typed by its MembersInjector interface.
   */
  public static MembersInjector<SubmenuActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    return new SubmenuActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        inContextHelpHandlerProvider);
  }

  @Override
  public void injectMembers(SubmenuActivity instance) {
    // The remote and auth builders are passed as Provider objects, so the activity can request a
    // builder whenever it needs one; the analytics client and help handler are resolved here, once
    // per call.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, helixAnalyticsClientProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
  }

  /**
   * Public and static so subclass injectors, such as the driver pickup and customer return ones,
   * can set this inherited field without holding an instance of this injector.
   */
  public static void injectInContextHelpHandler(
      SubmenuActivity instance, InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }
}
