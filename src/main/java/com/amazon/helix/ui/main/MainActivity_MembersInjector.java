/*
 * Injects MainActivity's dependencies, each supplied through a Provider. Construction or create()
 * only stores the sixteen providers, and values are fetched from them when injectMembers runs. The
 * base activity's injector sets three of HelixActivity's members first. For the two component
 * builders it is handed the providers themselves rather than built values. After that, a static
 * setter for each MainActivity field writes one value fetched from its provider. Those setters are
 * public and static, so other code can set a single field without the whole injector.
 */
package com.amazon.helix.ui.main;

import android.content.SharedPreferences;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The providers are kept rather than resolved here, so each injectMembers call makes its own
   * get() calls at injection time.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<List<WorkflowItem>> workflowItemListProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<InAppAlertProvider> inAppAlertProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LogManagerWrapper> logManagerWrapperProvider;

  private final Provider<ForceUpdateConfigAdapter> forceUpdateConfigAdapterProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<Gson> gsonUtilProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy>
      returnFeatureRetrievalStrategyProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HelixActivityNotificationManager> notificationManagerProvider;

  /**
   * Only stores the providers and does no null check, so a null provider fails later with a
   * NullPointerException inside injectMembers. Every parameter has a distinct generic type, so
   * passing two arguments in the wrong order fails to compile instead of wiring the wrong
   * dependency.
   */
  public MainActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<List<WorkflowItem>> workflowItemListProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LogManagerWrapper> logManagerWrapperProvider,
      Provider<ForceUpdateConfigAdapter> forceUpdateConfigAdapterProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Gson> gsonUtilProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixActivityNotificationManager> notificationManagerProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.workflowItemListProvider = workflowItemListProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.inAppAlertProvider = inAppAlertProvider;
    this.eventBusProvider = eventBusProvider;
    this.logManagerWrapperProvider = logManagerWrapperProvider;
    this.forceUpdateConfigAdapterProvider = forceUpdateConfigAdapterProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.gsonUtilProvider = gsonUtilProvider;
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
    this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Static factory that passes its arguments through in the same order as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<List<WorkflowItem>> workflowItemListProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LogManagerWrapper> logManagerWrapperProvider,
      Provider<ForceUpdateConfigAdapter> forceUpdateConfigAdapterProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<Gson> gsonUtilProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HelixActivityNotificationManager> notificationManagerProvider) {
    return new MainActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        helixAnalyticsClientProvider,
        metricUtilsProvider,
        workflowItemListProvider,
        inContextHelpHandlerProvider,
        inAppAlertProvider,
        eventBusProvider,
        logManagerWrapperProvider,
        forceUpdateConfigAdapterProvider,
        helixPackageProvider,
        gsonUtilProvider,
        returnFeatureRetrievalStrategyProvider,
        lastSyncTimeUtilsProvider,
        sharedPreferencesProvider,
        notificationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Sets the base-class members first. The two component builders are passed as providers, so
    // the HelixActivity injector, not this class, decides when get() is called on them.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The analytics client provider is asked once here for the base class and asked again two
    // lines below. The two fields share one instance only if that provider returns the same object
    // on each call.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // Each remaining line calls get() once and hands the result to the matching static setter. A
    // provider that throws stops injection partway, with the earlier fields already set.
    injectMetricUtils(instance, metricUtilsProvider.get());
    injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // The workflow list is stored as whatever List the provider returns, so its contents and order
    // are those the provider built.
    injectWorkflowItemList(instance, workflowItemListProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectInAppAlertProvider(instance, inAppAlertProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectLogManagerWrapper(instance, logManagerWrapperProvider.get());
    injectForceUpdateConfigAdapter(instance, forceUpdateConfigAdapterProvider.get());
    injectHelixPackageProvider(instance, helixPackageProvider.get());
    injectGsonUtil(instance, gsonUtilProvider.get());
    injectReturnFeatureRetrievalStrategy(instance, returnFeatureRetrievalStrategyProvider.get());
    injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Writes straight to the field, so MainActivity's metricUtils must be visible from this package.
   */
  public static void injectMetricUtils(MainActivity instance, MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }

  /**
   * Sets MainActivity's own helixAnalyticsClient, separate from the base-class setter used at the
   * start of injectMembers.
   */
  public static void injectHelixAnalyticsClient(
      MainActivity instance, HelixAnalyticsClient helixAnalyticsClient) {
    instance.helixAnalyticsClient = helixAnalyticsClient;
  }

  /**
   * Stores the list reference as given, with no copy and no null check.
   */
  public static void injectWorkflowItemList(
      MainActivity instance, List<WorkflowItem> workflowItemList) {
    instance.workflowItemList = workflowItemList;
  }

  public static void injectInContextHelpHandler(
      MainActivity instance, InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  public static void injectInAppAlertProvider(
      MainActivity instance, InAppAlertProvider inAppAlertProvider) {
    instance.inAppAlertProvider = inAppAlertProvider;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLogManagerWrapper(
      MainActivity instance, LogManagerWrapper logManagerWrapper) {
    instance.logManagerWrapper = logManagerWrapper;
  }

  public static void injectForceUpdateConfigAdapter(
      MainActivity instance, ForceUpdateConfigAdapter forceUpdateConfigAdapter) {
    instance.forceUpdateConfigAdapter = forceUpdateConfigAdapter;
  }

  public static void injectHelixPackageProvider(
      MainActivity instance, HelixPackageProvider helixPackageProvider) {
    instance.helixPackageProvider = helixPackageProvider;
  }

  /**
   * Writes the Gson instance to MainActivity's gsonUtil field.
   */
  public static void injectGsonUtil(MainActivity instance, Gson gsonUtil) {
    instance.gsonUtil = gsonUtil;
  }

  public static void injectReturnFeatureRetrievalStrategy(
      MainActivity instance,
      CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
    instance.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
  }

  public static void injectLastSyncTimeUtils(
      MainActivity instance, LastSyncTimeUtils lastSyncTimeUtils) {
    instance.lastSyncTimeUtils = lastSyncTimeUtils;
  }

  /**
   * Writes the SharedPreferences to MainActivity's sharedPreferences field.
   */
  public static void injectSharedPreferences(
      MainActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectNotificationManager(
      MainActivity instance, HelixActivityNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
