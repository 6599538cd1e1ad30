/*
 * Fills the injected fields of the drop-off activity from providers held by this injector.
 * injectMembers first sets the base activity's fields through HelixActivity_MembersInjector, then
 * the activity's own fields through the static inject methods below. The two component builders
 * are passed on as providers rather than resolved, while every other dependency is taken from its
 * provider at the moment of injection. Two analytics providers are kept because one fills the base
 * activity's helixAnalyticsClient field and the other fills the field of that name declared in the
 * drop-off activity.
 */
package com.amazon.helix.ui.workflow;

import android.content.SharedPreferences;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Holds one provider per injected dependency; the providers are fixed at construction and read
 * again on each injectMembers call.
 */
@DaggerGenerated
public final class AmazonCarrierDropOffActivity_MembersInjector implements MembersInjector<AmazonCarrierDropOffActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  private final Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  /**
   * Supplies the drop-off activity's own helixAnalyticsClient field, apart from
   * helixAnalyticsClientProvider, which fills the base activity's field.
   */
  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider2;

  private final Provider<HelixActivityNotificationManager> helixActivityNotificationManagerProvider;

  public AmazonCarrierDropOffActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider2,
      Provider<HelixActivityNotificationManager> helixActivityNotificationManagerProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.pickupConfigAdapterProvider = pickupConfigAdapterProvider;
    this.counterPlusConfigAdapterProvider = counterPlusConfigAdapterProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.helixAnalyticsClientProvider2 = helixAnalyticsClientProvider2;
    this.helixActivityNotificationManagerProvider = helixActivityNotificationManagerProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor and passing them
   * straight through; because both analytics providers share a type, type checking cannot catch
   * the two being swapped.
   */
  public static MembersInjector<AmazonCarrierDropOffActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
      Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider2,
      Provider<HelixActivityNotificationManager> helixActivityNotificationManagerProvider) {
    return new AmazonCarrierDropOffActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, sharedPreferencesProvider, pickupConfigAdapterProvider, counterPlusConfigAdapterProvider, inContextHelpHandlerProvider, helixAnalyticsClientProvider2, helixActivityNotificationManagerProvider);
  }

  @Override
  public void injectMembers(AmazonCarrierDropOffActivity instance) {
    // The builder providers themselves are handed over, not their values, so a builder is produced
    // only when the base activity asks its provider for one.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // Base class fields are set before the activity's own, each from its own provider.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // Each get() resolves a dependency at injection time, so calling injectMembers again asks
    // every provider afresh.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPickupConfigAdapter(instance, pickupConfigAdapterProvider.get());
    injectCounterPlusConfigAdapter(instance, counterPlusConfigAdapterProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider2.get());
    injectHelixActivityNotificationManager(instance, helixActivityNotificationManagerProvider.get());
  }

  /**
   * Writes straight to the package-private field, which is why that field cannot be private; the
   * annotation names the target field by its full path.
   */
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity.sharedPreferences")
  public static void injectSharedPreferences(AmazonCarrierDropOffActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity.pickupConfigAdapter")
  public static void injectPickupConfigAdapter(AmazonCarrierDropOffActivity instance,
      PickupConfigAdapter pickupConfigAdapter) {
    instance.pickupConfigAdapter = pickupConfigAdapter;
  }

  @InjectedFieldSignature("com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity.counterPlusConfigAdapter")
  public static void injectCounterPlusConfigAdapter(AmazonCarrierDropOffActivity instance,
      CounterPlusConfigAdapter counterPlusConfigAdapter) {
    instance.counterPlusConfigAdapter = counterPlusConfigAdapter;
  }

  @InjectedFieldSignature("com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity.inContextHelpHandler")
  public static void injectInContextHelpHandler(AmazonCarrierDropOffActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  @InjectedFieldSignature("com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity.helixAnalyticsClient")
  public static void injectHelixAnalyticsClient(AmazonCarrierDropOffActivity instance,
      HelixAnalyticsClient helixAnalyticsClient) {
    instance.helixAnalyticsClient = helixAnalyticsClient;
  }

  @Named("mainActivityNotificationManager")
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity.helixActivityNotificationManager")
  public static void injectHelixActivityNotificationManager(AmazonCarrierDropOffActivity instance,
      HelixActivityNotificationManager helixActivityNotificationManager) {
    instance.helixActivityNotificationManager = helixActivityNotificationManager;
  }
}
