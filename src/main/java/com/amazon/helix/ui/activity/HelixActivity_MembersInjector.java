/*
 * Sets HelixActivity's three injected fields from Dagger providers. The two component builder
 * fields receive the providers themselves, while the analytics client is resolved with get() at
 * injection time. Subclass injectors, such as DebugC2CSurvey's, also call the static inject
 * methods to fill these inherited fields.
 */
package com.amazon.helix.ui.activity;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelixActivity_MembersInjector implements MembersInjector<HelixActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  public HelixActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
  }

  public static MembersInjector<HelixActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider) {
    return new HelixActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider);
  }

  @Override
  public void injectMembers(HelixActivity instance) {
    // Passing the provider defers builder creation until initRemoteModule or initAuthModule calls
    // get(), so each call receives whatever the provider supplies at that moment.
    injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // Resolved now because onCreate sends an analytics event right after injection.
    injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why HelixActivity does not make it
   * private.
   */
  public static void injectRemoteComponentBuilder(HelixActivity instance,
      Provider<RemoteComponent.Builder> remoteComponentBuilder) {
    instance.remoteComponentBuilder = remoteComponentBuilder;
  }

  public static void injectAuthComponentBuilder(HelixActivity instance,
      Provider<AuthComponent.Builder> authComponentBuilder) {
    instance.authComponentBuilder = authComponentBuilder;
  }

  public static void injectHelixAnalyticsClient(HelixActivity instance,
      HelixAnalyticsClient helixAnalyticsClient) {
    instance.helixAnalyticsClient = helixAnalyticsClient;
  }
}
