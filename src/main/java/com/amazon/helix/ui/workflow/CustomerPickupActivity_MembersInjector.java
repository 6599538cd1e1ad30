/*
 * Fills a CustomerPickupActivity with its dependencies by calling get() on twenty javax.inject
 * Providers that were stored at construction. injectMembers works down the activity's class chain:
 * HelixActivity members through HelixActivity_MembersInjector, then WorkflowActivity members
 * through WorkflowActivity_MembersInjector, then the four fields that CustomerPickupActivity
 * declares, through this class's static inject methods. No value is resolved until injectMembers
 * runs. The two component builders are handed over as Providers rather than built values, and one
 * analytics provider feeds two separate members.
 */
package com.amazon.helix.ui.workflow;

import android.media.ToneGenerator;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CustomerPickupActivity_MembersInjector implements MembersInjector<CustomerPickupActivity> {
  /**
   * Passed on as the Provider itself, so injection builds no RemoteComponent.Builder and the
   * activity decides when, and how often, to call get().
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Feeds two targets: HelixActivity's analytics client and WorkflowActivity's analytics client.
   * get() is called once for each, so whether both hold the same instance depends on how the
   * provider is scoped.
   */
  private final Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider;

  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  /**
   * The detectors arrive as one List from a single provider, so the activity receives whatever
   * list the provider builds, including an empty one.
   */
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * This field and mainThreadSchedulerProvider share the type Provider<Scheduler>, so only their
   * position in the constructor tells them apart.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  private final Provider<LegacyHandler> legacyHandlerProvider;

  /**
   * Only stores the providers and calls get() on none of them. The parameter order must match
   * create() and the callers. Swapping the two Scheduler arguments, for example, still compiles
   * but hands the computation scheduler to the main-thread field and the reverse.
   */
  public CustomerPickupActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider,
      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<ToneGenerator> toneGeneratorProvider,
      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
      Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<LegacyHandler> legacyHandlerProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientAndHelixAnalyticsClientProvider = analyticsClientAndHelixAnalyticsClientProvider;
    this.mainWorkflowEngineProvider = mainWorkflowEngineProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.erroneousFeedbackHandlerProvider = erroneousFeedbackHandlerProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
    this.toneGeneratorProvider = toneGeneratorProvider;
    this.pickupCodeValidatorProvider = pickupCodeValidatorProvider;
    this.mBarCodeDetectorsProvider = mBarCodeDetectorsProvider;
    this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
    this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
    this.mainActivityNotificationManagerProvider = mainActivityNotificationManagerProvider;
    this.computationThreadSchedulerProvider = computationThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.workflowDelegateFactoryProvider = workflowDelegateFactoryProvider;
    this.historyWorkflowDataSourceProvider = historyWorkflowDataSourceProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
    this.legacyHandlerProvider = legacyHandlerProvider;
  }

  /**
   * Returns a new injector on every call, typed as the MembersInjector interface; it holds no
   * cache.
   */
  public static MembersInjector<CustomerPickupActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider,
      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<ToneGenerator> toneGeneratorProvider,
      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
      Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<LegacyHandler> legacyHandlerProvider) {
    return new CustomerPickupActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientAndHelixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, workflowDelegateFactoryProvider, historyWorkflowDataSourceProvider, simpleDateFormatProvider, legacyHandlerProvider);
  }

  @Override
  public void injectMembers(CustomerPickupActivity instance) {
    // The Provider itself is stored, not a value, matching how the field is declared on
    // HelixActivity.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // This is the first of two get() calls on the analytics provider; the second call, for
    // WorkflowActivity, comes further down.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    // From here through the scheduler lines, the WorkflowActivity-level members are filled, each
    // from its own provider.
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, mBarCodeDetectorsProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    // Second get() on the same provider. With an unscoped provider, this field and the
    // HelixActivity one above could hold different client instances.
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    // The last four calls set the fields declared on CustomerPickupActivity itself, through the
    // static setters below.
    injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
    injectHistoryWorkflowDataSource(instance, historyWorkflowDataSourceProvider.get());
    injectSimpleDateFormat(instance, simpleDateFormatProvider.get());
    injectLegacyHandler(instance, legacyHandlerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument is stored as it is. The
   * direct write compiles only because the field is visible within this package.
   */
  public static void injectWorkflowDelegateFactory(CustomerPickupActivity instance,
      WorkflowDelegateFactory workflowDelegateFactory) {
    instance.workflowDelegateFactory = workflowDelegateFactory;
  }

  /**
   * Like the other setters, this does a direct field write, so calling it again overwrites an
   * existing data source.
   */
  public static void injectHistoryWorkflowDataSource(CustomerPickupActivity instance,
      HistoryWorkflowDataSource historyWorkflowDataSource) {
    instance.historyWorkflowDataSource = historyWorkflowDataSource;
  }

  /**
   * Whatever the caller supplies is stored as it is; the activity keeps the same formatter
   * instance the provider returns.
   */
  public static void injectSimpleDateFormat(CustomerPickupActivity instance,
      SimpleDateFormat simpleDateFormat) {
    instance.simpleDateFormat = simpleDateFormat;
  }

  /**
   * Direct field assignment; a null value is stored without complaint.
   */
  public static void injectLegacyHandler(CustomerPickupActivity instance, LegacyHandler legacyHandler) {
    instance.legacyHandler = legacyHandler;
  }
}
