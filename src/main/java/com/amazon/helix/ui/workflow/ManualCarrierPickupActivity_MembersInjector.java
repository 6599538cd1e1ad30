/*
 * Fills a ManualCarrierPickupActivity's dependency fields from a fixed set of javax.inject
 * providers. The constructor or the static create factory stores twenty-two providers, and
 * injectMembers later resolves them in a set order. It first hands the fields declared higher up
 * the hierarchy to HelixActivity_MembersInjector and WorkflowActivity_MembersInjector. It then
 * writes this activity's own fields through the public static inject methods at the end of the
 * file. Each of those methods assigns one field directly, so other injectors can reuse them the
 * way this one reuses its parents'. A provider that returns null leaves the matching field null.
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
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the MembersInjector contract: each activity instance gets one injectMembers call. The
 * same stored provider objects serve every activity this injector fills.
 */
public final class ManualCarrierPickupActivity_MembersInjector
    implements MembersInjector<ManualCarrierPickupActivity> {
  /**
   * Passed to the activity as the provider itself rather than a resolved builder. This lets the
   * activity ask for a RemoteComponent builder whenever it needs one.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  /**
   * Handed over unresolved, like the remote builder provider, so the activity can request
   * AuthComponent builders later.
   */
  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Read three times during injectMembers: once for the HelixActivity field, once for the
   * WorkflowActivity analytics field and once for this activity's analyticsClient. Whether the
   * three get() calls return one shared client depends on how the provider is scoped.
   */
  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  /**
   * Supplies the whole list of barcode detectors in one get() call, and the list is injected as a
   * single value.
   */
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only argument position keeps
   * the computation and main-thread schedulers apart. Swapping them in the constructor or create
   * call would still compile but would run work on the wrong thread.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private final Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider;

  private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

  private final Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  /**
   * Only stores each provider. No get() call happens until injectMembers, so building the injector
   * creates none of the dependencies.
   */
  public ManualCarrierPickupActivity_MembersInjector(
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
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<EventEmitter> eventEmitterProvider) {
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
    this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
    this.helixConnectivityManagerProvider = helixConnectivityManagerProvider;
    this.mainActivityNotificationManagerProvider = mainActivityNotificationManagerProvider;
    this.computationThreadSchedulerProvider = computationThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.workflowDelegateFactoryProvider = workflowDelegateFactoryProvider;
    this.manualCarrierPickupRetrievalStrategyProvider = manualCarrierPickupRetrievalStrategyProvider;
    this.historyWorkflowDataSourceProvider = historyWorkflowDataSourceProvider;
    this.customerReturnContainerRetrievalStrategyProvider = customerReturnContainerRetrievalStrategyProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order. That order
   * matters because several parameters share a type, such as the two scheduler providers.
   */
  public static MembersInjector<ManualCarrierPickupActivity> create(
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
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider,
      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new ManualCarrierPickupActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, helixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, workflowDelegateFactoryProvider, manualCarrierPickupRetrievalStrategyProvider, historyWorkflowDataSourceProvider, customerReturnContainerRetrievalStrategyProvider, simpleDateFormatProvider, eventEmitterProvider);
  }

  @Override
  public void injectMembers(ManualCarrierPickupActivity instance) {
    // The remote and auth builders are injected as providers rather than values, so no builder is
    // created at this point.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, helixAnalyticsClientProvider.get());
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
    // A second get() on the analytics provider, this time for the WorkflowActivity-level analytics
    // field.
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, helixAnalyticsClientProvider.get());
    // From here on the fields belong to ManualCarrierPickupActivity itself and are set by the
    // static methods below.
    injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
    injectManualCarrierPickupRetrievalStrategy(instance, manualCarrierPickupRetrievalStrategyProvider.get());
    injectHistoryWorkflowDataSource(instance, historyWorkflowDataSourceProvider.get());
    injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    injectSimpleDateFormat(instance, simpleDateFormatProvider.get());
    injectEventEmitter(instance, eventEmitterProvider.get());
    // Runs last, so this activity's analyticsClient is written after both earlier analytics
    // injections.
    injectAnalyticsClient(instance, helixAnalyticsClientProvider.get());
  }

  /**
   * Each static inject method assigns one field of the activity directly, so that field must be
   * visible from this package. Because the method is public and static, another injector can set
   * the same field without holding an instance of this one.
   */
  public static void injectWorkflowDelegateFactory(
      ManualCarrierPickupActivity instance, WorkflowDelegateFactory workflowDelegateFactory) {
    instance.workflowDelegateFactory = workflowDelegateFactory;
  }

  public static void injectManualCarrierPickupRetrievalStrategy(
      ManualCarrierPickupActivity instance,
      ManualCarrierPickupRetrievalStrategy manualCarrierPickupRetrievalStrategy) {
    instance.manualCarrierPickupRetrievalStrategy = manualCarrierPickupRetrievalStrategy;
  }

  public static void injectHistoryWorkflowDataSource(
      ManualCarrierPickupActivity instance, HistoryWorkflowDataSource historyWorkflowDataSource) {
    instance.historyWorkflowDataSource = historyWorkflowDataSource;
  }

  public static void injectCustomerReturnContainerRetrievalStrategy(
      ManualCarrierPickupActivity instance,
      CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy) {
    instance.customerReturnContainerRetrievalStrategy = customerReturnContainerRetrievalStrategy;
  }

  public static void injectSimpleDateFormat(ManualCarrierPickupActivity instance,
      SimpleDateFormat simpleDateFormat) {
    instance.simpleDateFormat = simpleDateFormat;
  }

  public static void injectEventEmitter(ManualCarrierPickupActivity instance,
      EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }

  /**
   * Writes analyticsClient as seen from ManualCarrierPickupActivity. injectMembers calls it after
   * the WorkflowActivity analytics injection, so if both reach the same field, this value is the
   * one kept.
   */
  public static void injectAnalyticsClient(ManualCarrierPickupActivity instance,
      HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
