/*
 * Fills the dependency fields of a PackageInspectorActivity from twenty-six javax.inject
 * providers. The constructor, or the static create factory, only stores the providers, and nothing
 * is resolved until injectMembers runs. injectMembers works down the class hierarchy. It first
 * hands three values to HelixActivity_MembersInjector helpers, then nineteen to
 * WorkflowActivity_MembersInjector helpers. It ends with four calls to this class's own static
 * inject methods, each of which writes one field of the activity directly.
 */
package com.amazon.helix.ui.workflow;

import android.media.ToneGenerator;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.ir.ScanKeyProcessor;
import com.amazon.helix.scanner.ir.ScanManager;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.PackageInspectorRetrievalStrategy;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Named;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state except the stored providers, so one instance can inject any number of activities.
 * Each injectMembers call asks every provider again. Whether two activities end up sharing an
 * object depends on how that provider is bound, not on this class.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PackageInspectorActivity_MembersInjector implements MembersInjector<PackageInspectorActivity> {
  // This provider and authComponentBuilderProvider are passed to the activity as Provider objects
  // rather than built values, so the activity can ask for a builder whenever it needs one.
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  // Has the same type as analyticsClientProvider but fills a different field through a different
  // helper. Because the two are kept as separate providers, each can be bound on its own.
  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  // A single get call supplies the whole list of barcode detectors, and the activity receives
  // whatever list the provider returns, including an empty one.
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<CounterPlusConfigAdapter> counterPlusConfigAdapterProvider;

  private final Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFConfigAdapterProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<IRScannerConfigAdapter> irScannerConfigAdapterProvider;

  private final Provider<ScanManager> scanManagerProvider;

  private final Provider<ScanKeyProcessor> scanKeyProcessorProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  // Two Scheduler providers are told apart only by their position in the constructor and in
  // create. Swapping the computation and main-thread arguments still compiles, but each field
  // would then receive the other scheduler.
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

  // Must supply the SimpleDateFormat bound under the packageLogTimestampFormat name, matching the
  // @Named qualifier on injectSimpleDateFormat.
  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  private final Provider<PackageInspectorRetrievalStrategy> packageInspectorRetrievalStrategyProvider;

  // Stores each provider without calling get, so creating the injector never creates a dependency.
  // The argument order must match the parameter list exactly, because several parameters share a
  // type and the compiler cannot catch a swap between them.
  public PackageInspectorActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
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
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<PackageInspectorRetrievalStrategy> packageInspectorRetrievalStrategyProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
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
    this.analyticsClientProvider = analyticsClientProvider;
    this.workflowDelegateFactoryProvider = workflowDelegateFactoryProvider;
    this.historyWorkflowDataSourceProvider = historyWorkflowDataSourceProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
    this.packageInspectorRetrievalStrategyProvider = packageInspectorRetrievalStrategyProvider;
  }

  // Static entry point that passes its arguments unchanged and in the same order to the
  // constructor, so it yields the same injector as calling new directly.
  public static MembersInjector<PackageInspectorActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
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
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<PackageInspectorRetrievalStrategy> packageInspectorRetrievalStrategyProvider) {
    return new PackageInspectorActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, counterPlusConfigAdapterProvider, lockerPlusPFLFConfigAdapterProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, irScannerConfigAdapterProvider, scanManagerProvider, scanKeyProcessorProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, analyticsClientProvider, workflowDelegateFactoryProvider, historyWorkflowDataSourceProvider, simpleDateFormatProvider, packageInspectorRetrievalStrategyProvider);
  }

  // Inherited fields are filled before this class's own four, superclass before subclass. Every
  // value except the two component builders is fetched with get once per call, so a second call on
  // the same activity replaces each field with a fresh fetch. Nothing here checks for a null
  // instance, and the four local inject methods would throw NullPointerException on their field
  // write.
  @Override
  public void injectMembers(PackageInspectorActivity instance) {
    // Passes the provider object rather than provider.get(), so no RemoteComponent builder is
    // created during injection. The activity decides when, and how often, to call get, and the
    // next line does the same for the AuthComponent builder.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The first of two HelixAnalyticsClient injections. The second comes from
    // analyticsClientProvider and goes to a WorkflowActivity field near the end of this method.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // These nineteen calls fill fields declared on WorkflowActivity. They reuse that class's
    // static helpers rather than writing those fields here, so a change to one of those fields is
    // made in WorkflowActivity_MembersInjector.
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, mBarCodeDetectorsProvider.get());
    WorkflowActivity_MembersInjector.injectCounterPlusConfigAdapter(instance, counterPlusConfigAdapterProvider.get());
    WorkflowActivity_MembersInjector.injectLockerPlusPFLFConfigAdapter(instance, lockerPlusPFLFConfigAdapterProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectIrScannerConfigAdapter(instance, irScannerConfigAdapterProvider.get());
    WorkflowActivity_MembersInjector.injectScanManager(instance, scanManagerProvider.get());
    WorkflowActivity_MembersInjector.injectScanKeyProcessor(instance, scanKeyProcessorProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    // Only these last four calls target fields declared on PackageInspectorActivity itself, and
    // each goes through one of the static methods below.
    injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
    injectHistoryWorkflowDataSource(instance, historyWorkflowDataSourceProvider.get());
    injectSimpleDateFormat(instance, simpleDateFormatProvider.get());
    injectPackageInspectorRetrievalStrategy(instance, packageInspectorRetrievalStrategyProvider.get());
  }

  // Writes the field directly, which works because the activity field is reachable from this
  // package. The annotation records the exact field being targeted. The method is public and
  // static, so this one field can be set without building a full injector.
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.PackageInspectorActivity.workflowDelegateFactory")
  public static void injectWorkflowDelegateFactory(PackageInspectorActivity instance,
      WorkflowDelegateFactory workflowDelegateFactory) {
    instance.workflowDelegateFactory = workflowDelegateFactory;
  }

  // Stores the argument exactly as given, with no null check, so a null from the provider leaves
  // the field null.
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.PackageInspectorActivity.historyWorkflowDataSource")
  public static void injectHistoryWorkflowDataSource(PackageInspectorActivity instance,
      HistoryWorkflowDataSource historyWorkflowDataSource) {
    instance.historyWorkflowDataSource = historyWorkflowDataSource;
  }

  // The qualifier selects the SimpleDateFormat bound under packageLogTimestampFormat, so any other
  // SimpleDateFormat binding is not used for this field.
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.PackageInspectorActivity.simpleDateFormat")
  @Named("packageLogTimestampFormat")
  public static void injectSimpleDateFormat(PackageInspectorActivity instance,
      SimpleDateFormat simpleDateFormat) {
    instance.simpleDateFormat = simpleDateFormat;
  }

  // The last field set by injectMembers, so every inherited field and the other three local fields
  // are already filled when it is written.
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.PackageInspectorActivity.packageInspectorRetrievalStrategy")
  public static void injectPackageInspectorRetrievalStrategy(PackageInspectorActivity instance,
      PackageInspectorRetrievalStrategy packageInspectorRetrievalStrategy) {
    instance.packageInspectorRetrievalStrategy = packageInspectorRetrievalStrategy;
  }
}
