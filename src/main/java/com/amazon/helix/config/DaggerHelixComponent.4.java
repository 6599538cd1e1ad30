package com.amazon.helix.config;

import android.content.SharedPreferences;
import android.media.ToneGenerator;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.workflow.CarrierDropOffActivity;
import com.amazon.helix.ui.workflow.CarrierDropOffActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CustomerPickupActivity;
import com.amazon.helix.ui.workflow.CustomerPickupActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ManualCarrierPickupActivity;
import com.amazon.helix.ui.workflow.ManualCarrierPickupActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ScanExpiredPackagesActivity;
import com.amazon.helix.ui.workflow.ScanExpiredPackagesActivity_MembersInjector;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.WorkflowActivity_MembersInjector;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one Provider per binding and fills each activity's injected members by hand. Every
 * Provider field must be assigned before any inject method runs; a null field fails with a
 * NullPointerException partway through, leaving the activity half-injected.
 */
public final class DaggerHelixComponent implements HelixComponent {
  /**
   * This and the auth builder provider are handed to activities as Providers, not resolved values.
   * The activity decides when, and how often, to call get().
   */
  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  private Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private Provider<EventBus> eventBuilderProvider;

  private Provider<MetricUtils> metricUtilsProvider;

  private Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

  private Provider<ToneGenerator> toneGeneratorProvider;

  private Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  private Provider<List<HelixBarcodeDetector>> barcodeDetectorsFactoryProvider;

  private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>. Swapping the computation and
   * main-thread providers at a call site still compiles but moves work onto the wrong thread.
   */
  private Provider<Scheduler> getComputationThreadSchedulerProvider;

  private Provider<Scheduler> getMainThreadSchedulerProvider;

  private Provider<HelixPackageProvider> helixPackageProvider;

  private Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private Provider<HistoryWorkflowDataSource> historyEventRetrievalStrategyProvider;

  private Provider<EventEmitter> eventEmitterProvider;

  private Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  /**
   * SimpleDateFormat is not thread-safe. If this binding hands the same instance to several
   * activities, each must use it from one thread only.
   */
  private Provider<SimpleDateFormat> dateTimeFormatterProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider;

  private Provider<InAppAlertProvider> inAppAlertProvider;

  private Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider;

  private Provider<PendingScanMainActivityNotification> pendingScanMainActivityNotificationProvider;

  private Provider<LegacyHandler> legacyHandlerProvider;

  private Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider;

  private Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  /**
   * Fills a ScanExpiredPackagesActivity in three layers: HelixActivity members, then
   * WorkflowActivity members, then its own. Returns the same instance it was given, so callers may
   * ignore the result.
   */
  @CanIgnoreReturnValue
  private ScanExpiredPackagesActivity injectScanExpiredPackagesActivity(
      ScanExpiredPackagesActivity instance) {
    // Base-class members are set first and subclass members last, following the hierarchy from
    // HelixActivity down. New members should go into the block of the class that declares them to
    // keep this order.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The analytics client is fetched twice per activity, here and again for WorkflowActivity.
    // Each get() is a separate call, so both fields hold the same object only if the binding
    // returns a shared instance.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    // The last-sync utility comes from a method call on this component rather than a stored
    // Provider. It is obtained afresh for each activity injected.
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    // This is the second analytics client field, set through WorkflowActivity's injector. It is
    // separate from the HelixActivity field set above.
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectHelixPackageProvider(
        instance, helixPackageProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    // The field name historyEventRetrievalStrategyProvider differs from the type it supplies,
    // HistoryWorkflowDataSource. The injector method name is the one that matches the type.
    ScanExpiredPackagesActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectEventEmitter(
        instance, eventEmitterProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectPickupConfigAdapter(
        instance, pickupConfigAdapterProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectExpiredPackageNotification(
        instance, expiredPackageMainActivityNotificationProvider.get());
    return instance;
  }

  /**
   * Fills only the HelixActivity and WorkflowActivity layers. The four workflow subclasses below
   * repeat this same sequence before adding their own members, so a change to WorkflowActivity's
   * members must be made in all five methods.
   */
  @CanIgnoreReturnValue
  private WorkflowActivity injectWorkflowActivity(WorkflowActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    return instance;
  }

  /**
   * Adds to the WorkflowActivity layer the members CarrierDropOffActivity declares itself:
   * delegate factory, history data source, alert provider, pending-scan processor, date format,
   * package provider, its own schedulers, preferences and pending-scan notification.
   */
  @CanIgnoreReturnValue
  private CarrierDropOffActivity injectCarrierDropOffActivity(CarrierDropOffActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    CarrierDropOffActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    CarrierDropOffActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    CarrierDropOffActivity_MembersInjector.injectInAppAlertProvider(
        instance, inAppAlertProvider.get());
    CarrierDropOffActivity_MembersInjector.injectPendingScanTaskProcessor(
        instance, pendingScanTaskProcessorProvider.get());
    CarrierDropOffActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    CarrierDropOffActivity_MembersInjector.injectHelixPackageProvider(
        instance, helixPackageProvider.get());
    // CarrierDropOffActivity has its own scheduler fields, distinct from the WorkflowActivity ones
    // set above. Both pairs come from the same two providers, and the computation and main-thread
    // roles must not be swapped here either.
    CarrierDropOffActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    CarrierDropOffActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    CarrierDropOffActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    CarrierDropOffActivity_MembersInjector.injectPendingScanNotification(
        instance, pendingScanMainActivityNotificationProvider.get());
    return instance;
  }

  /**
   * Adds the CustomerPickupActivity members after the shared layers: delegate factory, history
   * data source, date format and legacy handler.
   */
  @CanIgnoreReturnValue
  private CustomerPickupActivity injectCustomerPickupActivity(CustomerPickupActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    CustomerPickupActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    CustomerPickupActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    CustomerPickupActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    CustomerPickupActivity_MembersInjector.injectLegacyHandler(
        instance, legacyHandlerProvider.get());
    return instance;
  }

  /**
   * Adds the ManualCarrierPickupActivity members after the shared layers. These are two retrieval
   * strategies alongside the history data source, plus date format, event emitter and another
   * analytics client field.
   */
  @CanIgnoreReturnValue
  private ManualCarrierPickupActivity injectManualCarrierPickupActivity(
      ManualCarrierPickupActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectManualCarrierPickupRetrievalStrategy(
        instance, manualCarrierPickupRetrievalStrategyProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectCustomerReturnContainerRetrievalStrategy(
        instance, customerReturnContainerRetrievalStrategyProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectEventEmitter(
        instance, eventEmitterProvider.get());
    // This is the third analytics client field on this activity, after the HelixActivity and
    // WorkflowActivity ones. It takes its own get() call, so it matches the other two only when
    // the binding yields a shared instance.
    ManualCarrierPickupActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    return instance;
  }
}
