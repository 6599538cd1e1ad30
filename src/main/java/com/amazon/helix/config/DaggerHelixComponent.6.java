package com.amazon.helix.config;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.activity.SurveyWebViewActivity;
import com.amazon.helix.ui.activity.SurveyWebViewActivity_MembersInjector;
import com.amazon.helix.ui.contact.support.ContactSupportActivity;
import com.amazon.helix.ui.contact.support.ContactSupportActivity_MembersInjector;
import com.amazon.helix.ui.detail.ContainerDetailsDialog;
import com.amazon.helix.ui.detail.ContainerDetailsDialog_MembersInjector;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.notification.NotificationFragment;
import com.amazon.helix.ui.notification.NotificationFragment_MembersInjector;
import com.amazon.helix.ui.tutorial.TutorialActivity;
import com.amazon.helix.ui.tutorial.TutorialActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CloseReturnContainerActivity;
import com.amazon.helix.ui.workflow.CloseReturnContainerActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CreateReturnContainerActivity;
import com.amazon.helix.ui.workflow.CustomerReturnAddToContainerActivity;
import com.amazon.helix.ui.workflow.CustomerReturnAddToContainerActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ScanReturnItemActivity;
import com.amazon.helix.ui.workflow.ScanReturnItemActivity_MembersInjector;
import com.amazon.helix.ui.workflow.WorkflowActivity_MembersInjector;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Component that fills the injected fields of the app's activities, fragments and dialogs from the
 * Provider fields below. Every inject method dereferences these providers, so all of them must be
 * assigned before any inject method runs.
 */
public final class DaggerHelixComponent implements HelixComponent {
  /**
   * Despite its name, this provider yields the EventBus itself, not a builder.
   */
  private Provider<EventBus> eventBuilderProvider;

  private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

  private Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  private Provider<ToneGenerator> toneGeneratorProvider;

  private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private Provider<MetricUtils> metricUtilsProvider;

  private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  private Provider<List<HelixBarcodeDetector>> barcodeDetectorsFactoryProvider;

  private Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<SimpleDateFormat> dateTimeFormatterProvider;

  private Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private Provider<Scheduler> getMainThreadSchedulerProvider;

  private Provider<Scheduler> getComputationThreadSchedulerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private Provider<TaskProvider> taskProvider;

  private Provider<CommonValidator> commonValidatorProvider;

  private Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  private Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider;

  private Provider<SurveyConfigAdapter> surveyConfigAdapterProvider;

  private Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;

  /**
   * Fills a CustomerReturnAddToContainerActivity in three layers: HelixActivity fields first, then
   * WorkflowActivity fields, then its own two retrieval strategies. Keep this order so that
   * subclass-specific values are set last. Returns the same instance so callers can chain; the
   * annotation lets callers drop it.
   */
  @CanIgnoreReturnValue
  private CustomerReturnAddToContainerActivity injectCustomerReturnAddToContainerActivity(
      CustomerReturnAddToContainerActivity instance) {
    // The two component builders are passed as Providers, not resolved with get(). The activity
    // can therefore ask for a builder when it needs one, possibly more than once, instead of
    // holding a single instance from injection time.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // Each get() is its own call. If the analytics client binding is unscoped, this field and the
    // WorkflowActivity analytics field below each get a separate instance.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, barcodeDetectorsFactoryProvider.get());
    // Resolved through a component method rather than a provider field, so the value comes from
    // that method on every injection.
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    CustomerReturnAddToContainerActivity_MembersInjector.injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    CustomerReturnAddToContainerActivity_MembersInjector.injectCustomerReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
    return instance;
  }

  /**
   * Same three-layer order as the add-to-container activity. After the shared workflow fields,
   * this activity also gets the container provider, delegate factory, preferences, analytics
   * client and date format.
   */
  @CanIgnoreReturnValue
  private CloseReturnContainerActivity injectCloseReturnContainerActivity(
      CloseReturnContainerActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectCustomerReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectHelixReturnContainerProvider(instance, helixReturnContainerProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectWorkflowDelegateFactory(instance, workflowDelegateFactoryProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Third analytics-client injection for this activity, through its own injector. It is a
    // separate get() call from the two earlier ones.
    CloseReturnContainerActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectSimpleDateFormat(instance, dateTimeFormatterProvider.get());
    return instance;
  }

  /**
   * Gets only the HelixActivity and WorkflowActivity fields and nothing specific to itself. Any
   * field this activity declares for injection has to be added here.
   */
  @CanIgnoreReturnValue
  private CreateReturnContainerActivity injectCreateReturnContainerActivity(
      CreateReturnContainerActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    return instance;
  }

  /**
   * Shared workflow fields, plus only the feature retrieval strategy. The container retrieval
   * strategy used by the add and close activities is not set here.
   */
  @CanIgnoreReturnValue
  private ScanReturnItemActivity injectScanReturnItemActivity(ScanReturnItemActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    ScanReturnItemActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
    return instance;
  }

  /**
   * The dialog gets only the help handler. It receives none of the HelixActivity fields, so it
   * must not rely on the component builders or analytics client being injected.
   */
  @CanIgnoreReturnValue
  private ContainerDetailsDialog injectContainerDetailsDialog(ContainerDetailsDialog instance) {
    ContainerDetailsDialog_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    return instance;
  }

  /**
   * The tutorial sets only the HelixActivity base fields before its own. It never receives the
   * workflow engine, schedulers or barcode detectors.
   */
  @CanIgnoreReturnValue
  private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    TutorialActivity_MembersInjector.injectFeatureAdapter(instance, helixReturnConfigAdapterProvider.get());
    TutorialActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    TutorialActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    TutorialActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    return instance;
  }

  /**
   * Fills the contact-support screen: HelixActivity base fields first, then connectivity,
   * validation, country selection, event bus, analytics, Gson and task provider.
   */
  @CanIgnoreReturnValue
  private ContactSupportActivity injectContactSupportActivity(ContactSupportActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    ContactSupportActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    ContactSupportActivity_MembersInjector.injectCommonValidator(instance, commonValidatorProvider.get());
    // Country selection comes from a component method, not a provider field, matching the survey
    // activity below.
    ContactSupportActivity_MembersInjector.injectCountrySelectionUtil(instance, getCountrySelectionUtil());
    ContactSupportActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    ContactSupportActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    ContactSupportActivity_MembersInjector.injectGsonUtil(instance, gsonProvider.get());
    ContactSupportActivity_MembersInjector.injectTaskProviderLite(instance, taskProvider.get());
    return instance;
  }

  /**
   * Covers activities that need only the three HelixActivity base fields. Every richer inject
   * method in this class repeats these same three calls first.
   */
  @CanIgnoreReturnValue
  private HelixActivity injectHelixActivity(HelixActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    return instance;
  }

  /**
   * A fragment, so it gets no HelixActivity base fields. It has only the event bus, analytics
   * client and connectivity manager.
   */
  @CanIgnoreReturnValue
  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    NotificationFragment_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    NotificationFragment_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    return instance;
  }

  /**
   * Survey screen: HelixActivity base fields, then country selection, task provider, survey
   * config, analytics and preferences. It uses the same task provider binding as the
   * contact-support screen.
   */
  @CanIgnoreReturnValue
  private SurveyWebViewActivity injectSurveyWebViewActivity(SurveyWebViewActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    SurveyWebViewActivity_MembersInjector.injectCountrySelectionUtil(instance, getCountrySelectionUtil());
    SurveyWebViewActivity_MembersInjector.injectTaskProviderLite(instance, taskProvider.get());
    SurveyWebViewActivity_MembersInjector.injectSurveyConfigAdapter(instance, surveyConfigAdapterProvider.get());
    SurveyWebViewActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    SurveyWebViewActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

}
