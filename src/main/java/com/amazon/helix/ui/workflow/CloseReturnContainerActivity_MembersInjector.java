/*
 * Fills a CloseReturnContainerActivity's injected fields from 22 providers stored at construction.
 * injectMembers first sets the fields the base activity declares, then those of the workflow
 * activity layer, through those classes' own static injectors. It ends with the six fields this
 * activity declares, using the static methods below. Most providers are resolved with get() at
 * injection time, so the activity holds instances. The two component builder providers are handed
 * over as providers themselves. One analytics provider feeds three separate fields.
 */
package com.amazon.helix.ui.workflow;

import android.content.SharedPreferences;
import android.media.ToneGenerator;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Dagger's MembersInjector, so the activity is created by the platform and then has its
 * dependencies written into its fields.
 */
public final class CloseReturnContainerActivity_MembersInjector implements MembersInjector<CloseReturnContainerActivity> {
  /**
   * Handed to the activity as a provider, not resolved, so a builder is only obtained when the
   * activity calls get().
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Single source for three analytics fields: the base activity's, the workflow layer's
   * analyticsClient, and this activity's helixAnalyticsClient. get() is called once per field, so
   * whether they share one instance depends on how the binding is scoped.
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
   * Supplies the whole list of barcode detectors as one value, not one detector at a time.
   */
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * This field and the next share the Scheduler type, so only their position tells them apart.
   * Swapping the two arguments would still compile, yet it would hand each activity field the
   * other scheduler.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;

  /**
   * Source of the container provider that the hazmat helper reads through the activity to fetch a
   * container's labels.
   */
  private final Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  /**
   * Only stores the parameters and calls no provider here, so nothing is created until
   * injectMembers runs. Argument order must match create, above all for the two Scheduler
   * parameters.
   */
  public CloseReturnContainerActivity_MembersInjector(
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
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider) {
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
    this.helixReturnContainerProvider = helixReturnContainerProvider;
    this.workflowDelegateFactoryProvider = workflowDelegateFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
   * It returns the interface type.
   */
  public static MembersInjector<CloseReturnContainerActivity> create(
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
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider,
      Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider,
      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider) {
    return new CloseReturnContainerActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientAndHelixAnalyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, customerReturnContainerRetrievalStrategyProvider, customerReturnFeatureRetrievalStrategyProvider, helixReturnContainerProvider, workflowDelegateFactoryProvider, sharedPreferencesProvider, simpleDateFormatProvider);
  }

  /**
   * The activity's injected fields stay unset until this runs. A repeat call overwrites each field
   * with a new get() result.
   */
  @Override
  public void injectMembers(CloseReturnContainerActivity instance) {
    // These two receive the Provider objects themselves rather than get() results, so the activity
    // can build components whenever it needs them.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // First of three get() calls on the analytics provider in this method.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    // The list provider is resolved once, so the activity keeps the list as it was at injection
    // time.
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, mBarCodeDetectorsProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    // The computation and main thread schedulers go to their matching fields in the same pairing
    // as the stored providers.
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    // Second analytics get(), this time for the workflow layer's field.
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    // From here on, the fields belong to CloseReturnContainerActivity itself and are set through
    // this class's static methods.
    injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    injectCustomerReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
    injectHelixReturnContainerProvider(instance, helixReturnContainerProvider.get());
    injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Third analytics get(). It fills the field the hazmat helper uses to send its label event.
    injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    injectSimpleDateFormat(instance, simpleDateFormatProvider.get());
  }

  /**
   * Each static injector is a plain field assignment with no null check. A null provider result is
   * stored as is and only shows up when the activity uses that field.
   */
  public static void injectCustomerReturnContainerRetrievalStrategy(
      CloseReturnContainerActivity instance,
      CustomerReturnContainerRetrievalStrategy customerReturnContainerRetrievalStrategy) {
    instance.customerReturnContainerRetrievalStrategy = customerReturnContainerRetrievalStrategy;
  }

  public static void injectCustomerReturnFeatureRetrievalStrategy(
      CloseReturnContainerActivity instance,
      CustomerReturnFeatureRetrievalStrategy customerReturnFeatureRetrievalStrategy) {
    instance.customerReturnFeatureRetrievalStrategy = customerReturnFeatureRetrievalStrategy;
  }

  public static void injectHelixReturnContainerProvider(CloseReturnContainerActivity instance,
      HelixReturnContainerProvider helixReturnContainerProvider) {
    // The hazmat helper reads this field at the start of each pass to look up a container's
    // labels.
    instance.helixReturnContainerProvider = helixReturnContainerProvider;
  }

  public static void injectWorkflowDelegateFactory(CloseReturnContainerActivity instance,
      WorkflowDelegateFactory workflowDelegateFactory) {
    instance.workflowDelegateFactory = workflowDelegateFactory;
  }

  public static void injectSharedPreferences(CloseReturnContainerActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectHelixAnalyticsClient(CloseReturnContainerActivity instance,
      HelixAnalyticsClient helixAnalyticsClient) {
    // Distinct from HelixActivity_MembersInjector.injectHelixAnalyticsClient, which gets a value
    // from the same provider. This one writes the field that the hazmat helper reads through the
    // activity.
    instance.helixAnalyticsClient = helixAnalyticsClient;
  }

  public static void injectSimpleDateFormat(CloseReturnContainerActivity instance,
      SimpleDateFormat simpleDateFormat) {
    instance.simpleDateFormat = simpleDateFormat;
  }
}
