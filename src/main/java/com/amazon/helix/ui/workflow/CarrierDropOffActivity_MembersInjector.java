/*
 * A Dagger members injector that fills every injected field of CarrierDropOffActivity, including
 * the fields it inherits. injectMembers works from the top down: first the fields set through
 * HelixActivity_MembersInjector, then those set through WorkflowActivity_MembersInjector, then the
 * activity's own fields through the static helpers at the bottom of this class. Providers are held
 * from construction and resolved during each injectMembers call, except the two component builder
 * providers, which are handed over unresolved. Some providers feed more than one field, each
 * through its own get call.
 */
package com.amazon.helix.ui.workflow;

import android.content.SharedPreferences;
import android.media.ToneGenerator;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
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

/**
 * An instance keeps only providers and no per-activity state, so one injector can fill any number
 * of activities.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarrierDropOffActivity_MembersInjector implements MembersInjector<CarrierDropOffActivity> {
  // Given to the activity as the provider itself, so a builder is obtained only when, and as often
  // as, the activity calls get.
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  // Handled like the remote builder provider: the activity receives the provider, not a builder.
  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  // Feeds two fields, the analytics client set through HelixActivity_MembersInjector and the one
  // set through WorkflowActivity_MembersInjector, and each is filled by a separate get call.
  private final Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider;

  // This provider and those down to mainThreadSchedulerProvider fill fields reached through
  // WorkflowActivity_MembersInjector.
  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  // Has the same list type that CameraFragment receives for its detectors.
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  // Both scheduler providers have the type Provider<Scheduler>, so only their position in the
  // constructor and create arguments tells them apart. Swapping the two arguments still compiles
  // but swaps the schedulers in every field they feed.
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  // Like the computation scheduler provider, it feeds two fields: one through
  // WorkflowActivity_MembersInjector and one through this class's own helper.
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  // From here on, the providers serve fields set by this class's own helpers.
  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

  // Named like the type it supplies; calling get on it returns the InAppAlertProvider instance
  // that is handed to the activity.
  private final Provider<InAppAlertProvider> inAppAlertProvider;

  private final Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider;

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  // Named the same way as inAppAlertProvider: a Provider whose get returns the
  // HelixPackageProvider instance.
  private final Provider<HelixPackageProvider> helixPackageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PendingScanMainActivityNotification> pendingScanNotificationProvider;

  // Stores each provider without checking it. A null provider fails only later, when injectMembers
  // or the activity calls get on it.
  public CarrierDropOffActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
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
      Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PendingScanMainActivityNotification> pendingScanNotificationProvider) {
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
    this.inAppAlertProvider = inAppAlertProvider;
    this.pendingScanTaskProcessorProvider = pendingScanTaskProcessorProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
    this.helixPackageProvider = helixPackageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    // After construction the set of providers is fixed, since every field is final.
    this.pendingScanNotificationProvider = pendingScanNotificationProvider;
  }

  // A static factory that takes the same arguments in the same order as the constructor and
  // forwards them unchanged.
  public static MembersInjector<CarrierDropOffActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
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
      Provider<InAppAlertProvider> inAppAlertProvider,
      Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<HelixPackageProvider> helixPackageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PendingScanMainActivityNotification> pendingScanNotificationProvider) {
    return new CarrierDropOffActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientAndHelixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, workflowDelegateFactoryProvider, historyWorkflowDataSourceProvider, inAppAlertProvider, pendingScanTaskProcessorProvider, simpleDateFormatProvider, helixPackageProvider, sharedPreferencesProvider, pendingScanNotificationProvider);
  }

  // The order follows the class chain with base fields first, so the activity's own fields are set
  // last. The whole call must finish before the activity reads any of these fields.
  @Override
  public void injectMembers(CarrierDropOffActivity instance) {
    // Passes the provider rather than provider.get(), so no builder is created during injection.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The first of two get calls on the analytics provider; the second fills the field set through
    // WorkflowActivity_MembersInjector. Both fields receive the same object only if the binding is
    // scoped.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    // The fields from here through the analytics client are reached through
    // WorkflowActivity_MembersInjector's static helpers, which accept this activity as their
    // target.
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
    // These scheduler values go to the fields set through WorkflowActivity_MembersInjector; the
    // same providers are asked again below for this class's scheduler fields.
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    // The remaining fields are written by this class's helpers, each resolving its provider once.
    injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
    injectHistoryWorkflowDataSource(instance, historyWorkflowDataSourceProvider.get());
    injectInAppAlertProvider(instance, inAppAlertProvider.get());
    injectPendingScanTaskProcessor(instance, pendingScanTaskProcessorProvider.get());
    injectSimpleDateFormat(instance, simpleDateFormatProvider.get());
    injectHelixPackageProvider(instance, helixPackageProvider.get());
    // The second get on each scheduler provider, this time writing computationThreadScheduler and
    // mainThreadScheduler as seen from CarrierDropOffActivity.
    injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPendingScanNotification(instance, pendingScanNotificationProvider.get());
  }

  // Each helper is public and static, writes one field with no checks, and can be called without
  // an injector instance.
  public static void injectWorkflowDelegateFactory(CarrierDropOffActivity instance,
      WorkflowDelegateFactory workflowDelegateFactory) {
    instance.workflowDelegateFactory = workflowDelegateFactory;
  }

  public static void injectHistoryWorkflowDataSource(CarrierDropOffActivity instance,
      HistoryWorkflowDataSource historyWorkflowDataSource) {
    instance.historyWorkflowDataSource = historyWorkflowDataSource;
  }

  public static void injectInAppAlertProvider(CarrierDropOffActivity instance,
      InAppAlertProvider inAppAlertProvider) {
    // Receives the object returned by inAppAlertProvider.get(), not the provider itself.
    instance.inAppAlertProvider = inAppAlertProvider;
  }

  public static void injectPendingScanTaskProcessor(CarrierDropOffActivity instance,
      PendingScanTaskProcessor pendingScanTaskProcessor) {
    instance.pendingScanTaskProcessor = pendingScanTaskProcessor;
  }

  // SimpleDateFormat is not thread-safe, so whether this instance is shared with other holders
  // depends on the binding's scope.
  public static void injectSimpleDateFormat(CarrierDropOffActivity instance,
      SimpleDateFormat simpleDateFormat) {
    instance.simpleDateFormat = simpleDateFormat;
  }

  public static void injectHelixPackageProvider(CarrierDropOffActivity instance,
      HelixPackageProvider helixPackageProvider) {
    instance.helixPackageProvider = helixPackageProvider;
  }

  // Writes computationThreadScheduler as resolved from the CarrierDropOffActivity type.
  // injectMembers calls this after the scheduler write made through
  // WorkflowActivity_MembersInjector, so if both name the same field, this value is the one that
  // stays.
  public static void injectComputationThreadScheduler(CarrierDropOffActivity instance,
      Scheduler computationThreadScheduler) {
    instance.computationThreadScheduler = computationThreadScheduler;
  }

  // Works the same way for mainThreadScheduler: in injectMembers, this write comes after the other
  // scheduler writes.
  public static void injectMainThreadScheduler(CarrierDropOffActivity instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectSharedPreferences(CarrierDropOffActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectPendingScanNotification(CarrierDropOffActivity instance,
      PendingScanMainActivityNotification pendingScanNotification) {
    instance.pendingScanNotification = pendingScanNotification;
  }
}
