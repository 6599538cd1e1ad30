/*
 * Fills a WorkflowActivity's dependency fields from a fixed set of javax.inject providers. The
 * providers are captured once, through the constructor or the static create factory. injectMembers
 * then resolves them in a set order: first the three members declared for the HelixActivity base,
 * through HelixActivity_MembersInjector, then the activity's own fields through the static inject
 * methods below. Each static method is a single field write, so a caller can also set one member
 * on its own, for example in a test. Apart from the providers no state is kept between calls, so
 * one injector can fill any number of activities.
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
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.scanner.ir.ScanKeyProcessor;
import com.amazon.helix.scanner.ir.ScanManager;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WorkflowActivity_MembersInjector
    implements MembersInjector<
        WorkflowActivity> {
  /**
   * Handed on as the provider itself rather than a resolved builder, so the activity decides when,
   * and how often, to call get.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  /**
   * Like the remote component builder provider, passed through unresolved.
   */
  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Feeds two fields: the base class's analytics client and WorkflowActivity's own
   * analyticsClient. get is called once for each of them.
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
   * The whole detector list comes from one get call and is assigned as returned, with no copy made
   * here.
   */
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider;

  private final Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<IRScannerConfigAdapter> irScannerConfigAdapterProvider;

  private final Provider<ScanManager> scanManagerProvider;

  private final Provider<ScanKeyProcessor> scanKeyProcessorProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so only their position in
   * the argument list tells them apart. Swapping the two arguments still compiles and silently
   * swaps the computation and main thread schedulers.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Stores each provider without calling it, so nothing is created until injectMembers runs.
   * Arguments are matched by position only. No null check is made, so a null provider fails only
   * when injectMembers reaches it.
   */
  public WorkflowActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<ToneGenerator> toneGeneratorProvider,
      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
      Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider,
      Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider,
      Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<IRScannerConfigAdapter> irScannerConfigAdapterProvider,
      Provider<ScanManager> scanManagerProvider,
      Provider<ScanKeyProcessor> scanKeyProcessorProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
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
    this.counterPlusConfigAdapterProvider = counterPlusConfigAdapterProvider;
    this.lockerPlusPFLFConfigAdapterProvider = lockerPlusPFLFConfigAdapterProvider;
    this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
    this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
    this.irScannerConfigAdapterProvider = irScannerConfigAdapterProvider;
    this.scanManagerProvider = scanManagerProvider;
    this.scanKeyProcessorProvider = scanKeyProcessorProvider;
    this.mainActivityNotificationManagerProvider = mainActivityNotificationManagerProvider;
    this.computationThreadSchedulerProvider = computationThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the interface type,
   * so callers depend only on MembersInjector.
   */
  public static MembersInjector<WorkflowActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
      Provider<ToneGenerator> toneGeneratorProvider,
      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
      Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider,
      Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider,
      Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<IRScannerConfigAdapter> irScannerConfigAdapterProvider,
      Provider<ScanManager> scanManagerProvider,
      Provider<ScanKeyProcessor> scanKeyProcessorProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new WorkflowActivity_MembersInjector(remoteComponentBuilderProvider,
        authComponentBuilderProvider, analyticsClientAndHelixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, counterPlusConfigAdapterProvider, lockerPlusPFLFConfigAdapterProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, irScannerConfigAdapterProvider, scanManagerProvider, scanKeyProcessorProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider);
  }

  /**
   * Calls get on every provider each time it runs, so each activity receives whatever the provider
   * returns at that moment, whether a shared or a fresh instance. Base class members are set
   * first. If any get throws, the fields set before it stay set and the later ones are left
   * untouched.
   */
  @Override
  public void injectMembers(WorkflowActivity instance) {
    // The two component builders go to the base injector as providers, not as resolved values,
    // unlike every other member here.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // First of two get calls on this provider; the second, on the last line, fills
    // WorkflowActivity's own analyticsClient. The two fields point to one object only if the
    // provider returns the same instance on both calls.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    injectMetricUtils(instance, metricUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectToneGenerator(instance, toneGeneratorProvider.get());
    injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    injectMBarCodeDetectors(instance, mBarCodeDetectorsProvider.get());
    injectCounterPlusConfigAdapter(instance, counterPlusConfigAdapterProvider.get());
    injectLockerPlusPFLFConfigAdapter(instance, lockerPlusPFLFConfigAdapterProvider.get());
    injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    injectIrScannerConfigAdapter(instance, irScannerConfigAdapterProvider.get());
    injectScanManager(instance, scanManagerProvider.get());
    injectScanKeyProcessor(instance, scanKeyProcessorProvider.get());
    injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    // Computation scheduler is set before the main thread scheduler; each comes from its own
    // provider even though the types match.
    injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
  }

  /**
   * Each static inject method writes straight into a field of WorkflowActivity, so those fields
   * must be visible from this package. There is no null check, so a null value is stored as is.
   */
  public static void injectMainWorkflowEngine(WorkflowActivity instance,
      WorkflowEngine mainWorkflowEngine) {
    instance.mainWorkflowEngine = mainWorkflowEngine;
  }

  public static void injectMetricUtils(WorkflowActivity instance, MetricUtils metricUtils) {
    instance.metricUtils = metricUtils;
  }

  public static void injectEventBus(WorkflowActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectErroneousFeedbackHandler(WorkflowActivity instance,
      ErroneousFeedbackHandler erroneousFeedbackHandler) {
    instance.erroneousFeedbackHandler = erroneousFeedbackHandler;
  }

  public static void injectInContextHelpHandler(WorkflowActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  public static void injectToneGenerator(WorkflowActivity instance, ToneGenerator toneGenerator) {
    instance.toneGenerator = toneGenerator;
  }

  public static void injectPickupCodeValidator(WorkflowActivity instance,
      PickupCodeValidator pickupCodeValidator) {
    instance.pickupCodeValidator = pickupCodeValidator;
  }

  /**
   * Stores the list reference itself, so later changes to that list through another reference are
   * visible to the activity.
   */
  public static void injectMBarCodeDetectors(WorkflowActivity instance,
      List<HelixBarcodeDetector> mBarCodeDetectors) {
    instance.mBarCodeDetectors = mBarCodeDetectors;
  }

  public static void injectLastSyncTimeUtils(WorkflowActivity instance,
      LastSyncTimeUtils lastSyncTimeUtils) {
    instance.lastSyncTimeUtils = lastSyncTimeUtils;
  }

  public static void injectHelixConnectivityManager(WorkflowActivity instance,
      HelixConnectivityManager helixConnectivityManager) {
    instance.helixConnectivityManager = helixConnectivityManager;
  }

  public static void injectMainActivityNotificationManager(WorkflowActivity instance,
      HelixActivityNotificationManager mainActivityNotificationManager) {
    instance.mainActivityNotificationManager = mainActivityNotificationManager;
  }

  public static void injectComputationThreadScheduler(WorkflowActivity instance,
      Scheduler computationThreadScheduler) {
    instance.computationThreadScheduler = computationThreadScheduler;
  }

  public static void injectMainThreadScheduler(WorkflowActivity instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  /**
   * Sets the analytics field declared on WorkflowActivity, separate from the one set through
   * HelixActivity_MembersInjector at the start of injectMembers.
   */
  public static void injectAnalyticsClient(WorkflowActivity instance,
      HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * The order of these setters in the file differs from the order in injectMembers, where this one
   * runs right after the barcode detectors. Only the call order in injectMembers decides when a
   * field is written.
   */
  public static void injectCounterPlusConfigAdapter(WorkflowActivity instance,
      CounterPlusConfigAdapter counterPlusConfigAdapter) {
    instance.counterPlusConfigAdapter = counterPlusConfigAdapter;
  }

  public static void injectIrScannerConfigAdapter(WorkflowActivity instance,
      IRScannerConfigAdapter irScannerConfigAdapter) {
    instance.irScannerConfigAdapter = irScannerConfigAdapter;
  }

  public static void injectLockerPlusPFLFConfigAdapter(WorkflowActivity instance,
      LockerPlusPFLFConfigAdapter lockerPlusPFLFConfigAdapter) {
    instance.lockerPlusPFLFConfigAdapter = lockerPlusPFLFConfigAdapter;
  }

  /**
   * Scan manager is injected before the scan key processor, but neither setter reads the other's
   * field.
   */
  public static void injectScanManager(WorkflowActivity instance, ScanManager scanManager) {
    instance.scanManager = scanManager;
  }

  public static void injectScanKeyProcessor(WorkflowActivity instance,
      ScanKeyProcessor scanKeyProcessor) {
    instance.scanKeyProcessor = scanKeyProcessor;
  }
}
