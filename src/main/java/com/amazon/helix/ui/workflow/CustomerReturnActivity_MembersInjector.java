/*
 * Fills the dependency fields of a CustomerReturnActivity from twenty Dagger providers. The
 * constructor, or the static create factory, stores the providers. injectMembers then asks each
 * provider for a value and writes it into the activity: inherited HelixActivity fields first, then
 * WorkflowActivity fields, then the activity's own fields through the static inject methods at the
 * bottom. Two builder providers are handed over unopened, and the analytics client and event bus
 * providers are each read twice. Injection has to finish before
 * CustomerReturnActivitySetupManager.firstTimeSetup runs, because that method dereferences the
 * injected container provider, and its out-of-supplies dialog later reads the country-to-phone
 * map.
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
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerReturnActivity_MembersInjector implements MembersInjector<CustomerReturnActivity> {
  // Like authComponentBuilderProvider, this is passed to the activity as the Provider object
  // itself, so no builder is obtained during injection.
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  // The whole detector list comes from a single get() call and is passed through as is, whether it
  // is empty or not.
  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  // This field and mainThreadSchedulerProvider share the type Provider<Scheduler>, so only
  // argument position tells them apart. Swapping them in a constructor or create call still
  // compiles and silently gives the activity the wrong scheduler.
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider;

  // The setup manager later calls getAllContainers() on the value from this provider. An empty
  // result shows the first-time return setup screen; a non-empty one starts scanning straight
  // away.
  private final Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // The setup manager passes this String-to-Integer map unchanged to the out-of-supplies dialog
  // builder when that button is clicked.
  private final Provider<Map<String, Integer>> countryToPhoneMapProvider;

  // Stores each provider without null checks. A null provider fails with a NullPointerException
  // only when injectMembers calls get() on it. The two builder providers are the exception: they
  // are forwarded as they are, so a null there fails wherever the activity uses them.
  public CustomerReturnActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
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
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<String, Integer>> countryToPhoneMapProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientProvider = analyticsClientProvider;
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
    this.returnFeatureRetrievalStrategyProvider = returnFeatureRetrievalStrategyProvider;
    this.helixReturnContainerProvider = helixReturnContainerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.countryToPhoneMapProvider = countryToPhoneMapProvider;
  }

  // Static factory that takes the same twenty providers in the same order as the constructor and
  // returns a new injector. It adds no checks or caching, so the argument-order rule for the two
  // Scheduler providers applies here as well.
  public static MembersInjector<CustomerReturnActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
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
      Provider<CustomerReturnFeatureRetrievalStrategy> returnFeatureRetrievalStrategyProvider,
      Provider<HelixReturnContainerProvider> helixReturnContainerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<String, Integer>> countryToPhoneMapProvider) {
    return new CustomerReturnActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, mBarCodeDetectorsProvider, lastSyncTimeUtilsProvider, helixConnectivityManagerProvider, mainActivityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, returnFeatureRetrievalStrategyProvider, helixReturnContainerProvider, sharedPreferencesProvider, countryToPhoneMapProvider);
  }

  // Runs from the top of the class hierarchy down, so inherited fields are set before the
  // activity's own. Every get() happens at the moment this method is called, once per call.
  @Override
  public void injectMembers(CustomerReturnActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // The analytics client provider is read here and again for the WorkflowActivity field further
    // down. Because these are two separate get() calls, the two fields hold the same object only
    // if the binding returns a shared instance.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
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
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    // From this step on, the activity's own fields are written through this class's static
    // methods. helixReturnContainerProvider must be non-null by the time firstTimeSetup runs, or
    // its container check throws.
    injectReturnFeatureRetrievalStrategy(instance, returnFeatureRetrievalStrategyProvider.get());
    injectHelixReturnContainerProvider(instance, helixReturnContainerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectCountryToPhoneMap(instance, countryToPhoneMapProvider.get());
    // The event bus provider is read a second time, here for the field this class assigns
    // directly. This happens after the WorkflowActivity-level event bus injection above, so the
    // two calls may receive different objects if the binding is unscoped.
    injectEventBus(instance, eventBusProvider.get());
  }

  // Like the other static inject methods, this assigns the field directly instead of calling a
  // setter. The target field must therefore stay accessible from this package; making it private
  // would stop this class from compiling.
  public static void injectReturnFeatureRetrievalStrategy(CustomerReturnActivity instance,
      CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy) {
    instance.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
  }

  public static void injectHelixReturnContainerProvider(CustomerReturnActivity instance,
      HelixReturnContainerProvider helixReturnContainerProvider) {
    instance.helixReturnContainerProvider = helixReturnContainerProvider;
  }

  public static void injectSharedPreferences(CustomerReturnActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectCountryToPhoneMap(CustomerReturnActivity instance,
      Map<String, Integer> countryToPhoneMap) {
    instance.countryToPhoneMap = countryToPhoneMap;
  }

  // Overwrites instance.eventBus with whatever is passed in, including null. Because injectMembers
  // calls it last, this value is the final one this class writes to that field.
  public static void injectEventBus(CustomerReturnActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
