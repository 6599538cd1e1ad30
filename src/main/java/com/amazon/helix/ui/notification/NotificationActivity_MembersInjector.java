/*
 * Dagger members injector that fills the activity's @Inject fields. It keeps one provider per
 * dependency. injectMembers first hands the three base HelixActivity dependencies to
 * HelixActivity_MembersInjector, then sets this class's own help handler, so the base fields are
 * in place before the subclass field. create and the constructor only store the providers; nothing
 * is resolved until injectMembers runs.
 */
package com.amazon.helix.ui.notification;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  public NotificationActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    return new NotificationActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, inContextHelpHandlerProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // The two component builders are passed on as providers, so the base-class setter decides when
    // to call get(). The analytics client and the help handler are fetched here with get().
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
  }

  /**
   * Writes the field directly, which is why inContextHelpHandler in the activity is
   * package-visible and not private. Callers can use it to set a handler without going through a
   * provider.
   */
  public static void injectInContextHelpHandler(NotificationActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }
}
