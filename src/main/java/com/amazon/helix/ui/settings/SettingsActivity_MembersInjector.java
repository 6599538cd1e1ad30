/*
 * Fills a SettingsActivity's dependency fields from thirteen Dagger providers. A caller builds the
 * injector through create or the constructor, which only store the providers, and later calls
 * injectMembers on an activity. That method first runs the HelixActivity injection steps, then
 * calls the static inject methods one by one, each writing a single field on the instance. No
 * provider is asked for a value until injectMembers runs, so every field gets a value fetched at
 * that moment.
 */
package com.amazon.helix.ui.settings;

import android.content.SharedPreferences;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Kept as a provider and passed on unresolved in injectMembers, like the auth builder provider
   * below.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<List<SettingsItem>> settingsItemsProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider;

  private final Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private final Provider<TaskProvider> taskProviderLiteProvider;

  private final Provider<Gson> gsonUtilProvider;

  /**
   * Resolved once per injectMembers call and stored in the activity's helixConnectivityManager
   * field.
   */
  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<Map<String, Integer>> countryToPhoneMapProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers. Each parameter has a
   * distinct Provider type, so passing arguments in the wrong order fails to compile instead of
   * wiring a value into the wrong field.
   */
  public SettingsActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<List<SettingsItem>> settingsItemsProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<Gson> gsonUtilProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<Map<String, Integer>> countryToPhoneMapProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.settingsItemsProvider = settingsItemsProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
    this.customerReturnContainerRetrievalStrategyProvider = customerReturnContainerRetrievalStrategyProvider;
    this.taskProviderLiteProvider = taskProviderLiteProvider;
    this.gsonUtilProvider = gsonUtilProvider;
    this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
    this.countryToPhoneMapProvider = countryToPhoneMapProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and does nothing more, so
   * injectors made here and by new are interchangeable.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<List<SettingsItem>> settingsItemsProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<Gson> gsonUtilProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<Map<String, Integer>> countryToPhoneMapProvider) {
    return new SettingsActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, settingsItemsProvider, inContextHelpHandlerProvider, eventBusProvider, sharedPreferencesProvider, returnFeatureRetrievalStrategyProvider, customerReturnContainerRetrievalStrategyProvider, taskProviderLiteProvider, gsonUtilProvider, helixConnectivityManagerProvider, countryToPhoneMapProvider);
  }

  /**
   * The HelixActivity steps run before any SettingsActivity field is written, and each provider's
   * get is called at the point its field is set. If one throws, injection stops there, and the
   * fields after it keep their earlier values, which are null on a fresh activity.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    // Passes the provider itself rather than a resolved builder, so when and how often a
    // RemoteComponent.Builder gets created is left to the receiving method; the auth builder on
    // the next line is handled the same way.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The analytics provider is asked again further down for injectHelixAnalyticsClient.
    // Provider.get may return a new object on each call unless the binding is scoped, so the two
    // writes are not guaranteed to receive the same client.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // From here on, values are resolved with get and stored directly, so the activity holds
    // concrete objects rather than providers.
    injectSettingsItems(instance, settingsItemsProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectReturnFeatureRetrievalStrategy(instance, returnFeatureRetrievalStrategyProvider.get());
    injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    injectTaskProviderLite(instance, taskProviderLiteProvider.get());
    injectGsonUtil(instance, gsonUtilProvider.get());
    injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    injectCountryToPhoneMap(instance, countryToPhoneMapProvider.get());
  }

  /**
   * Each static inject method writes one field directly, which needs that field to be reachable
   * from this package. There is no null check, so a null argument is simply stored as null.
   */
  public static void injectSettingsItems(SettingsActivity instance, List<SettingsItem> settingsItems) {
    instance.settingsItems = settingsItems;
  }

  public static void injectInContextHelpHandler(SettingsActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  public static void injectEventBus(SettingsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSharedPreferences(SettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectReturnFeatureRetrievalStrategy(SettingsActivity instance,
      CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
    instance.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
  }

  public static void injectCustomerReturnContainerRetrievalStrategy(SettingsActivity instance,
      CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy) {
    instance.customerReturnContainerRetrievalStrategy = customerReturnContainerRetrievalStrategy;
  }

  public static void injectTaskProviderLite(SettingsActivity instance,
      TaskProvider taskProviderLite) {
    instance.taskProviderLite = taskProviderLite;
  }

  public static void injectGsonUtil(SettingsActivity instance, Gson gsonUtil) {
    instance.gsonUtil = gsonUtil;
  }

  public static void injectHelixAnalyticsClient(SettingsActivity instance,
      HelixAnalyticsClient helixAnalyticsClient) {
    instance.helixAnalyticsClient = helixAnalyticsClient;
  }

  public static void injectHelixConnectivityManager(SettingsActivity instance,
      HelixConnectivityManager helixConnectivityManager) {
    instance.helixConnectivityManager = helixConnectivityManager;
  }

  /**
   * Stores the reference it is given, so the activity shares the same map object that the provider
   * returned.
   */
  public static void injectCountryToPhoneMap(SettingsActivity instance,
      Map<String, Integer> countryToPhoneMap) {
    instance.countryToPhoneMap = countryToPhoneMap;
  }
}
