/*
 * Fills the dependency fields of a CustomerReturnAddToContainerActivity from eighteen javax.inject
 * providers handed in at construction. The constructor, or the static create factory, only stores
 * the providers. injectMembers then pulls values and writes them in a fixed order: first through
 * the HelixActivity injector, then through the WorkflowActivity injector, and last through the two
 * static methods at the bottom. Those two static methods are the only code here that writes this
 * activity's own fields. Either can also be called alone to set just one retrieval strategy.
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
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CustomerReturnAddToContainerActivity_MembersInjector implements MembersInjector<CustomerReturnAddToContainerActivity> {
  /**
   * Handed to the activity as the Provider itself rather than a fetched value, so the activity
   * decides when, and how often, to build a remote component.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  /**
   * Also handed over as the Provider itself, so no auth component builder is created during
   * injection.
   */
  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * One provider serves two fields: the HelixActivity analytics client and the WorkflowActivity
   * analytics client. Each gets its value from a separate get() call.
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
   * Supplies the whole list of barcode detectors as one value. The list is fetched once per
   * injection and passed on as a single object.
   */
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only argument position tells
   * them apart. Swapping them in the constructor or in create would still compile but would give
   * the activity the wrong scheduler for each role.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;

  /**
   * Only stores the providers and calls no get(), so nothing is built until injectMembers runs.
   * Argument order must match the field meanings exactly, because several parameters share a type.
   */
  public CustomerReturnAddToContainerActivity_MembersInjector(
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
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider) {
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
    this.customerReturnContainerRetrievalStrategyProvider = customerReturnContainerRetrievalStrategyProvider;
    this.customerReturnFeatureRetrievalStrategyProvider = customerReturnFeatureRetrievalStrategyProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It adds no checks and returns
   * a new injector on each call.
   */
  public static MembersInjector<CustomerReturnAddToContainerActivity> create(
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
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider) {
    return new CustomerReturnAddToContainerActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientAndHelixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, customerReturnContainerRetrievalStrategyProvider, customerReturnFeatureRetrievalStrategyProvider);
  }

  /**
   * Inherited fields are set before this activity's own. Every value except the two component
   * builders is fetched with get() at this point. If a provider throws, injection stops part way
   * and every later field stays unset.
   */
  @Override
  public void injectMembers(CustomerReturnAddToContainerActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The analytics provider is read here and again for WorkflowActivity. Whether both fields end
    // up holding the same object depends on how that binding is scoped.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    // The method name keeps the field's m prefix, so it pairs with the mBarCodeDetectors field on
    // WorkflowActivity.
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, mBarCodeDetectorsProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    // The two retrieval strategies come last, after all inherited fields are in place.
    injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    injectCustomerReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
  }

  /**
   * Assigns straight to the activity's field with no null check, so a null strategy is stored as
   * null.
   */
  public static void injectCustomerReturnContainerRetrievalStrategy(
      CustomerReturnAddToContainerActivity instance,
      CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy) {
    instance.customerReturnContainerRetrievalStrategy = customerReturnContainerRetrievalStrategy;
  }

  /**
   * Same direct assignment as the container strategy, for the feature retrieval strategy.
   */
  public static void injectCustomerReturnFeatureRetrievalStrategy(
      CustomerReturnAddToContainerActivity instance,
      CustomerReturnFeatureRetrievalStrategy customerReturnFeatureRetrievalStrategy) {
    instance.customerReturnFeatureRetrievalStrategy = customerReturnFeatureRetrievalStrategy;
  }
}
