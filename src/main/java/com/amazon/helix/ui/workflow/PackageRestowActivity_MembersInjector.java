/*
 * Fills the injectable fields of a PackageRestowActivity from Dagger providers. The constructor,
 * or the static create factory, stores one provider per field, and injectMembers later resolves
 * them in a fixed order: first the fields declared on HelixActivity, then those on
 * WorkflowActivity through their own injector helpers, and last this class's
 * workflowDelegateFactory. The two component-builder providers are passed on unresolved, while
 * every other provider is resolved with get() at injection time.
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
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds nothing but the providers, so one instance can inject several activities; each
 * injectMembers call invokes get() again, so an unscoped binding yields a fresh object for every
 * activity.
 */
@DaggerGenerated
public final class PackageRestowActivity_MembersInjector implements MembersInjector<PackageRestowActivity> {
  /**
   * Handed to the activity as the Provider itself, so a builder is obtained only when the activity
   * asks for one.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  /**
   * Also passed on unresolved, like the remote component builder provider.
   */
  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Feeds the HelixActivity analytics field; analyticsClientProvider has the same type but feeds
   * the WorkflowActivity field, so the two must not be swapped.
   */
  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  /**
   * Resolved into mainWorkflowEngine, which the activity uses for every pickWorkflow, scan and
   * complete call.
   */
  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  /**
   * Supplies the handler whose help context the activity switches for each workflow state.
   */
  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  /**
   * Supplies the validator the activity passes into its WorkflowBarcodeListener.
   */
  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  /**
   * Provides the whole detector list at once, resolved a single time per injection.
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
   * Same type as mainThreadSchedulerProvider; the two are told apart only by their position in the
   * constructor and in create, so argument order decides which scheduler lands in which field.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Second analytics-client provider, injected through WorkflowActivity rather than HelixActivity.
   */
  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  /**
   * The only provider for a field declared on PackageRestowActivity itself.
   */
  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  /**
   * Stores each provider unchanged; nothing is resolved here, so building the injector creates no
   * dependencies until injectMembers runs.
   */
  public PackageRestowActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider,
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
      Provider<Scheduler> mainThreadSchedulerProvider, Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider) {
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
  }

  /**
   * Forwards its arguments in the same order to the constructor; callers must keep that order,
   * since several parameters share a type and a mix-up would still compile.
   */
  public static MembersInjector<PackageRestowActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider,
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
      Provider<Scheduler> mainThreadSchedulerProvider, Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider) {
    return new PackageRestowActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, counterPlusConfigAdapterProvider, lockerPlusPFLFConfigAdapterProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, irScannerConfigAdapterProvider, scanManagerProvider, scanKeyProcessorProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, analyticsClientProvider, workflowDelegateFactoryProvider);
  }

  /**
   * Follows the class hierarchy: base-class fields first, the subclass field last. Apart from the
   * two builder providers, each field receives whatever that provider's get() returns at this
   * moment.
   */
  @Override
  public void injectMembers(PackageRestowActivity instance) {
    // The Provider is handed over instead of a built instance, leaving creation to the activity.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // Filled from helixAnalyticsClientProvider; the WorkflowActivity analytics field further down
    // comes from its own provider.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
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
    // Goes through this class's own static helper because the field belongs to
    // PackageRestowActivity rather than a superclass.
    injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
  }

  /**
   * Writes the package-private field directly; the annotation names the field this method fills,
   * and since the method is public and static, other code can set this one dependency without
   * running the full injection.
   */
  @InjectedFieldSignature("com.amazon.helix.ui.workflow.PackageRestowActivity.workflowDelegateFactory")
  public static void injectWorkflowDelegateFactory(PackageRestowActivity instance,
      WorkflowDelegateFactory workflowDelegateFactory) {
    instance.workflowDelegateFactory = workflowDelegateFactory;
  }
}
