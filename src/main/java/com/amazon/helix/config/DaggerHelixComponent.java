package com.amazon.helix.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.db.Migration;
import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger;
import com.amazon.helix.config.diagnostics.logs.LogManagerWatcher;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.domain.processors.PendingScanTaskProcessor;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.featureConfiguration.pickup.PickupConfigAdapter;
import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.generated.dao.HelixFeatureMetadataDao;
import com.amazon.helix.generated.dao.HelixPackageDao;
import com.amazon.helix.generated.dao.HelixPackageMetadataDao;
import com.amazon.helix.generated.dao.HelixReturnContainerDao;
import com.amazon.helix.generated.dao.HelixReturnItemDao;
import com.amazon.helix.generated.dao.HelixReturnPackageDao;
import com.amazon.helix.generated.dao.PackageHistoryEventDao;
import com.amazon.helix.generated.dao.PackageIdentifierDao;
import com.amazon.helix.generated.dao.ReturnHistoryEventDao;
import com.amazon.helix.generated.dao.TaskDao;
import com.amazon.helix.generated.dao.TaskHistoryEventDao;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.ExpiredPackageMainActivityNotification;
import com.amazon.helix.notification.impl.NetworkStatusNotification;
import com.amazon.helix.notification.impl.PendingScanMainActivityNotification;
import com.amazon.helix.notification.impl.SurveyNotification;
import com.amazon.helix.provider.AccessPointProvider;
import com.amazon.helix.provider.HelixFeatureProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.HelixReturnContainerProvider;
import com.amazon.helix.provider.HelixReturnPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.ReturnHistoryEventProvider;
import com.amazon.helix.provider.TaskHistoryEventProvider;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.scanner.camera.detector.GoogleVisionBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.ZxingBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.feedback.ErroneousFeedbackDisplay;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessageBuilder;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.main.WorkflowItem;
import com.amazon.helix.ui.settings.SettingsItem;
import com.amazon.helix.ui.submenu.SubmenuItem;
import com.amazon.helix.ui.util.CountrySelectionUtil;
import com.amazon.helix.ui.util.CountrySelectionUtil_Factory;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.ui.util.LastSyncTimeUtils_Factory;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ManualCarrierPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ScanExpiredPackageCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnContainerRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.ManualCarrierPickupRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.hash.HashFunction;
import com.google.gson.Gson;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements HelixComponent by holding one Provider per binding. The constructor is private, so
 * instances come only from builder(). Several fields share a type (two Scheduler providers, two
 * HelixActivityNotificationManager providers, eight WorkflowDataSource providers, three
 * Map<String, Integer> providers, three List<SubmenuItem> providers), so swapping one for another
 * still compiles and only the field name tells them apart.
 */
public final class DaggerHelixComponent implements HelixComponent {
  private Provider<Context> contextProvider;

  private Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private Provider<EventEmitter> eventEmitterProvider;

  private Provider<DaoSession> daoSessionProvider;

  private Provider<TaskHistoryEventDao> taskHistoryEventDaoProvider;

  private Provider<TaskDao> taskDaoProvider;

  private Provider<TaskHistoryEventProvider> taskHistoryEventProvider;

  private Provider<TaskProvider> taskProvider;

  private Provider<HelixLifecycleObserver> helixLifecycleObserverProvider;

  private Provider<PackageHistoryEventDao> packageEventDaoProvider;

  private Provider<PackageHistoryEventProvider> packageEventProvider;

  private Provider<HashFunction> hashFunctionProvider;

  private Provider<KeyStoreManager> keyStoreManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SaltStorageManager> saltStorageManagerProvider;

  private Provider<SaltManager> saltManagerProvider;

  private Provider<EncryptionManager> encryptionManagerProvider;

  private Provider<PickupCodeHasher> pickupCodeHasherProvider;

  private Provider<ObjectMapper> mapperProvider;

  private Provider<SimpleDateFormat> dateTimeFormatterProvider;

  private Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private Provider<HelixPackageMetadataDao> helixPackageMetadataDaoProvider;

  private Provider<AccessPointDao> accessPointDaoProvider;

  private Provider<HelixPackageDao> helixPackageDaoProvider;

  private Provider<HelixPackageProvider> helixPackageProvider;

  private Provider<HelixReturnItemDao> helixReturnItemDaoProvider;

  private Provider<HelixReturnPackageDao> helixReturnPackageDaoProvider;

  private Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  private Provider<AccessPointProvider> accessPointProvider;

  private Provider<HelixReturnContainerDao> helixReturnContainerDaoProvider;

  private Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  private Provider<StringHasher> stringHasherProvider;

  private Provider<ReturnHistoryEventDao> returnEventDaoProvider;

  private Provider<ReturnHistoryEventProvider> returnEventProvider;

  private Provider<AlertDao> alertDaoProvider;

  private Provider<InAppAlertProvider> inAppAlertProvider;

  private Provider<PackageIdentifierDao> packageIdentifierDaoProvider;

  private Provider<ZxingBarcodeDetector> zxingBarcodeDetectorFactoryProvider;

  private Provider<GoogleVisionBarcodeDetector> googleVisionBarcodeDetectorFactoryProvider;

  private Provider<List<HelixBarcodeDetector>> barcodeDetectorsFactoryProvider;

  private Provider<ForceUpdateConfigAdapter> forceUpdateAdapterProvider;

  private Provider<SurveyConfigAdapter> surveyConfigAdapterProvider;

  private Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  private Provider<HelixFeatureMetadataDao> helixFeatureMetadataDaoProvider;

  private Provider<HelixFeatureProvider> helixFeatureProvider;

  private Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider;

  private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider;

  private Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  private Provider<CommonValidator> commonValidatorProvider;

  private Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider;

  private Provider<ToneGenerator> toneGeneratorProvider;

  private Provider<CarrierDropOffCompletionStrategy> carrierDropOffCompletionStrategyProvider;

  private Provider<CustomerPickupCompletionStrategy> customerPickupCompletionStrategyProvider;

  private Provider<ManualCarrierPickupCompletionStrategy> manualCarrierPickupCompletionStrategyProvider;

  private Provider<CustomerReturnCompletionStrategy> customerReturnCompletionStrategyProvider;

  /**
   * Same type as getComputationThreadSchedulerProvider below; passing one where the other is
   * expected compiles without error.
   */
  private Provider<Scheduler> getMainThreadSchedulerProvider;

  private Provider<Scheduler> getComputationThreadSchedulerProvider;

  private Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;

  private Provider<DelegateIdentificationStrategy> delegateIdentificationStrategyProvider;

  private Provider<HistoryWorkflowDataSource> historyEventRetrievalStrategyProvider;

  private Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider;

  private Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  private Provider<WorkflowEngine> mainWorkflowEngineProvider;

  private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  private Provider<SurveyNotification> surveyMainActivityNotificationProvider;

  private Provider<PendingScanMainActivityNotification> pendingScanMainActivityNotificationProvider;

  private Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider;

  private Provider<NetworkStatusNotification> networkStatusNotificationProvider;

  /**
   * Same type as mainActivityNotificationManagerProvider; the two managers are told apart only by
   * the field they are read from.
   */
  private Provider<HelixActivityNotificationManager> locationInventoryActivityNotificationManagerProvider;

  private Provider<List<WorkflowItem>> workflowItemListProvider;

  private Provider<List<SubmenuItem>> driverPickupSubmenuItemListProvider;

  private Provider<List<Migration>> getMigrationsProvider;

  private Provider<String> appBuildVersionProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ConnectivityManager> providesConnectivityManagerProvider;

  private Provider<Boolean> isLogUploadDisabledProvider;

  private Provider<LogManagerWrapper> logManagerWrapperProvider;

  private Provider<MetricUtils> metricUtilsProvider;

  private Provider<Integer> millisecondsWaitLogManagerRestartProvider;

  private Provider<DBSnapshotLogger> dBSnapshotLoggerProvider;

  private Provider<List<SettingsItem>> settingItemListProvider;

  private Provider<List<SubmenuItem>> customerReturnSubmenuItemListProvider;

  private Provider<List<SubmenuItem>> carrierSelectionSubmenuItemListProvider;

  private Provider<SimpleModule> getSimpleModuleProvider;

  /**
   * This and the next two providers share the type Map<String, Integer>, so a wrong pick is not
   * caught at compile time.
   */
  private Provider<Map<String, Integer>> codeToPhoneNumberMapProvider;

  private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeMapProvider;

  private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeInAlpha2FormatMapProvider;

  private Provider<ErroneousFeedbackDisplay> erroneousFeedbackDisplayProvider;

  private Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private Provider<ErroneousFeedbackMessageBuilder> erroneousFeedbackMessageBuilderProvider;

  private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

  /**
   * Typed as the concrete factory class rather than Provider, as are the other factory-typed
   * fields below.
   */
  private WorkflowModule_AccessCodeOrTrackingIdFormatFactory accessCodeOrTrackingIdFormatProvider;

  private CameraModule cameraModule;

  private Provider<EventBus> eventBuilderProvider;

  private LastSyncTimeUtils_Factory lastSyncTimeUtilsProvider;

  private Provider<LegacyHandler> legacyHandlerProvider;

  private HelixModule_NumberOfProcessedEventsToLogFactory numberOfProcessedEventsToLogProvider;

  private WorkflowModule_PhoneNumberFormatFactory phoneNumberFormatProvider;

  private WorkflowModule_PickupCodeFormatFactory pickupCodeFormatProvider;

  private ScanExpiredPackageCompletionStrategy_Factory scanExpiredPackageCompletionStrategyProvider;

  /**
   * The eight WorkflowDataSource providers from here down share one type, so each must be read
   * through its own named field.
   */
  private Provider<WorkflowDataSource> workflowDataSourceCarrierDropOffProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCarrierPickupProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerPickupProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerReturnContainerProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerReturnItemProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerReturnProvider;

  private Provider<WorkflowDataSource> workflowDataSourceFeatureProvider;

  private Provider<WorkflowDataSource> workflowDataSourceScanExpiredPackagesProvider;

  private Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  /**
   * Builds a new LogManagerWatcher on every call, reading all four values from their providers at
   * call time. The arguments are positional: wrapper, metrics, the restart wait in milliseconds,
   * then the upload-disabled flag. Reordering the two metric-like values or the wait and flag
   * would change behavior without failing to compile, as long as the types still match.
   */
  private LogManagerWatcher getLogManagerWatcher() {
    return new LogManagerWatcher(
        logManagerWrapperProvider.get(),
        metricUtilsProvider.get(),
        millisecondsWaitLogManagerRestartProvider.get(),
        isLogUploadDisabledProvider.get());
  }

  /**
   * Returns a new instance on each call, backed by the SharedPreferences the provider yields at
   * that moment.
   */
  private LastSyncTimeUtils getLastSyncTimeUtils() {
    return new LastSyncTimeUtils(sharedPreferencesProvider.get());
  }

  /**
   * The instance is built through the factory and then passed through injectCountrySelectionUtil
   * before it is returned. Callers therefore never see an instance whose members are not yet
   * injected.
   */
  private CountrySelectionUtil getCountrySelectionUtil() {
    return injectCountrySelectionUtil(
        CountrySelectionUtil_Factory.newCountrySelectionUtil(sharedPreferencesProvider.get()));
  }

  /**
   * Camera parameters are recomputed from cameraModule and the current Context on every call;
   * nothing here caches the map.
   */
  private Map<String, String> getNamedMapOfStringAndString() {
    return CameraModule_ParametersFactory.proxyParameters(cameraModule, contextProvider.get());
  }

  /**
   * Each call fetches the detector list and builds a fresh parameter map, so two builders from
   * separate calls do not share that map.
   */
  private CameraSourceBuilder getCameraSourceBuilder() {
    return CameraModule_CameraSourceBuilderFactory.proxyCameraSourceBuilder(
        cameraModule, contextProvider.get(), barcodeDetectorsFactoryProvider.get(),getNamedMapOfStringAndString());
  }

  /**
   * Entry point for creating the component; the constructor is reachable only through the returned
   * Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  private DaggerHelixComponent(Builder builder) {
    // initialize runs before initialize2, and both run in the constructor, so every provider field
    // they set is in place before any getter on this component can be called.
    initialize(builder);
    initialize2(builder);
  }
}
