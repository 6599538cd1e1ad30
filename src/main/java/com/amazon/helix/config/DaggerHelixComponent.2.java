package com.amazon.helix.config;

import android.content.Context;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.HelixLifecycleObserver_Factory;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.db.Migration;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.encryption.EncryptionManager_Factory;
import com.amazon.helix.config.secure.hashing.StringHasher_Factory;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.config.secure.salt.SaltManager_Factory;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixFeatureMetadataDao;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;
import com.amazon.helix.generated.dao.HelixReturnItemDao;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.remote.network.HelixConnectivityManager_Factory;
import com.amazon.helix.scanner.camera.detector.GoogleVisionBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.events.emitter.EventEmitter_Factory;
import com.amazon.helix.ui.feedback.ErroneousFeedbackDisplay;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessageBuilder;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.util.LastSyncTimeUtils_Factory;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory_Factory;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerPickupCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.completion.workflows.ManualCarrierPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ManualCarrierPickupCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.completion.workflows.ScanExpiredPackageCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy_Factory;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy_Factory;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy_Factory;
import com.amazon.helix.workflow.validation.PickupCodeValidator_Factory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.hash.HashFunction;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider per binding and wires them all in initialize. A provider wrapped in
 * DoubleCheck.provider creates its object lazily on the first get() and then returns that same
 * instance for the life of this component. The few providers left unwrapped create a new object on
 * every get().
 */
public final class DaggerHelixComponent implements HelixComponent {
    private Provider<InContextHelpHandler> InContextHelpHandlerProvider;
    /**
     * Typed as the concrete factory rather than Provider because the factory is assigned directly,
     * without DoubleCheck. Wrapping it in DoubleCheck would require changing this field's type to
     * Provider.
     */
    private WorkflowModule_AccessCodeOrTrackingIdFormatFactory accessCodeOrTrackingIdFormatProvider;
    private Provider<AlertDao> alertDaoProvider;
    private Provider<HelixAnalyticsClient> analyticsClientProvider;
    private Provider<AuthComponent.Builder> authComponentBuilderProvider;
    private Provider<List<HelixBarcodeDetector>> barcodeDetectorsFactoryProvider;
    private CameraModule cameraModule;
    private Provider<CarrierDropOffCompletionStrategy> carrierDropOffCompletionStrategyProvider;
    private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeInAlpha2FormatMapProvider;
    private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeMapProvider;
    private Provider<Map<String, Integer>> codeToPhoneNumberMapProvider;
    private Provider<Context> contextProvider;
    private Provider<CustomerPickupCompletionStrategy> customerPickupCompletionStrategyProvider;
    private Provider<CustomerReturnCompletionStrategy> customerReturnCompletionStrategyProvider;
    private Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;
    private Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;
    private Provider<DaoSession> daoSessionProvider;
    private Provider<SimpleDateFormat> dateTimeFormatterProvider;
    private Provider<DelegateIdentificationStrategy> delegateIdentificationStrategyProvider;
    private Provider<EncryptionManager> encryptionManagerProvider;
    private Provider<ErroneousFeedbackDisplay> erroneousFeedbackDisplayProvider;
    private Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;
    private Provider<ErroneousFeedbackMessageBuilder> erroneousFeedbackMessageBuilderProvider;
    private Provider<EventBus> eventBuilderProvider;
    private Provider<EventEmitter> eventEmitterProvider;
    private Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider;
    private Provider<ForceUpdateConfigAdapter> forceUpdateAdapterProvider;
    private Provider<Scheduler> getComputationThreadSchedulerProvider;
    private Provider<Scheduler> getMainThreadSchedulerProvider;
    private Provider<List<Migration>> getMigrationsProvider;
    private Provider<SimpleModule> getSimpleModuleProvider;
    private Provider<GoogleVisionBarcodeDetector> googleVisionBarcodeDetectorFactoryProvider;
    private Provider<Gson> gsonProvider;
    private Provider<HashFunction> hashFunctionProvider;
    private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;
    private Provider<HelixFeatureMetadataDao> helixFeatureMetadataDaoProvider;
    private Provider<HelixFeatureProvider> helixFeatureProvider;
    private Provider<HelixLifecycleObserver> helixLifecycleObserverProvider;
    private Provider<HelixPackageDao> helixPackageDaoProvider;
    private Provider<HelixPackageMetadataDao> helixPackageMetadataDaoProvider;
    private Provider<HelixPackageProvider> helixPackageProvider;
    private Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider;
    private Provider<HelixReturnContainerDao> helixReturnContainerDaoProvider;
    private Provider<HelixReturnContainerProvider> helixReturnContainerProvider;
    private Provider<HelixReturnItemDao> helixReturnItemDaoProvider;
    private Provider<HelixReturnPackageDao> helixReturnPackageDaoProvider;
    private Provider<HelixReturnPackageProvider> helixReturnPackageProvider;
    private Provider<HistoryWorkflowDataSource> historyEventRetrievalStrategyProvider;
    private Provider<InAppAlertProvider> inAppAlertProvider;
    private Provider<Boolean> isLogUploadDisabledProvider;
    private Provider<KeyStoreManager> keyStoreManagerProvider;
    /**
     * Concrete factory type for the same reason: this provider is stored unwrapped, so each get()
     * creates a new LastSyncTimeUtils.
     */
    private LastSyncTimeUtils_Factory lastSyncTimeUtilsProvider;
    private Provider<LegacyHandler> legacyHandlerProvider;
    private Provider<LogManagerWrapper> logManagerWrapperProvider;
    private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;
    private Provider<WorkflowEngine> mainWorkflowEngineProvider;
    private Provider<ManualCarrierPickupCompletionStrategy> manualCarrierPickupCompletionStrategyProvider;
    private Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider;
    private Provider<ObjectMapper> mapperProvider;
    private Provider<MetricUtils> metricUtilsProvider;
    private Provider<SaltManager> saltManagerProvider;

    /**
     * Wires every provider field from the builder's modules. No binding object is built here,
     * because DoubleCheck defers each create() to the first get(). Statement order matters. Each
     * factory's create() stores the Provider references it is handed, and a field not yet assigned
     * is still null. Moving a line above a provider it passes would give that factory null, and
     * the failure would appear only on the first get().
     */
    private void initialize(final Builder builder) {
        // The EventBus is assigned first because the log manager, connectivity manager, event
        // emitter, workflow delegate factory, workflow engine and lifecycle observer all take it.
        // DoubleCheck makes all of them share one bus instance.
        this.eventBuilderProvider = DoubleCheck.provider(HelixModule_EventBuilderFactory.create(builder.helixModule));
        this.metricUtilsProvider = DoubleCheck.provider(HelixModule_MetricUtilsFactory.create(builder.helixModule));
        // Must follow both the bus and the metrics provider, which it receives.
        this.logManagerWrapperProvider = DoubleCheck.provider(HelixModule_LogManagerWrapperFactory.create(builder.helixModule, this.eventBuilderProvider, this.metricUtilsProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(HelixModule_SharedPreferencesFactory.create(builder.helixModule));
        // Many later bindings read the context, including the DaoSession, connectivity, key store,
        // formats, feedback messages, help maps and camera detector. It must be assigned before
        // any of them.
        this.contextProvider =DoubleCheck.provider(HelixModule_ContextFactory.create(builder.helixModule));
        this.getMigrationsProvider = DoubleCheck.provider(HelixModule_GetMigrationsFactory.create(builder.helixModule));
        // A single DaoSession, opened with the context and the migration list, backs every DAO
        // below: alerts, features, packages, tasks, events and returns. All of them therefore work
        // through the same session.
        this.daoSessionProvider = DoubleCheck.provider(WorkflowModule_DaoSessionFactory.create(builder.workflowModule, this.contextProvider, this.getMigrationsProvider));
        // The system connectivity service is obtained from the context. The manager below combines
        // it with the bus and the shared preferences.
        this.providesConnectivityManagerProvider = DoubleCheck.provider(HelixModule_ProvidesConnectivityManagerFactory.create(builder.helixModule, this.contextProvider));
        this.helixConnectivityManagerProvider = DoubleCheck.provider(HelixConnectivityManager_Factory.create(this.eventBuilderProvider, this.providesConnectivityManagerProvider, this.sharedPreferencesProvider));
        this.millisecondsWaitLogManagerRestartProvider = DoubleCheck.provider(HelixModule_MillisecondsWaitLogManagerRestartFactory.create(builder.helixModule));
        this.isLogUploadDisabledProvider = DoubleCheck.provider(HelixModule_IsLogUploadDisabledFactory.create(builder.helixModule));
        this.getSimpleModuleProvider = DoubleCheck.provider(HelixModule_GetSimpleModuleFactory.create(builder.helixModule));
        this.mapperProvider = DoubleCheck.provider(HelixModule_MapperFactory.create(builder.helixModule, this.getSimpleModuleProvider));
        this.keyStoreManagerProvider = DoubleCheck.provider(HelixModule_KeyStoreManagerFactory.create(builder.helixModule, this.contextProvider, this.metricUtilsProvider));
        this.encryptionManagerProvider = DoubleCheck.provider(EncryptionManager_Factory.create(this.metricUtilsProvider, this.keyStoreManagerProvider));
        // Salt storage needs the mapper, the preferences, the metrics and the encryption manager.
        // The encryption manager in turn needs the key store manager. All of these are assigned
        // above it, as the ordering rule requires, so the chain from key store to encryption, salt
        // storage, salt manager and pickup-code hasher has no null link.
        this.saltStorageManagerProvider = DoubleCheck.provider(HelixModule_SaltStorageManagerFactory.create(builder.helixModule, this.mapperProvider, this.sharedPreferencesProvider, this.metricUtilsProvider, this.encryptionManagerProvider));
        // Not cached. Each get() returns a new RemoteComponentBuilder, so two callers never share
        // one builder, and settings made on one cannot reach another caller's subcomponent.
        this.remoteComponentBuilderProvider = new Provider<RemoteComponent.Builder>() {
            @Override
            public RemoteComponent.Builder get() {
                return new RemoteComponentBuilder();
            }
        };
        // Same rule as the remote builder above: each get() returns a fresh AuthComponentBuilder.
        this.authComponentBuilderProvider = new Provider<AuthComponent.Builder>() {
            @Override
            public AuthComponent.Builder get() {
                return new AuthComponentBuilder();
            }
        };
        this.analyticsClientProvider = DoubleCheck.provider(HelixModule_AnalyticsClientFactory.create(builder.helixModule));
        this.workflowItemListProvider = DoubleCheck.provider(WorkflowModule_WorkflowItemListFactory.create(builder.workflowModule, this.contextProvider));
        this.InContextHelpHandlerProvider = DoubleCheck.provider(InContextHelpModule_InContextHelpHandlerFactory.create(builder.inContextHelpModule, this.metricUtilsProvider));
        this.alertDaoProvider = DoubleCheck.provider(WorkflowModule_AlertDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.eventEmitterProvider = DoubleCheck.provider(EventEmitter_Factory.create(this.eventBuilderProvider));
        // This is the only factory called without a module instance. Its single cached Gson is
        // shared by the alert provider, the task provider and all four config adapters.
        this.gsonProvider = DoubleCheck.provider(HelixModule_GsonFactory.create());
        this.inAppAlertProvider = DoubleCheck.provider(WorkflowModule_InAppAlertProviderFactory.create(builder.workflowModule, this.alertDaoProvider, this.eventEmitterProvider, this.metricUtilsProvider, this.gsonProvider));
        this.helixFeatureMetadataDaoProvider = DoubleCheck.provider(WorkflowModule_HelixFeatureMetadataDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        // One feature provider over the feature metadata DAO feeds the force-update, return,
        // pickup and survey config adapters, so all four read the same feature store.
        this.helixFeatureProvider = DoubleCheck.provider(WorkflowModule_HelixFeatureProviderFactory.create(builder.workflowModule, this.helixFeatureMetadataDaoProvider, this.metricUtilsProvider));
        this.forceUpdateAdapterProvider = DoubleCheck.provider(HelixModule_ForceUpdateAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        this.helixPackageDaoProvider = DoubleCheck.provider(WorkflowModule_HelixPackageDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.packageIdentifierDaoProvider = DoubleCheck.provider(WorkflowModule_PackageIdentifierDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixPackageMetadataDaoProvider = DoubleCheck.provider(WorkflowModule_HelixPackageMetadataDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixPackageProvider = DoubleCheck.provider(WorkflowModule_HelixPackageProviderFactory.create(builder.workflowModule, this.helixPackageDaoProvider, this.metricUtilsProvider, this.packageIdentifierDaoProvider, this.helixPackageMetadataDaoProvider, this.analyticsClientProvider));
        this.helixReturnConfigAdapterProvider = DoubleCheck.provider(HelixModule_HelixReturnConfigAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        this.customerReturnFeatureRetrievalStrategyProvider = DoubleCheck.provider(CustomerReturnFeatureRetrievalStrategy_Factory.create(this.helixReturnConfigAdapterProvider));
        this.pickupConfigAdapterProvider = DoubleCheck.provider(HelixModule_PickupConfigAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        this.expiredPackageMainActivityNotificationProvider = DoubleCheck.provider(WorkflowModule_ExpiredPackageMainActivityNotificationFactory.create(builder.workflowModule, this.helixPackageProvider, this.sharedPreferencesProvider, this.analyticsClientProvider, this.pickupConfigAdapterProvider, this.eventEmitterProvider));
        this.taskDaoProvider = DoubleCheck.provider(WorkflowModule_TaskDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.taskProvider = DoubleCheck.provider(WorkflowModule_TaskProviderFactory.create(builder.workflowModule, this.taskDaoProvider, this.metricUtilsProvider, this.gsonProvider));
        this.taskHistoryEventDaoProvider = DoubleCheck.provider(WorkflowModule_TaskHistoryEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.taskHistoryEventProvider = DoubleCheck.provider(WorkflowModule_TaskHistoryEventProviderFactory.create(builder.workflowModule, this.taskHistoryEventDaoProvider, this.metricUtilsProvider));
        // Combines tasks, task history and packages, so it must follow those three providers. The
        // pending-scan notification then takes it.
        this.pendingScanTaskProcessorProvider = DoubleCheck.provider(WorkflowModule_PendingScanTaskProcessorFactory.create(builder.workflowModule, this.taskProvider, this.taskHistoryEventProvider, this.helixPackageProvider));
        this.pendingScanMainActivityNotificationProvider = DoubleCheck.provider(WorkflowModule_PendingScanMainActivityNotificationFactory.create(builder.workflowModule, this.analyticsClientProvider, this.sharedPreferencesProvider, this.pickupConfigAdapterProvider, this.pendingScanTaskProcessorProvider, this.eventEmitterProvider));
        this.surveyConfigAdapterProvider = DoubleCheck.provider(HelixModule_SurveyConfigAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        this.surveyMainActivityNotificationProvider = DoubleCheck.provider(WorkflowModule_SurveyMainActivityNotificationFactory.create(builder.workflowModule, this.analyticsClientProvider, this.taskProvider, this.surveyConfigAdapterProvider));
        // Unwrapped, so anything that holds this provider, rather than an instance, gets a new
        // LastSyncTimeUtils over the shared preferences on every get().
        this.lastSyncTimeUtilsProvider = LastSyncTimeUtils_Factory.create(this.sharedPreferencesProvider);
        this.networkStatusNotificationProvider = DoubleCheck.provider(WorkflowModule_NetworkStatusNotificationFactory.create(builder.workflowModule, this.analyticsClientProvider, this.lastSyncTimeUtilsProvider));
        // Receives the expired-package, pending-scan, survey and network-status notifications, in
        // that order. Each one is cached, so the manager and any other holder see the same
        // notification objects.
        this.mainActivityNotificationManagerProvider = DoubleCheck.provider(WorkflowModule_MainActivityNotificationManagerFactory.create(builder.workflowModule, this.expiredPackageMainActivityNotificationProvider, this.pendingScanMainActivityNotificationProvider, this.surveyMainActivityNotificationProvider, this.networkStatusNotificationProvider));
        this.packageEventDaoProvider = DoubleCheck.provider(WorkflowModule_PackageEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.packageEventProvider = DoubleCheck.provider(WorkflowModule_PackageEventProviderFactory.create(builder.workflowModule, this.packageEventDaoProvider, this.metricUtilsProvider, this.analyticsClientProvider));
        this.saltManagerProvider = DoubleCheck.provider(SaltManager_Factory.create(this.saltStorageManagerProvider, this.metricUtilsProvider));
        this.hashFunctionProvider = DoubleCheck.provider(HelixModule_HashFunctionFactory.create(builder.helixModule));
        this.stringHasherProvider = DoubleCheck.provider(StringHasher_Factory.create(this.hashFunctionProvider));
        // One pickup-code hasher combines the salt manager with the string hasher over the
        // module's hash function. It is handed to the customer and carrier pickup data sources,
        // the manual carrier pickup retrieval strategy, and both feedback classes. All of them
        // therefore hash through the same salt manager and hash function.
        this.pickupCodeHasherProvider = DoubleCheck.provider(HelixModule_PickupCodeHasherFactory.create(builder.helixModule, this.saltManagerProvider, this.stringHasherProvider));
        this.workflowDataSourceCustomerPickupProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerPickupFactory.create(builder.workflowModule, this.helixPackageProvider, this.pickupCodeHasherProvider));
        this.workflowDataSourceCarrierPickupProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCarrierPickupFactory.create(builder.workflowModule, this.helixPackageProvider, this.pickupCodeHasherProvider));
        this.workflowDataSourceCarrierDropOffProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCarrierDropOffFactory.create(builder.workflowModule, this.helixPackageProvider));
        this.workflowDataSourceScanExpiredPackagesProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceScanExpiredPackagesFactory.create(builder.workflowModule, this.helixPackageProvider));
        this.helixReturnPackageDaoProvider = DoubleCheck.provider(WorkflowModule_HelixReturnPackageDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixReturnItemDaoProvider = DoubleCheck.provider(WorkflowModule_HelixReturnItemDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixReturnPackageProvider = DoubleCheck.provider(WorkflowModule_HelixReturnPackageProviderFactory.create(builder.workflowModule, this.helixReturnPackageDaoProvider, this.helixReturnItemDaoProvider, this.metricUtilsProvider));
        this.workflowDataSourceCustomerReturnProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerReturnFactory.create(builder.workflowModule, this.helixReturnPackageProvider));
        this.helixReturnContainerDaoProvider = DoubleCheck.provider(WorkflowModule_HelixReturnContainerDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixReturnContainerProvider = DoubleCheck.provider(WorkflowModule_HelixReturnContainerProviderFactory.create(builder.workflowModule, this.helixReturnContainerDaoProvider, this.metricUtilsProvider));
        this.workflowDataSourceCustomerReturnContainerProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerReturnContainerFactory.create(builder.workflowModule, this.helixReturnContainerProvider));
        this.workflowDataSourceCustomerReturnItemProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerReturnItemFactory.create(builder.workflowModule, this.helixReturnPackageProvider));
        this.workflowDataSourceFeatureProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceFeatureFactory.create(builder.workflowModule, this.helixReturnConfigAdapterProvider));
        this.packageHistoryEventTransformerProvider = DoubleCheck.provider(WorkflowModule_PackageHistoryEventTransformerFactory.create(builder.workflowModule));
        // The next three completion strategies take the same first five arguments in the same
        // order. create() arguments are positional, so swapping two of the same type still
        // compiles but wires the wrong object. The manual carrier pickup strategy adds the return
        // container provider last.
        this.carrierDropOffCompletionStrategyProvider = DoubleCheck.provider(CarrierDropOffCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider));
        this.customerPickupCompletionStrategyProvider = DoubleCheck.provider(CustomerPickupCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider));
        this.manualCarrierPickupCompletionStrategyProvider = DoubleCheck.provider(ManualCarrierPickupCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider, this.helixReturnContainerProvider));
        this.returnEventDaoProvider = DoubleCheck.provider(WorkflowModule_ReturnEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.returnEventProvider = DoubleCheck.provider(WorkflowModule_ReturnEventProviderFactory.create(builder.workflowModule, this.returnEventDaoProvider, this.metricUtilsProvider));
        this.customerReturnCompletionStrategyProvider = DoubleCheck.provider(CustomerReturnCompletionStrategy_Factory.create(this.helixReturnPackageProvider, this.helixReturnContainerProvider, this.returnEventProvider, this.analyticsClientProvider));
        this.historyEventRetrievalStrategyProvider = DoubleCheck.provider(WorkflowModule_HistoryEventRetrievalStrategyFactory.create(builder.workflowModule, this.packageEventProvider));
        // Unlike the other completion strategies, this one is not cached. Every get() builds a new
        // ScanExpiredPackageCompletionStrategy from the same shared dependencies.
        this.scanExpiredPackageCompletionStrategyProvider = ScanExpiredPackageCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider);
        // Receives eighteen providers by position, in this order: eight workflow data sources,
        // four completion strategies, the history retrieval strategy, the scan-expired completion
        // strategy, then the emitter, metrics, analytics and the bus. Every one must already be
        // assigned above.
        this.workflowDelegateFactoryProvider = DoubleCheck.provider(WorkflowDelegateFactory_Factory.create(this.workflowDataSourceCustomerPickupProvider, this.workflowDataSourceCarrierPickupProvider, this.workflowDataSourceCarrierDropOffProvider, this.workflowDataSourceScanExpiredPackagesProvider, this.workflowDataSourceCustomerReturnProvider, this.workflowDataSourceCustomerReturnContainerProvider, this.workflowDataSourceCustomerReturnItemProvider, this.workflowDataSourceFeatureProvider, this.carrierDropOffCompletionStrategyProvider, this.customerPickupCompletionStrategyProvider, this.manualCarrierPickupCompletionStrategyProvider, this.customerReturnCompletionStrategyProvider, this.historyEventRetrievalStrategyProvider, this.scanExpiredPackageCompletionStrategyProvider, this.eventEmitterProvider, this.metricUtilsProvider, this.analyticsClientProvider, this.eventBuilderProvider));
        // The identification strategy wraps the delegate factory, and the engine below wraps the
        // identification strategy. Both are cached, so a single engine serves every caller.
        this.delegateIdentificationStrategyProvider = DoubleCheck.provider(WorkflowModule_DelegateIdentificationStrategyFactory.create(builder.workflowModule, this.helixPackageProvider, this.packageEventProvider, this.metricUtilsProvider, this.workflowDelegateFactoryProvider));
        this.mainWorkflowEngineProvider = DoubleCheck.provider(WorkflowModule_MainWorkflowEngineFactory.create(builder.workflowModule, this.delegateIdentificationStrategyProvider, this.metricUtilsProvider, this.eventBuilderProvider));
        this.erroneousFeedbackDisplayProvider = DoubleCheck.provider(ErrorModule_ErroneousFeedbackDisplayFactory.create(builder.errorModule));
        this.erroneousFeedbackMessageBuilderProvider = DoubleCheck.provider(ErrorModule_ErroneousFeedbackMessageBuilderFactory.create(builder.errorModule, this.contextProvider, this.metricUtilsProvider, this.pickupCodeHasherProvider));
        // The handler takes the display and message builder assigned just above, along with the
        // same pickup-code hasher the builder uses.
        this.erroneousFeedbackHandlerProvider = DoubleCheck.provider(ErrorModule_ErroneousFeedbackHandlerFactory.create(builder.errorModule, this.helixPackageProvider, this.packageEventProvider, this.erroneousFeedbackDisplayProvider, this.erroneousFeedbackMessageBuilderProvider, this.pickupCodeHasherProvider));
        this.toneGeneratorProvider = DoubleCheck.provider(HelixModule_ToneGeneratorFactory.create(builder.helixModule));
        // The pickup-code format and the access-code or tracking-ID format are not cached either.
        // Each get() asks the workflow module for a new format built from the context.
        this.pickupCodeFormatProvider = WorkflowModule_PickupCodeFormatFactory.create(builder.workflowModule, this.contextProvider);
        this.accessCodeOrTrackingIdFormatProvider = WorkflowModule_AccessCodeOrTrackingIdFormatFactory.create(builder.workflowModule, this.contextProvider);
        this.pickupCodeValidatorProvider = DoubleCheck.provider(PickupCodeValidator_Factory.create(this.metricUtilsProvider, this.eventEmitterProvider, this.pickupCodeFormatProvider, this.accessCodeOrTrackingIdFormatProvider, this.analyticsClientProvider));
        this.googleVisionBarcodeDetectorFactoryProvider = DoubleCheck.provider(CameraModule_GoogleVisionBarcodeDetectorFactoryFactory.create(builder.cameraModule, this.contextProvider));
        this.zxingBarcodeDetectorFactoryProvider = DoubleCheck.provider(CameraModule_ZxingBarcodeDetectorFactoryFactory.create(builder.cameraModule));
        // Built from the vision and ZXing detector providers. DoubleCheck caches the result, so
        // every get() returns the same List instance.
        this.barcodeDetectorsFactoryProvider = DoubleCheck.provider(CameraModule_BarcodeDetectorsFactoryFactory.create(builder.cameraModule, this.googleVisionBarcodeDetectorFactoryProvider, this.zxingBarcodeDetectorFactoryProvider));
        this.getComputationThreadSchedulerProvider = DoubleCheck.provider(HelixModule_GetComputationThreadSchedulerFactory.create(builder.helixModule));
        this.getMainThreadSchedulerProvider = DoubleCheck.provider(HelixModule_GetMainThreadSchedulerFactory.create(builder.helixModule));
        this.dateTimeFormatterProvider = DoubleCheck.provider(HelixModule_DateTimeFormatterFactory.create(builder.helixModule));
        this.legacyHandlerProvider = DoubleCheck.provider(WorkflowModule_LegacyHandlerFactory.create(builder.workflowModule, this.helixPackageProvider, this.contextProvider, this.eventEmitterProvider));
        this.manualCarrierPickupRetrievalStrategyProvider = DoubleCheck.provider(ManualCarrierPickupRetrievalStrategy_Factory.create(this.helixPackageProvider, this.pickupCodeHasherProvider));
        this.customerReturnContainerRetrievalStrategyProvider = DoubleCheck.provider(CustomerReturnContainerRetrievalStrategy_Factory.create(this.helixReturnContainerProvider));
        this.settingItemListProvider = DoubleCheck.provider(HelixModule_SettingItemListFactory.create(builder.helixModule));
        this.codeToPhoneNumberMapProvider = DoubleCheck.provider(InContextHelpModule_CodeToPhoneNumberMapFactory.create(builder.inContextHelpModule, this.contextProvider));
        this.codeToPhoneNumberCountryCodeMapProvider = DoubleCheck.provider(InContextHelpModule_CodeToPhoneNumberCountryCodeMapFactory.create(builder.inContextHelpModule, this.contextProvider));
        this.codeToPhoneNumberCountryCodeInAlpha2FormatMapProvider = DoubleCheck.provider(InContextHelpModule_CodeToPhoneNumberCountryCodeInAlpha2FormatMapFactory.create(builder.inContextHelpModule, this.contextProvider));
        // Assigned last among providers. It needs the bus, the log manager and the context, all of
        // which must already exist.
        this.helixLifecycleObserverProvider = DoubleCheck.provider(HelixLifecycleObserver_Factory.create(this.eventBuilderProvider, this.logManagerWrapperProvider, this.contextProvider));
        // Only the camera module itself is kept past initialize. The other modules are read from
        // the builder here and are then reached only through the providers that captured them.
        this.cameraModule = builder.cameraModule;
    }

}
