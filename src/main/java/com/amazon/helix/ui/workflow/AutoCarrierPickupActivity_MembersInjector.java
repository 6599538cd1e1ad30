/*
 * Fills the injected fields of AutoCarrierPickupActivity from a set of Dagger Providers.
 * injectMembers first hands the inherited HelixActivity fields to HelixActivity_MembersInjector,
 * then sets the activity's own fields through the static inject methods. One analytics provider
 * feeds both the inherited analytics field and the activity's own analyticsClient field. The two
 * component builders are handed over as Providers rather than resolved instances.
 */
package com.amazon.helix.ui.workflow;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import dagger.MembersInjector;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class AutoCarrierPickupActivity_MembersInjector
    implements MembersInjector<AutoCarrierPickupActivity> {
  /**
   * The remote and auth builder providers are passed through unresolved, so the base class decides
   * when to call get on them.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * This single provider serves two fields, and get is called once for each. Whether both fields
   * end up with the same client depends on how the provider is scoped.
   */
  private final Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider;

  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<HelixActivityNotificationManager>
      mainActivityNotificationManagerProvider;

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers calls get.
   */
  public AutoCarrierPickupActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientAndHelixAnalyticsClientProvider = analyticsClientAndHelixAnalyticsClientProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.historyWorkflowDataSourceProvider = historyWorkflowDataSourceProvider;
    this.mainWorkflowEngineProvider = mainWorkflowEngineProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.mainActivityNotificationManagerProvider = mainActivityNotificationManagerProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
  }

  /**
   * The factory takes its arguments in the same order as the constructor. Swapping two providers
   * of the same type would compile and silently inject the wrong objects.
   */
  public static MembersInjector<AutoCarrierPickupActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider) {
    return new AutoCarrierPickupActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        analyticsClientAndHelixAnalyticsClientProvider,
        helixPackageProvider,
        metricUtilsProvider,
        historyWorkflowDataSourceProvider,
        mainWorkflowEngineProvider,
        inContextHelpHandlerProvider,
        mainActivityNotificationManagerProvider,
        simpleDateFormatProvider);
  }

  /**
   * The base-class fields are set before the subclass fields. Each get call below resolves a
   * dependency at injection time, so this must run before onCreate uses any of the fields.
   */
  @Override
  public void injectMembers(AutoCarrierPickupActivity instance) {
    // The Provider itself is passed, not its result, so the builder is only created when the
    // activity asks for it.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // This call and the injectAnalyticsClient call below both take their value from
    // analyticsClientAndHelixAnalyticsClientProvider.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    injectHelixPackageProvider(instance, helixPackageProvider.get());
    injectMetricUtils(instance, metricUtilsProvider.get());
    injectHistoryWorkflowDataSource(instance, historyWorkflowDataSourceProvider.get());
    injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    injectSimpleDateFormat(instance, simpleDateFormatProvider.get());
  }

  /**
   * The static setters write package-private fields directly, which is why this class lives in the
   * activity's package. Each setter can be called on its own to set a single dependency.
   */
  public static void injectHelixPackageProvider(AutoCarrierPickupActivity instance,
      HelixPackageProvider helixPackageProvider) {
    instance.helixPackageProvider = helixPackageProvider;
  }

  public static void injectMetricUtils(AutoCarrierPickupActivity instance,
      MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }

  public static void injectHistoryWorkflowDataSource(AutoCarrierPickupActivity instance,
      HistoryWorkflowDataSource historyWorkflowDataSource) {
    instance.historyWorkflowDataSource = historyWorkflowDataSource;
  }

  public static void injectMainWorkflowEngine(AutoCarrierPickupActivity instance,
      WorkflowEngine mainWorkflowEngine) {
    instance.mainWorkflowEngine = mainWorkflowEngine;
  }

  public static void injectInContextHelpHandler(AutoCarrierPickupActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  public static void injectAnalyticsClient(AutoCarrierPickupActivity instance,
      HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * The qualifier on the activity field is not checked here; which manager arrives depends only on
   * the provider given to the constructor.
   */
  public static void injectMainActivityNotificationManager(AutoCarrierPickupActivity instance,
      HelixActivityNotificationManager mainActivityNotificationManager) {
    instance.mainActivityNotificationManager = mainActivityNotificationManager;
  }

  /**
   * As with the notification manager, the named date format is whatever the supplied provider
   * returns.
   */
  public static void injectSimpleDateFormat(AutoCarrierPickupActivity instance,
      SimpleDateFormat simpleDateFormat) {
    instance.simpleDateFormat = simpleDateFormat;
  }
}
