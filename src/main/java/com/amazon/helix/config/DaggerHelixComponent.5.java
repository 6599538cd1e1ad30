package com.amazon.helix.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.detail.PackageDetailsDialog_MembersInjector;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity_MembersInjector;
import com.amazon.helix.ui.settings.SettingsActivity;
import com.amazon.helix.ui.settings.SettingsActivity_MembersInjector;
import com.amazon.helix.ui.settings.SettingsItem;
import com.amazon.helix.ui.submenu.CarrierSelectionSubmenuActivity;
import com.amazon.helix.ui.submenu.CarrierSelectionSubmenuActivity_MembersInjector;
import com.amazon.helix.ui.submenu.CloseContainerSubmenuActivity;
import com.amazon.helix.ui.submenu.CloseContainerSubmenuActivity_MembersInjector;
import com.amazon.helix.ui.submenu.CustomerReturnSubmenuActivity;
import com.amazon.helix.ui.submenu.CustomerReturnSubmenuActivity_MembersInjector;
import com.amazon.helix.ui.submenu.DriverPickupSubmenuActivity;
import com.amazon.helix.ui.submenu.DriverPickupSubmenuActivity_MembersInjector;
import com.amazon.helix.ui.submenu.SubmenuActivity;
import com.amazon.helix.ui.submenu.SubmenuActivity_MembersInjector;
import com.amazon.helix.ui.submenu.SubmenuItem;
import com.amazon.helix.ui.util.CountrySelectionUtil;
import com.amazon.helix.ui.util.CountrySelectionUtil_MembersInjector;
import com.amazon.helix.ui.workflow.AutoCarrierPickupActivity;
import com.amazon.helix.ui.workflow.AutoCarrierPickupActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CameraFragment;
import com.amazon.helix.ui.workflow.CameraFragment_MembersInjector;
import com.amazon.helix.ui.workflow.CustomerReturnActivity;
import com.amazon.helix.ui.workflow.CustomerReturnActivity_MembersInjector;
import com.amazon.helix.ui.workflow.WorkflowActivity_MembersInjector;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the fields of each screen from the providers held below. Every inject method writes
 * into the instance it is given and returns that same instance, so callers may ignore the return
 * value.
 */
public final class DaggerHelixComponent implements HelixComponent {
    /**
     * All of these providers must be assigned before any inject method runs. A null provider makes
     * the first get() on it throw NullPointerException partway through injection, leaving the
     * instance half filled.
     */
    private Provider<InContextHelpHandler> InContextHelpHandlerProvider;
    private Provider<HelixAnalyticsClient> analyticsClientProvider;
    private Provider<AuthComponent.Builder> authComponentBuilderProvider;
    private Provider<List<HelixBarcodeDetector>> barcodeDetectorsFactoryProvider;
    private Provider<List<SubmenuItem>> carrierSelectionSubmenuItemListProvider;
    private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeInAlpha2FormatMapProvider;
    private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeMapProvider;
    private Provider<Map<String, Integer>> codeToPhoneNumberMapProvider;
    private Provider<Context> contextProvider;
    private Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;
    private Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;
    private Provider<List<SubmenuItem>> customerReturnSubmenuItemListProvider;
    private Provider<SimpleDateFormat> dateTimeFormatterProvider;
    private Provider<List<SubmenuItem>> driverPickupSubmenuItemListProvider;
    private Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;
    private Provider<EventBus> eventBuilderProvider;
    private Provider<Scheduler> getComputationThreadSchedulerProvider;
    private Provider<Scheduler> getMainThreadSchedulerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;
    private Provider<HelixLifecycleObserver> helixLifecycleObserverProvider;
    private Provider<HelixPackageProvider> helixPackageProvider;
    private Provider<HelixReturnContainerProvider> helixReturnContainerProvider;
    private Provider<HistoryWorkflowDataSource> historyEventRetrievalStrategyProvider;
    private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;
    private Provider<WorkflowEngine> mainWorkflowEngineProvider;
    private Provider<MetricUtils> metricUtilsProvider;
    private Provider<PickupCodeValidator> pickupCodeValidatorProvider;
    private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;
    private Provider<List<SettingsItem>> settingItemListProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<TaskProvider> taskProvider;
    private Provider<ToneGenerator> toneGeneratorProvider;

    /**
     * Members declared on HelixActivity are set first, then those declared on SettingsActivity. If
     * a subclass injector also writes a field the base step set, the later write is the one that
     * stays.
     */
    @CanIgnoreReturnValue
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        // The builder provider itself is handed over, not a builder taken from it. The activity
        // therefore obtains a builder only when it asks for one, rather than at injection time.
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        // Passed as a provider for the same reason as the remote component builder.
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SettingsActivity_MembersInjector.injectSettingsItems(instance, settingItemListProvider.get());
        SettingsActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        SettingsActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        SettingsActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        SettingsActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        SettingsActivity_MembersInjector.injectCustomerReturnContainerRetrievalStrategy(
                instance, customerReturnContainerRetrievalStrategyProvider.get());
        SettingsActivity_MembersInjector.injectTaskProviderLite(instance, taskProvider.get());
        SettingsActivity_MembersInjector.injectGsonUtil(instance, gsonProvider.get());
        // This is a second get() on the analytics provider within one injection. The base-class
        // field and this field hold the same client only if that provider is scoped to return one
        // instance.
        SettingsActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SettingsActivity_MembersInjector.injectHelixConnectivityManager(
                instance, helixConnectivityManagerProvider.get());
        // The same support phone map is also handed to CountrySelectionUtil and
        // CustomerReturnActivity.
        SettingsActivity_MembersInjector.injectCountryToPhoneMap(instance, codeToPhoneNumberMapProvider.get());
        return instance;
    }

    /**
     * Fills the three country lookup maps, each keyed by a String and holding an Integer. The
     * three setters are independent, so their order does not matter.
     */
    @CanIgnoreReturnValue
    private CountrySelectionUtil injectCountrySelectionUtil(CountrySelectionUtil instance) {
        CountrySelectionUtil_MembersInjector.injectCountryToSupportPhoneNumberMap(
                instance, codeToPhoneNumberMapProvider.get());
        CountrySelectionUtil_MembersInjector.injectCountryToPhoneNumberCountryCodeMap(
                instance, codeToPhoneNumberCountryCodeMapProvider.get());
        CountrySelectionUtil_MembersInjector.injectCountryToPhoneCountryCodeInAlpha2FormatMap(
                instance, codeToPhoneNumberCountryCodeInAlpha2FormatMapProvider.get());
        return instance;
    }

    /**
     * Base HelixActivity members come first. The analytics client is then drawn again for the
     * orchestrator's own field.
     */
    @CanIgnoreReturnValue
    private HelixOrchestratorActivity injectHelixOrchestratorActivity(HelixOrchestratorActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectContext(instance, contextProvider.get());
        // The util is obtained through a method call, not from a stored provider, so this
        // injection does not share a provider with other screens.
        HelixOrchestratorActivity_MembersInjector.injectCountrySelectionUtil(
                instance, getCountrySelectionUtil());
        HelixOrchestratorActivity_MembersInjector.injectLifecycleObserver(
                instance, helixLifecycleObserverProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectAnalyticsClient(
                instance, analyticsClientProvider.get());
        return instance;
    }

    /**
     * A fragment, not a HelixActivity, so none of the auth, remote or base analytics members are
     * set here.
     */
    @CanIgnoreReturnValue
    private CameraFragment injectCameraFragment(CameraFragment instance) {
        CameraFragment_MembersInjector.injectMCameraSourceBuilder(instance, getCameraSourceBuilder());
        // The detector list comes from the same provider that CustomerReturnActivity uses for its
        // detectors.
        CameraFragment_MembersInjector.injectMBarcodeDetectors(
                instance, barcodeDetectorsFactoryProvider.get());
        CameraFragment_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
        return instance;
    }

    /**
     * Only the help handler is set. The dialog receives nothing else from this component.
     */
    @CanIgnoreReturnValue
    private PackageDetailsDialog injectPackageDetailsDialog(PackageDetailsDialog instance) {
        PackageDetailsDialog_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        return instance;
    }

    /**
     * These are the steps every submenu screen below begins with: HelixActivity members, then the
     * SubmenuActivity help handler. A submenu subclass injected without them would lack its base
     * fields.
     */
    @CanIgnoreReturnValue
    private SubmenuActivity injectSubmenuActivity(SubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CustomerReturnSubmenuActivity injectCustomerReturnSubmenuActivity(
            CustomerReturnSubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        // The item list is set after the shared submenu steps, so the base fields are already in
        // place when it is assigned.
        CustomerReturnSubmenuActivity_MembersInjector.injectWorkflowItemList(
                instance, customerReturnSubmenuItemListProvider.get());
        CustomerReturnSubmenuActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CloseContainerSubmenuActivity injectCloseContainerSubmenuActivity(
            CloseContainerSubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        // Unlike the other submenus, this one receives no item list from here.
        CloseContainerSubmenuActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private DriverPickupSubmenuActivity injectDriverPickupSubmenuActivity(
            DriverPickupSubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        DriverPickupSubmenuActivity_MembersInjector.injectWorkflowItemList(
                instance, driverPickupSubmenuItemListProvider.get());
        DriverPickupSubmenuActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        // Of the submenus shown, only driver pickup also receives the event bus.
        DriverPickupSubmenuActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private CarrierSelectionSubmenuActivity injectCarrierSelectionSubmenuActivity(
            CarrierSelectionSubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        CarrierSelectionSubmenuActivity_MembersInjector.injectWorkflowItemList(
                instance, carrierSelectionSubmenuItemListProvider.get());
        // The carrier submenu gets the package provider in place of a return feature strategy.
        CarrierSelectionSubmenuActivity_MembersInjector.injectHelixPackageProvider(
                instance, helixPackageProvider.get());
        return instance;
    }

    /**
     * This activity is given its own workflow engine, metrics and help handler directly, not
     * through the WorkflowActivity injector, so changes to WorkflowActivity injection do not reach
     * it.
     */
    @CanIgnoreReturnValue
    private AutoCarrierPickupActivity injectAutoCarrierPickupActivity(AutoCarrierPickupActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectHelixPackageProvider(
                instance, helixPackageProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectHistoryWorkflowDataSource(
                instance, historyEventRetrievalStrategyProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectMainWorkflowEngine(
                instance, mainWorkflowEngineProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        // This is a second get() on the analytics provider, after the HelixActivity step above.
        AutoCarrierPickupActivity_MembersInjector.injectAnalyticsClient(
                instance, analyticsClientProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectMainActivityNotificationManager(
                instance, mainActivityNotificationManagerProvider.get());
        // Receives the single formatter that dateTimeFormatterProvider yields at injection time.
        // Each later use goes through that instance.
        AutoCarrierPickupActivity_MembersInjector.injectSimpleDateFormat(
                instance, dateTimeFormatterProvider.get());
        return instance;
    }

    /**
     * Injection runs in three layers: HelixActivity members, then the members declared on
     * WorkflowActivity, then the ones declared on CustomerReturnActivity. Keeping this order means
     * subclass-level writes land last.
     */
    @CanIgnoreReturnValue
    private CustomerReturnActivity injectCustomerReturnActivity(CustomerReturnActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
                instance, mainWorkflowEngineProvider.get());
        WorkflowActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
        // The event bus is drawn here for the WorkflowActivity field and again below for the
        // CustomerReturnActivity field. The two match only if the provider returns one shared bus.
        WorkflowActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
                instance, erroneousFeedbackHandlerProvider.get());
        WorkflowActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        WorkflowActivity_MembersInjector.injectToneGenerator(instance, toneGeneratorProvider.get());
        WorkflowActivity_MembersInjector.injectPickupCodeValidator(
                instance, pickupCodeValidatorProvider.get());
        WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
                instance, barcodeDetectorsFactoryProvider.get());
        // Like the country util above, this comes from a method call, not a stored provider.
        WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
        WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
                instance, helixConnectivityManagerProvider.get());
        WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
                instance, mainActivityNotificationManagerProvider.get());
        // Two distinct schedulers are injected: computation work and main-thread work are kept
        // apart by these two fields.
        WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
                instance, getComputationThreadSchedulerProvider.get());
        WorkflowActivity_MembersInjector.injectMainThreadScheduler(
                instance, getMainThreadSchedulerProvider.get());
        // This is the second analytics client drawn in this method. Together with the
        // HelixActivity step, the client is obtained twice per injection.
        WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
        CustomerReturnActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        CustomerReturnActivity_MembersInjector.injectHelixReturnContainerProvider(
                instance, helixReturnContainerProvider.get());
        CustomerReturnActivity_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        CustomerReturnActivity_MembersInjector.injectCountryToPhoneMap(
                instance, codeToPhoneNumberMapProvider.get());
        // This is a second event bus get() for the subclass field. See the note at the
        // WorkflowActivity event bus step.
        CustomerReturnActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        return instance;
    }
}
