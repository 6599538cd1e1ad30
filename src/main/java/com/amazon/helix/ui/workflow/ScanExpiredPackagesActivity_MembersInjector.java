/*
 * Fills the fields of a ScanExpiredPackagesActivity from Dagger providers, following the
 * MembersInjector contract. The constructor, or the static create factory that forwards the same
 * arguments in the same order, stores 24 providers. injectMembers then resolves them and writes
 * the results into the activity in three groups: first the fields declared by HelixActivity, then
 * those declared by WorkflowActivity, both through those classes' own injectors, and last this
 * activity's own fields through the static inject methods at the end. The providers are the only
 * state, held in final fields and only read, so one injector instance can fill any number of
 * activities.
 */
package com.amazon.helix.ui.workflow;

import android.content.SharedPreferences;
import android.media.ToneGenerator;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.provider.HelixPackageProvider;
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
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ScanExpiredPackagesActivity_MembersInjector implements MembersInjector<ScanExpiredPackagesActivity> {
    private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

    private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

    /**
     * This single provider feeds two fields of the activity, one declared by HelixActivity and one
     * by WorkflowActivity. Hence the combined name; there is no separate provider for the second
     * field.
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
     * Both scheduler providers have the same type, Provider<Scheduler>, so only their position
     * among the constructor arguments tells them apart. Passing them in swapped order still
     * compiles and gives each scheduler field of the activity the other thread's scheduler.
     */
    private final Provider<Scheduler> computationThreadSchedulerProvider;

    private final Provider<Scheduler> mainThreadSchedulerProvider;

    private final Provider<HelixPackageProvider> helixPackageProvider;

    private final Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

    private final Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider;

    private final Provider<EventEmitter> eventEmitterProvider;

    private final Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

    private final Provider<SimpleDateFormat> simpleDateFormatProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<ExpiredPackageMainActivityNotification> expiredPackageNotificationProvider;

    /**
     * Arguments are matched to fields purely by position. Several parameter names differ from
     * their fields (builderProvider2 becomes authComponentBuilderProvider,
     * helixAnalyticsClientProvider becomes analyticsClientAndHelixAnalyticsClientProvider,
     * notificationProvider becomes expiredPackageNotificationProvider), so the order here must
     * match the order callers use.
     */
    public ScanExpiredPackagesActivity_MembersInjector(Provider<RemoteComponent.Builder> builderProvider,
                                                       Provider<AuthComponent.Builder> builderProvider2,
                                                       Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
                                                       Provider<WorkflowEngine> workflowEngineProvider,
                                                       Provider<MetricUtils> metricUtilsProvider,
                                                       Provider<EventBus> eventBusProvider,
                                                       Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
                                                       Provider<InContextHelpHandler> inContextHelpHandlerProvider,
                                                       Provider<ToneGenerator> toneGeneratorProvider,
                                                       Provider<PickupCodeValidator> pickupCodeValidatorProvider,
                                                       Provider<List<HelixBarcodeDetector>> barcodeDetectorsProvider,
                                                       Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
                                                       Provider<HelixConnectivityManager> connectivityManagerProvider,
                                                       Provider<HelixActivityNotificationManager> activityNotificationManagerProvider,
                                                       Provider<Scheduler> computationThreadSchedulerProvider,
                                                       Provider<Scheduler> mainThreadSchedulerProvider,
                                                       Provider<HelixPackageProvider> helixPackageProvider,
                                                       Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
                                                       Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
                                                       Provider<EventEmitter> eventEmitterProvider,
                                                       Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
                                                       Provider<SimpleDateFormat> simpleDateFormatProvider,
                                                       Provider<SharedPreferences> sharedPreferencesProvider,
                                                       Provider<ExpiredPackageMainActivityNotification> notificationProvider) {
        // Plain assignments with no null checks; a null provider is only noticed when
        // injectMembers calls get() on it and fails with a NullPointerException.
        this.remoteComponentBuilderProvider = builderProvider;
        this.authComponentBuilderProvider = builderProvider2;
        this.analyticsClientAndHelixAnalyticsClientProvider = helixAnalyticsClientProvider;
        this.mainWorkflowEngineProvider = workflowEngineProvider;
        this.metricUtilsProvider = metricUtilsProvider;
        this.eventBusProvider = eventBusProvider;
        this.erroneousFeedbackHandlerProvider = erroneousFeedbackHandlerProvider;
        this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
        this.toneGeneratorProvider = toneGeneratorProvider;
        this.pickupCodeValidatorProvider = pickupCodeValidatorProvider;
        this.mBarCodeDetectorsProvider = barcodeDetectorsProvider;
        this.lastSyncTimeUtilsProvider = lastSyncTimeUtilsProvider;
        this.helixConnectivityManagerProvider = connectivityManagerProvider;
        this.mainActivityNotificationManagerProvider = activityNotificationManagerProvider;
        this.computationThreadSchedulerProvider = computationThreadSchedulerProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.helixPackageProvider = helixPackageProvider;
        this.workflowDelegateFactoryProvider = workflowDelegateFactoryProvider;
        this.historyWorkflowDataSourceProvider = historyWorkflowDataSourceProvider;
        this.eventEmitterProvider = eventEmitterProvider;
        this.pickupConfigAdapterProvider = pickupConfigAdapterProvider;
        this.simpleDateFormatProvider = simpleDateFormatProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.expiredPackageNotificationProvider = notificationProvider;
    }

    /**
     * Passes its 24 arguments unchanged and in the same order to the constructor. It returns the
     * MembersInjector interface type, so callers do not depend on the concrete class.
     */
    public static MembersInjector<ScanExpiredPackagesActivity> create(Provider<RemoteComponent.Builder> builderProvider,
                                                                      Provider<AuthComponent.Builder> builderProvider2,
                                                                      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
                                                                      Provider<WorkflowEngine> workflowEngineProvider,
                                                                      Provider<MetricUtils> metricUtilsProvider,
                                                                      Provider<EventBus> eventBusProvider,
                                                                      Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider,
                                                                      Provider<InContextHelpHandler> inContextHelpHandlerProvider,
                                                                      Provider<ToneGenerator> toneGeneratorProvider,
                                                                      Provider<PickupCodeValidator> pickupCodeValidatorProvider,
                                                                      Provider<List<HelixBarcodeDetector>> barcodeDetectorsProvider,
                                                                      Provider<LastSyncTimeUtils> lastSyncTimeUtilsProvider,
                                                                      Provider<HelixConnectivityManager> connectivityManagerProvider,
                                                                      Provider<HelixActivityNotificationManager> activityNotificationManagerProvider,
                                                                      Provider<Scheduler> computationThreadSchedulerProvider,
                                                                      Provider<Scheduler> mainThreadSchedulerProvider,
                                                                      Provider<HelixPackageProvider> helixPackageProvider,
                                                                      Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider,
                                                                      Provider<HistoryWorkflowDataSource> historyWorkflowDataSourceProvider,
                                                                      Provider<EventEmitter> eventEmitterProvider,
                                                                      Provider<PickupConfigAdapter> pickupConfigAdapterProvider,
                                                                      Provider<SimpleDateFormat> simpleDateFormatProvider,
                                                                      Provider<SharedPreferences> sharedPreferencesProvider,
                                                                      Provider<ExpiredPackageMainActivityNotification> notificationProvider) {
        return new ScanExpiredPackagesActivity_MembersInjector(builderProvider, builderProvider2, helixAnalyticsClientProvider, workflowEngineProvider, metricUtilsProvider, eventBusProvider, erroneousFeedbackHandlerProvider, inContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider, barcodeDetectorsProvider, lastSyncTimeUtilsProvider, connectivityManagerProvider, activityNotificationManagerProvider, computationThreadSchedulerProvider, mainThreadSchedulerProvider, helixPackageProvider, workflowDelegateFactoryProvider, historyWorkflowDataSourceProvider, eventEmitterProvider, pickupConfigAdapterProvider, simpleDateFormatProvider, sharedPreferencesProvider, notificationProvider);
    }

    /**
     * Each call resolves every provider again with get(), so injecting two activities yields fresh
     * objects for each unless the binding behind a provider returns a shared instance. Values
     * returned by get() are stored exactly as returned, without any null check in this method.
     */
    @Override
    public void injectMembers(ScanExpiredPackagesActivity scanExpiredPackagesActivity) {
        // These two pass the Provider itself rather than a resolved value, so no remote or auth
        // component builder is created during injection; the activity calls get() whenever it
        // needs one.
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(scanExpiredPackagesActivity, this.remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(scanExpiredPackagesActivity, this.authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(scanExpiredPackagesActivity, this.analyticsClientAndHelixAnalyticsClientProvider.get());
        // WorkflowActivity's fields are set through static methods of
        // WorkflowActivity_MembersInjector. This class therefore only depends on those methods,
        // not on how or where the fields are declared.
        WorkflowActivity_MembersInjector.injectMainWorkflowEngine(scanExpiredPackagesActivity, this.mainWorkflowEngineProvider.get());
        WorkflowActivity_MembersInjector.injectMetricUtils(scanExpiredPackagesActivity, this.metricUtilsProvider.get());
        WorkflowActivity_MembersInjector.injectEventBus(scanExpiredPackagesActivity, this.eventBusProvider.get());
        WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(scanExpiredPackagesActivity, this.erroneousFeedbackHandlerProvider.get());
        WorkflowActivity_MembersInjector.injectInContextHelpHandler(scanExpiredPackagesActivity, this.inContextHelpHandlerProvider.get());
        WorkflowActivity_MembersInjector.injectToneGenerator(scanExpiredPackagesActivity, this.toneGeneratorProvider.get());
        WorkflowActivity_MembersInjector.injectPickupCodeValidator(scanExpiredPackagesActivity, this.pickupCodeValidatorProvider.get());
        WorkflowActivity_MembersInjector.injectMBarCodeDetectors(scanExpiredPackagesActivity, this.mBarCodeDetectorsProvider.get());
        WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(scanExpiredPackagesActivity, this.lastSyncTimeUtilsProvider.get());
        WorkflowActivity_MembersInjector.injectHelixConnectivityManager(scanExpiredPackagesActivity, this.helixConnectivityManagerProvider.get());
        WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(scanExpiredPackagesActivity, this.mainActivityNotificationManagerProvider.get());
        WorkflowActivity_MembersInjector.injectComputationThreadScheduler(scanExpiredPackagesActivity, this.computationThreadSchedulerProvider.get());
        WorkflowActivity_MembersInjector.injectMainThreadScheduler(scanExpiredPackagesActivity, this.mainThreadSchedulerProvider.get());
        // Second get() on the same analytics provider used for the HelixActivity field above.
        // Whether both fields end up holding one object or two depends on the provider, not on
        // this code.
        WorkflowActivity_MembersInjector.injectAnalyticsClient(scanExpiredPackagesActivity, this.analyticsClientAndHelixAnalyticsClientProvider.get());
        // From here on the fields belong to ScanExpiredPackagesActivity itself and are set through
        // this class's public static methods. Those methods can also be called alone to set one
        // field, for example when building an activity by hand.
        injectHelixPackageProvider(scanExpiredPackagesActivity, this.helixPackageProvider.get());
        injectWorkflowDelegateFactory(scanExpiredPackagesActivity, this.workflowDelegateFactoryProvider.get());
        injectHistoryWorkflowDataSource(scanExpiredPackagesActivity, this.historyWorkflowDataSourceProvider.get());
        injectEventEmitter(scanExpiredPackagesActivity, this.eventEmitterProvider.get());
        injectPickupConfigAdapter(scanExpiredPackagesActivity, this.pickupConfigAdapterProvider.get());
        injectSimpleDateFormat(scanExpiredPackagesActivity, this.simpleDateFormatProvider.get());
        injectSharedPreferences(scanExpiredPackagesActivity, this.sharedPreferencesProvider.get());
        injectExpiredPackageNotification(scanExpiredPackagesActivity, this.expiredPackageNotificationProvider.get());
    }

    /**
     * Direct field write with no validation. It compiles only because the activity's field is
     * visible to code in package com.amazon.helix.ui.workflow, so making that field private would
     * break this injector. The same holds for each inject method below.
     */
    public static void injectHelixPackageProvider(ScanExpiredPackagesActivity scanExpiredPackagesActivity, HelixPackageProvider helixPackageProvider) {
        scanExpiredPackagesActivity.helixPackageProvider = helixPackageProvider;
    }

    public static void injectWorkflowDelegateFactory(ScanExpiredPackagesActivity scanExpiredPackagesActivity, WorkflowDelegateFactory workflowDelegateFactory) {
        scanExpiredPackagesActivity.workflowDelegateFactory = workflowDelegateFactory;
    }

    public static void injectHistoryWorkflowDataSource(ScanExpiredPackagesActivity scanExpiredPackagesActivity, HistoryWorkflowDataSource historyWorkflowDataSource) {
        scanExpiredPackagesActivity.historyWorkflowDataSource = historyWorkflowDataSource;
    }

    public static void injectEventEmitter(ScanExpiredPackagesActivity scanExpiredPackagesActivity, EventEmitter eventEmitter) {
        scanExpiredPackagesActivity.eventEmitter = eventEmitter;
    }

    public static void injectPickupConfigAdapter(ScanExpiredPackagesActivity scanExpiredPackagesActivity, PickupConfigAdapter pickupConfigAdapter) {
        scanExpiredPackagesActivity.pickupConfigAdapter = pickupConfigAdapter;
    }

    public static void injectSimpleDateFormat(ScanExpiredPackagesActivity scanExpiredPackagesActivity, SimpleDateFormat simpleDateFormat) {
        scanExpiredPackagesActivity.simpleDateFormat = simpleDateFormat;
    }

    public static void injectSharedPreferences(ScanExpiredPackagesActivity scanExpiredPackagesActivity, SharedPreferences sharedPreferences) {
        scanExpiredPackagesActivity.sharedPreferences = sharedPreferences;
    }

    /**
     * The parameter name notification differs from the target field expiredPackageNotification.
     * This is the last field injectMembers writes.
     */
    public static void injectExpiredPackageNotification(ScanExpiredPackagesActivity scanExpiredPackagesActivity, ExpiredPackageMainActivityNotification notification) {
        scanExpiredPackagesActivity.expiredPackageNotification = notification;
    }
}
