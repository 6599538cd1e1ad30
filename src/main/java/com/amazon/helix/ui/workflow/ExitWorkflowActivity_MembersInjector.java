/*
 * Fills the fields of an ExitWorkflowActivity from sixteen providers that the injector keeps for
 * its whole life. The constructor, or the static create, only stores the providers. injectMembers
 * then passes each resolved value to a static setter on the same instance: first three setters
 * from HelixActivity_MembersInjector, then fourteen from WorkflowActivity_MembersInjector. One
 * analytics provider feeds two of those setters. Two builder providers are handed over unresolved.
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

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ExitWorkflowActivity_MembersInjector implements MembersInjector<ExitWorkflowActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Used twice: injectMembers calls get() on it once for the HelixActivity analytics field and
   * again for the WorkflowActivity analytics field. The two fields hold the same object only if
   * this provider returns the same instance on each call.
   */
  private final Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider;

  private final Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  private final Provider<ToneGenerator> toneGeneratorProvider;

  private final Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  private final Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider;

  private final Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider;

  private final Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private final Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  /**
   * This field and the next share the type Provider<Scheduler>, so only their position in the
   * constructor and create tells them apart. Swapping those two arguments still compiles, but it
   * puts each scheduler into the other's field.
   */
  private final Provider<Scheduler> computationThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Only stores references; no provider is called here, so every dependency is resolved later,
   * during injectMembers. Null providers are not checked at this point.
   */
  public ExitWorkflowActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider, Provider<ToneGenerator> toneGeneratorProvider,
      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
      Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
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
  }

  /**
   * Calls the constructor directly with the same parameter order. Each call returns a new injector
   * that holds the given providers.
   */
  public static MembersInjector<ExitWorkflowActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<WorkflowEngine> mainWorkflowEngineProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider, Provider<ToneGenerator> toneGeneratorProvider,
      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
      Provider<List<HelixBarcodeDetector>> mBarCodeDetectorsProvider,
      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
      Provider<HelixConnectivityManager> helixConnectivityManagerProvider,
      Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider,
      Provider<Scheduler> computationThreadSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new ExitWorkflowActivity_MembersInjector(remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        analyticsClientAndHelixAnalyticsClientProvider,
        mainWorkflowEngineProvider,
        metricUtilsProvider,
        eventBusProvider,
        erroneousFeedbackHandlerProvider,
        inContextHelpHandlerProvider,
        toneGeneratorProvider,
        pickupCodeValidatorProvider,
        mBarCodeDetectorsProvider,
        lastSyncTimeUtilsProvider,
        helixConnectivityManagerProvider,
        mainActivityNotificationManagerProvider,
        computationThreadSchedulerProvider,
        mainThreadSchedulerProvider);
  }

  /**
   * Every get() is called afresh on each invocation, so two injected activities share an object
   * only when the provider behind it returns the same instance each time. The HelixActivity
   * setters run before the WorkflowActivity ones.
   */
  @Override
  public void injectMembers(ExitWorkflowActivity instance) {
    // The remote and auth builder providers are passed through without get(), so no builder is
    // created during injection; the activity receives the provider object itself.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(instance, pickupCodeValidatorProvider.get());
    // The detector list is injected as a single value, and its contents and order come entirely
    // from the provider.
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(instance, mBarCodeDetectorsProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, lastSyncTimeUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    // This setter and the next take the same type, so the only thing that keeps computation and
    // main-thread work apart is each setter being paired with the matching provider field.
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(instance, computationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    // Second get() on the shared analytics provider, after the one passed to the HelixActivity
    // setter above.
    WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
  }
}
