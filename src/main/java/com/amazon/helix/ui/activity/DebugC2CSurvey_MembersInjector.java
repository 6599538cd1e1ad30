/*
 * Fills the injectable fields of DebugC2CSurvey from Dagger providers. injectMembers first sets
 * the fields inherited from HelixActivity through that class's static injectors. It then sets the
 * subclass's own task provider, Gson and analytics client. The static inject methods assign the
 * package-private fields directly, which is why those fields cannot be private.
 */
package com.amazon.helix.ui.activity;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugC2CSurvey_MembersInjector implements MembersInjector<DebugC2CSurvey> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Feeds both the inherited helixAnalyticsClient and the subclass's analyticsClient.
   */
  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<TaskProvider> taskProviderLiteProvider;

  private final Provider<Gson> gsonUtilProvider;

  public DebugC2CSurvey_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<Gson> gsonUtilProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.taskProviderLiteProvider = taskProviderLiteProvider;
    this.gsonUtilProvider = gsonUtilProvider;
  }

  /**
   * Same as calling the constructor, offered as a static factory.
   */
  public static MembersInjector<DebugC2CSurvey> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<Gson> gsonUtilProvider) {
    return new DebugC2CSurvey_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientProvider, taskProviderLiteProvider, gsonUtilProvider);
  }

  @Override
  public void injectMembers(DebugC2CSurvey instance) {
    // The builder providers are stored themselves, not resolved, so HelixActivity calls get() only
    // when it initialises a module.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // get() is called here and again for analyticsClient below; whether both fields hold one
    // instance depends on how the provider is scoped.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    // The order among these three calls does not matter, since each writes a separate field.
    injectTaskProviderLite(instance, taskProviderLiteProvider.get());
    injectGsonUtil(instance, gsonUtilProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  public static void injectTaskProviderLite(DebugC2CSurvey instance,
      TaskProvider taskProviderLite) {
    instance.taskProviderLite = taskProviderLite;
  }

  public static void injectGsonUtil(DebugC2CSurvey instance, Gson gsonUtil) {
    instance.gsonUtil = gsonUtil;
  }

  public static void injectAnalyticsClient(DebugC2CSurvey instance,
      HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
