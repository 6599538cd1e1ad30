/*
 * Builds the app's object graph and fills the members of its screens, fragments, dialogs and
 * services from it. The static builder() collects five modules, insists on HelixModule, and the
 * constructor runs two passes that assign the root Provider fields in dependency order. Most
 * providers are wrapped in DoubleCheck, so nothing is created until the first get(), and later
 * calls return that same object. The private inject methods then write those objects into each
 * target, base class members first. Four inner subcomponents read the root's fields through the
 * enclosing instance. Activities receive the auth and remote builder providers, and each get() on
 * them starts a separate subcomponent.
 */
package com.amazon.helix.config;

import com.amazon.helix.generated.dao.PackageLocationHistoryEventDao;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffWithStowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffWithStowCompletionStrategy_Factory;
import com.amazon.helix.workflow.strategy.completion.workflows.PackageRestowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.PackageRestowCompletionStrategy_Factory;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.HelixApplication_MembersInjector;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.HelixLifecycleObserver_Factory;
import com.amazon.helix.auth.AuthService;
import com.amazon.helix.auth.AuthService_MembersInjector;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.auth.dagger.MAPModule;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesAtnResourceRetrieverFactory;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesDirectIdFactory;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesMAPAccountManagerFactory;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesTokenManagementFactory;
import com.amazon.helix.auth.dagger.SettingsModule;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesAeRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesAeRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesAuRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesAuRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesCaRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesCaRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesDeRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesDeRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesEsRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesEsRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesFrRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesFrRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesItRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesItRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesJpRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesJpRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesLwaClientIdFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesMxRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesMxRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesRegistrationOptionsMapFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesSaRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesSaRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesTrRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesTrRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesUkRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesUkRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesUsRegistrationOptionsFactory;
import com.amazon.helix.auth.dagger.SettingsModule_ProvidesUsRegistrationResourceOptionsFactory;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.auth.helpers.Deregister_MembersInjector;
import com.amazon.helix.auth.helpers.RegistrationOptions;
import com.amazon.helix.auth.helpers.TTLResourceRetriever;
import com.amazon.helix.auth.mapr5.AuthEventBusCallback;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor_Factory;
import com.amazon.helix.config.db.Migration;
import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger;
import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger_Factory;
import com.amazon.helix.config.diagnostics.logs.LogManagerWatcher;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.encryption.EncryptionManager;
import com.amazon.helix.config.secure.encryption.EncryptionManager_Factory;
import com.amazon.helix.config.secure.hashing.StringHasher;
import com.amazon.helix.config.secure.hashing.StringHasher_Factory;
import com.amazon.helix.config.secure.hashing.pickupcode.PickupCodeHasher;
import com.amazon.helix.config.secure.keystore.KeyStoreManager;
import com.amazon.helix.config.secure.salt.SaltManager;
import com.amazon.helix.config.secure.salt.SaltManager_Factory;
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
import com.amazon.helix.remote.HelixRemoteService;
import com.amazon.helix.remote.HelixRemoteService_MembersInjector;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper_Factory;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper_Factory;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper_Factory;
import com.amazon.helix.remote.client.dto.push.PackageEventMapper;
import com.amazon.helix.remote.client.dto.push.ReturnItemDropEventMapper;
import com.amazon.helix.remote.client.dto.push.ReturnItemSortEventMapper;
import com.amazon.helix.remote.client.dto.push.TaskEventMapper;
import com.amazon.helix.remote.client.metrics.HttpStatusMetricEmitter;
import com.amazon.helix.remote.client.metrics.HttpStatusMetricEmitter_Factory;
import com.amazon.helix.remote.client.metrics.RestMetricsInterceptor;
import com.amazon.helix.remote.client.metrics.RestMetricsInterceptor_Factory;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor_Factory;
import com.amazon.helix.remote.dagger.MainModule;
import com.amazon.helix.remote.dagger.MainModule_AlertPullerFactory;
import com.amazon.helix.remote.dagger.MainModule_AlertPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_AuthorizationPullerFactory;
import com.amazon.helix.remote.dagger.MainModule_DismissSurveyEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_OnboardsUserPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_PackageEventMapperFactory;
import com.amazon.helix.remote.dagger.MainModule_ProvidesLastTimeSyncFactory;
import com.amazon.helix.remote.dagger.MainModule_RemoteContactSupportOverCallFactory;
import com.amazon.helix.remote.dagger.MainModule_RemoteFeatureUpdatePullerFactory;
import com.amazon.helix.remote.dagger.MainModule_RemotePackageUpdatePullerFactory;
import com.amazon.helix.remote.dagger.MainModule_RemoteReturnUpdatePullerFactory;
import com.amazon.helix.remote.dagger.MainModule_RemoteTaskUpdatePullerFactory;
import com.amazon.helix.remote.dagger.MainModule_RestPackageEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_RestTaskEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_ReturnContainerCloseEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_ReturnContainerMissingEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_ReturnItemDropEventMapperFactory;
import com.amazon.helix.remote.dagger.MainModule_ReturnItemDropEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_ReturnItemSortEventMapperFactory;
import com.amazon.helix.remote.dagger.MainModule_ReturnItemSortEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_TaskEventMapperFactory;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.dagger.RestModule;
import com.amazon.helix.remote.dagger.RestModule_HttpLoggingInterceptorFactory;
import com.amazon.helix.remote.dagger.RestModule_JacksonRetrofitBuilderPullFactory;
import com.amazon.helix.remote.dagger.RestModule_JacksonRetrofitBuilderPushFactory;
import com.amazon.helix.remote.dagger.RestModule_OkHttpClientBuilderPullFactory;
import com.amazon.helix.remote.dagger.RestModule_OkHttpClientBuilderPushFactory;
import com.amazon.helix.remote.dagger.RestModule_ProvidesPackageSizingMappingFactory;
import com.amazon.helix.remote.dagger.RestModule_PullClientFactory;
import com.amazon.helix.remote.dagger.RestModule_PushClientFactory;
import com.amazon.helix.remote.dagger.RestModule_WarningFieldsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvideTaskEventPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesAeEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesAeResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesAuEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesAuResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesAuthorizeRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesCaEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesCaResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesConnectionTimeoutFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesContactSupportOverCallPusherRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesDeEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesDeResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesDismissSurveyRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesEndpointOptionsMapFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesEsEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesEsResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesFrEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesFrResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesItEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesItResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesJpEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesJpResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesMxEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesMxResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesOnboardRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullAlertRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullRestUrlForConfigurationFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullRestUrlForReturnContainersFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullRestUrlForReturnPackageByRmaIdFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullRestUrlForReturnPackagesFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPullTaskRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPushAlertRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPushEventTimestampFormatFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesReadTimeoutFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesRemoteDataReadyDefaultFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesReturnContainerCloseEventPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesReturnItemDropEventPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesReturnItemSortEventPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesSaEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesSaResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesSingleRetryOnInsertFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesSingleRetryOnRemoveFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesSingleRetryOnUpdateFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesTrEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesTrResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesUkEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesUkResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesUsEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesUsResourceEndpointOptionsFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesWriteTimeoutFactory;
import com.amazon.helix.remote.helpers.EndpointOptions;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.remote.network.HelixConnectivityManager_Factory;
import com.amazon.helix.remote.pull.AlertPullManager;
import com.amazon.helix.remote.pull.AlertPullManager_Factory;
import com.amazon.helix.remote.pull.AlertPuller;
import com.amazon.helix.remote.pull.AuthorizationPullManager;
import com.amazon.helix.remote.pull.AuthorizationPullManager_Factory;
import com.amazon.helix.remote.pull.AuthorizationPuller;
import com.amazon.helix.remote.pull.FeaturePullManager;
import com.amazon.helix.remote.pull.FeaturePullManager_Factory;
import com.amazon.helix.remote.pull.PackagePullManager;
import com.amazon.helix.remote.pull.PackagePullManager_Factory;
import com.amazon.helix.remote.pull.RemoteFeatureUpdatePuller;
import com.amazon.helix.remote.pull.RemotePackageUpdatePuller;
import com.amazon.helix.remote.pull.RemotePullManager;
import com.amazon.helix.remote.pull.RemotePullManager_Factory;
import com.amazon.helix.remote.pull.RemoteReturnUpdatePuller;
import com.amazon.helix.remote.pull.RemoteTaskUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller_Factory;
import com.amazon.helix.remote.pull.TaskPullManager;
import com.amazon.helix.remote.pull.TaskPullManager_Factory;
import com.amazon.helix.remote.pull.updates.FeatureUpdateManager_Factory;
import com.amazon.helix.remote.pull.updates.PackageInserter;
import com.amazon.helix.remote.pull.updates.PackageInserter_Factory;
import com.amazon.helix.remote.pull.updates.PackageRemover;
import com.amazon.helix.remote.pull.updates.PackageRemover_Factory;
import com.amazon.helix.remote.pull.updates.PackageUpdater;
import com.amazon.helix.remote.pull.updates.PackageUpdater_Factory;
import com.amazon.helix.remote.pull.updates.ReturnContainerUpdateManager_Factory;
import com.amazon.helix.remote.pull.updates.ReturnPackageUpdateManager_Factory;
import com.amazon.helix.remote.push.AlertPushManager;
import com.amazon.helix.remote.push.AlertPushManager_Factory;
import com.amazon.helix.remote.push.AlertPusher;
import com.amazon.helix.remote.push.ContactSupportManager;
import com.amazon.helix.remote.push.ContactSupportManager_Factory;
import com.amazon.helix.remote.push.EventPushManager;
import com.amazon.helix.remote.push.EventPushManager_Factory;
import com.amazon.helix.remote.push.OnboardUserManager;
import com.amazon.helix.remote.push.OnboardUserManager_Factory;
import com.amazon.helix.remote.push.OnboardUserPusher;
import com.amazon.helix.remote.push.PackageEventPusher;
import com.amazon.helix.remote.push.RemoteContactSupport;
import com.amazon.helix.remote.push.RemotePushManager;
import com.amazon.helix.remote.push.RemotePushManager_Factory;
import com.amazon.helix.remote.push.ReturnEventPushManager;
import com.amazon.helix.remote.push.ReturnEventPushManager_Factory;
import com.amazon.helix.remote.push.ReturnEventPusher;
import com.amazon.helix.remote.push.SurveyPushManager;
import com.amazon.helix.remote.push.SurveyPushManager_Factory;
import com.amazon.helix.remote.push.SurveyPusher;
import com.amazon.helix.remote.push.TaskEventPushManager;
import com.amazon.helix.remote.push.TaskEventPushManager_Factory;
import com.amazon.helix.remote.push.TaskEventPusher;
import com.amazon.helix.remote.setup.ApplicationSetupAndTeardown;
import com.amazon.helix.remote.setup.ApplicationSetupAndTeardown_Factory;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.remote.sync.RemotePullScheduler;
import com.amazon.helix.remote.sync.RemotePullScheduler_Factory;
import com.amazon.helix.remote.sync.RemotePushScheduler;
import com.amazon.helix.remote.sync.RemotePushScheduler_Factory;
import com.amazon.helix.remote.sync.RemoteReturnPackageByRmaIdPullScheduler;
import com.amazon.helix.remote.sync.RemoteReturnPackageByRmaIdPullScheduler_Factory;
import com.amazon.helix.scanner.camera.detector.GoogleVisionBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.HelixBarcodeDetector;
import com.amazon.helix.scanner.camera.detector.ZxingBarcodeDetector;
import com.amazon.helix.scanner.camera.google.CameraSourceBuilder;
import com.amazon.helix.ui.activity.DebugC2CSurvey;
import com.amazon.helix.ui.activity.DebugC2CSurvey_MembersInjector;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.activity.SurveyWebViewActivity;
import com.amazon.helix.ui.activity.SurveyWebViewActivity_MembersInjector;
import com.amazon.helix.ui.contact.support.ContactSupportActivity;
import com.amazon.helix.ui.contact.support.ContactSupportActivity_MembersInjector;
import com.amazon.helix.ui.detail.ContainerDetailsDialog;
import com.amazon.helix.ui.detail.ContainerDetailsDialog_MembersInjector;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.detail.PackageDetailsDialog_MembersInjector;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.events.emitter.EventEmitter_Factory;
import com.amazon.helix.ui.feedback.ErroneousFeedbackDisplay;
import com.amazon.helix.ui.feedback.ErroneousFeedbackHandler;
import com.amazon.helix.ui.feedback.ErroneousFeedbackMessageBuilder;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.legacy.LegacyHandler;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.main.MainActivity_MembersInjector;
import com.amazon.helix.ui.main.WorkflowItem;
import com.amazon.helix.ui.notification.NotificationActivity;
import com.amazon.helix.ui.notification.NotificationActivity_MembersInjector;
import com.amazon.helix.ui.notification.NotificationFragment;
import com.amazon.helix.ui.notification.NotificationFragment_MembersInjector;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity_MembersInjector;
import com.amazon.helix.ui.settings.SettingsActivity;
import com.amazon.helix.ui.settings.SettingsActivity_MembersInjector;
import com.amazon.helix.ui.settings.SettingsItem;
import com.amazon.helix.ui.store.status.LocationInventory;
import com.amazon.helix.ui.store.status.LocationInventoryActivity;
import com.amazon.helix.ui.store.status.LocationInventoryActivity_MembersInjector;
import com.amazon.helix.ui.store.status.LocationInventoryComponent;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_DetailDialogAdapterFactory;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_GetSkipListFactory;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_PresenterFactory;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_ViewFactory;
import com.amazon.helix.ui.store.status.dialog.DetailDialogAdapter;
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
import com.amazon.helix.ui.tutorial.TutorialActivity;
import com.amazon.helix.ui.tutorial.TutorialActivity_MembersInjector;
import com.amazon.helix.ui.util.CountrySelectionUtil;
import com.amazon.helix.ui.util.CountrySelectionUtil_Factory;
import com.amazon.helix.ui.util.CountrySelectionUtil_MembersInjector;
import com.amazon.helix.ui.util.LastSyncTimeUtils;
import com.amazon.helix.ui.util.LastSyncTimeUtils_Factory;
import com.amazon.helix.ui.workflow.AutoCarrierPickupActivity;
import com.amazon.helix.ui.workflow.AutoCarrierPickupActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CameraFragment;
import com.amazon.helix.ui.workflow.CameraFragment_MembersInjector;
import com.amazon.helix.ui.workflow.CarrierDropOffActivity;
import com.amazon.helix.ui.workflow.CarrierDropOffActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CloseReturnContainerActivity;
import com.amazon.helix.ui.workflow.CloseReturnContainerActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CreateReturnContainerActivity;
import com.amazon.helix.ui.workflow.CustomerPickupActivity;
import com.amazon.helix.ui.workflow.CustomerPickupActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CustomerReturnActivity;
import com.amazon.helix.ui.workflow.CustomerReturnActivity_MembersInjector;
import com.amazon.helix.ui.workflow.CustomerReturnAddToContainerActivity;
import com.amazon.helix.ui.workflow.CustomerReturnAddToContainerActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ManualCarrierPickupActivity;
import com.amazon.helix.ui.workflow.ManualCarrierPickupActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ScanExpiredPackagesActivity;
import com.amazon.helix.ui.workflow.ScanExpiredPackagesActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ReverseReturnPickupTaskActivity;
import com.amazon.helix.featureConfiguration.counterPlus.CounterPlusConfigAdapter;
import com.amazon.helix.featureConfiguration.irscanner.IRScannerConfigAdapter;
import com.amazon.helix.featureConfiguration.lockerPlusPFLF.LockerPlusPFLFConfigAdapter;
import com.amazon.helix.scanner.ir.ScanKeyProcessor;
import com.amazon.helix.scanner.ir.ScanManager;
import com.amazon.helix.ui.callbacks.HelixActivityLifeCycleCallbacks;
import com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity;
import com.amazon.helix.ui.submenu.CarrierDropOffSubmenuActivity_MembersInjector;
import com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity;
import com.amazon.helix.ui.workflow.AmazonCarrierDropOffActivity_MembersInjector;
import com.amazon.helix.ui.workflow.PackageInspectorActivity;
import com.amazon.helix.ui.workflow.PackageInspectorActivity_MembersInjector;
import com.amazon.helix.ui.workflow.PackageRestowActivity;
import com.amazon.helix.ui.workflow.PackageRestowActivity_MembersInjector;
import com.amazon.helix.workflow.strategy.retrieval.PackageInspectorRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.PackageInspectorRetrievalStrategy_Factory;
import com.amazon.helix.ui.workflow.ReverseReturnPickupTaskActivity_MembersInjector;
import com.amazon.helix.ui.workflow.ScanReturnItemActivity;
import com.amazon.helix.ui.workflow.ScanReturnItemActivity_MembersInjector;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.WorkflowActivity_MembersInjector;
import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment_MembersInjector;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierComponent;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule_ManualIdentifierLauncherViewFactory;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule_ManualIdentifierListProviderFactory;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.factory.WorkflowDelegateFactory;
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
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.amazon.helix.workflow.validation.CommonValidator_Factory;
import com.amazon.helix.workflow.validation.PickupCodeValidator;
import com.amazon.helix.workflow.validation.PickupCodeValidator_Factory;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.hash.HashFunction;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Implements HelixComponent by holding one Provider per binding. The constructor is private, so
 * instances come only from builder(). Several fields share a type (two Scheduler providers, two
 * HelixActivityNotificationManager providers, eight WorkflowDataSource providers, three
 * Map<String, Integer> providers, three List<SubmenuItem> providers), so swapping one for another
 * still compiles and only the field name tells them apart.
 *
 * Holds one provider per binding and wires them all in initialize. A provider wrapped in
 * DoubleCheck.provider creates its object lazily on the first get() and then returns that same
 * instance for the life of this component. The few providers left unwrapped create a new object on
 * every get().
 *
 * Dagger component that wires the app's shared objects. Providers wrapped in DoubleCheck hand out
 * one lazily created instance for the life of this component, so anything built here lives as long
 * as the component does.
 *
 * Holds one Provider per binding and fills each activity's injected members by hand. Every
 * Provider field must be assigned before any inject method runs; a null field fails with a
 * NullPointerException partway through, leaving the activity half-injected.
 *
 * Supplies the fields of each screen from the providers held below. Every inject method writes
 * into the instance it is given and returns that same instance, so callers may ignore the return
 * value.
 *
 * Component that fills the injected fields of the app's activities, fragments and dialogs from the
 * Provider fields below. Every inject method dereferences these providers, so all of them must be
 * assigned before any inject method runs.
 *
 * Top-level component. It holds the shared providers that the auth component and the activity
 * injectors read from.
 *
 * Root component. The inner builder and component classes are non-static, so they reach the
 * providers held here through the enclosing instance, and every subcomponent shares the same five
 * providers.
 *
 * Root of the object graph. The app-wide providers below are reached by the inner subcomponents
 * through DaggerHelixComponent.this. Because of that, every subcomponent built from one instance
 * of this class shares the same metrics, event bus, preferences and data providers.
 *
 * Root component that holds the shared providers the location inventory subcomponent reads through
 * DaggerHelixComponent.this.
 */
public final class DaggerHelixComponent implements HelixComponent {
  /**
   * Scoped, so every binding that takes a Context receives the one object HelixModule's factory
   * returns on the first get(). That covers the DAO session, the submenu lists, the phone maps and
   * every REST URL in each remote subcomponent.
   */
  private Provider<Context> contextProvider;

  /**
   * An anonymous, unscoped provider. Each get() returns a new AuthComponentBuilder, and each
   * build() on that builder gives a new AuthComponentImpl with its own scoped token and
   * registration objects. The root's bus, context and observer stay shared across all of them.
   */
  private Provider<AuthComponent.Builder> authComponentBuilderProvider;
  /**
   * Activities are handed this Provider itself, not a built component. Each get() makes a new
   * RemoteComponentBuilder, so the scoped pullers, pushers and HTTP clients live only as long as
   * the RemoteComponentImpl that one build() returns. Two builds therefore never share a
   * PushClient or a PullClient.
   */
  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  /**
   * Built from eventBuilderProvider, so it wraps the one scoped EventBus. The alert store, the
   * notifications, the validator, the legacy handler and the delegate factory take this emitter.
   * Others take the bus directly. Because both are scoped, both routes reach the same bus object.
   */
  private Provider<EventEmitter> eventEmitterProvider;

  /**
   * One scoped database session, opened from the context and the migration list. Every DAO field
   * in this class is drawn from it, so every store that reads or writes tables shares one session
   * for the component's life.
   */
  private Provider<DaoSession> daoSessionProvider;

  private Provider<TaskHistoryEventDao> taskHistoryEventDaoProvider;

  private Provider<TaskDao> taskDaoProvider;

  private Provider<TaskHistoryEventProvider> taskHistoryEventProvider;

  /**
   * One task store, shared by the pending-scan processor, the survey notification, the settings,
   * support, survey and debug screens, the remote task pull and survey push managers, and setup
   * and teardown.
   */
  private Provider<TaskProvider> taskProvider;

  /**
   * Built from the bus, the log manager wrapper and the context. The orchestrator activity and
   * every AuthService injected through any AuthComponentImpl receive this same observer object.
   */
  private Provider<HelixLifecycleObserver> helixLifecycleObserverProvider;

  private Provider<PackageHistoryEventDao> packageEventDaoProvider;

  /**
   * Package history store, built from the package history DAO, metrics and analytics. The
   * completion strategies, the history data source, the error handler, the snapshot logger, setup
   * and teardown and the remote event push manager all share this one store.
   */
  private Provider<PackageHistoryEventProvider> packageEventProvider;

  private Provider<HashFunction> hashFunctionProvider;

  /**
   * First link of the chain keyStoreManager, encryptionManager, saltStorageManager, saltManager,
   * pickupCodeHasher. The hasher cannot be built until each earlier link can be, so a failure in
   * the key store shows up wherever the hasher is first requested.
   */
  private Provider<KeyStoreManager> keyStoreManagerProvider;

  /**
   * One SharedPreferences object from HelixModule. The connectivity manager, salt storage, the
   * sync coordinator, the last-sync helpers, both Retrofit builders and many screens share it, so
   * a value written through one holder is read by all the others.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SaltStorageManager> saltStorageManagerProvider;

  /**
   * Built from salt storage and metrics. Besides the pickup code hasher, the remote
   * PackagePullManager also takes this same salt manager.
   */
  private Provider<SaltManager> saltManagerProvider;

  private Provider<EncryptionManager> encryptionManagerProvider;

  /**
   * Combines the scoped salt manager with the string hasher. The customer and carrier pickup data
   * sources, the manual carrier pickup retrieval, the error message builder and the error handler
   * all receive this one hasher.
   */
  private Provider<PickupCodeHasher> pickupCodeHasherProvider;

  /**
   * A Jackson ObjectMapper built with the SimpleModule from getSimpleModuleProvider. Salt storage
   * and both Retrofit builders in every remote subcomponent use this single mapper, so a
   * serializer registered in that module applies to all of them.
   */
  private Provider<ObjectMapper> mapperProvider;

  /**
   * One scoped SimpleDateFormat, handed to several workflow activities and to the location
   * inventory detail adapter. Because the instance is shared, a change to its pattern or time zone
   * through any holder changes it for all of them.
   */
  private Provider<SimpleDateFormat> dateTimeFormatterProvider;

  private Provider<PackageHistoryEventTransformer> packageHistoryEventTransformerProvider;

  private Provider<HelixPackageMetadataDao> helixPackageMetadataDaoProvider;

  private Provider<AccessPointDao> accessPointDaoProvider;

  private Provider<HelixPackageDao> helixPackageDaoProvider;

  /**
   * Central package store, built from the package, identifier and metadata DAOs plus metrics and
   * analytics. It reaches the data sources, completion strategies, notifications, legacy handler,
   * inspector retrieval and, in each remote subcomponent, the inserter, updater, remover and pull
   * manager.
   */
  private Provider<HelixPackageProvider> helixPackageProvider;

  private Provider<HelixReturnItemDao> helixReturnItemDaoProvider;

  private Provider<HelixReturnPackageDao> helixReturnPackageDaoProvider;

  /**
   * Return package store, built from the return package and return item DAOs. The return data
   * sources, the return completion strategy, the reverse pickup screen and the remote return
   * package update manager share it.
   */
  private Provider<HelixReturnPackageProvider> helixReturnPackageProvider;

  private Provider<AccessPointProvider> accessPointProvider;

  private Provider<HelixReturnContainerDao> helixReturnContainerDaoProvider;

  /**
   * Return container store. The container data source, the container retrieval strategy, the
   * manual pickup and return completion strategies, two return screens and the remote container
   * update manager all share this instance.
   */
  private Provider<HelixReturnContainerProvider> helixReturnContainerProvider;

  private Provider<StringHasher> stringHasherProvider;

  private Provider<ReturnHistoryEventDao> returnEventDaoProvider;

  private Provider<ReturnHistoryEventProvider> returnEventProvider;

  private Provider<AlertDao> alertDaoProvider;

  /**
   * Alert store, built from the alert DAO, the event emitter, metrics and Gson. MainActivity,
   * CarrierDropOffActivity, the alert pull and push managers and setup and teardown share this one
   * store.
   */
  private Provider<InAppAlertProvider> inAppAlertProvider;

  private Provider<PackageIdentifierDao> packageIdentifierDaoProvider;

  private Provider<ZxingBarcodeDetector> zxingBarcodeDetectorFactoryProvider;

  private Provider<GoogleVisionBarcodeDetector> googleVisionBarcodeDetectorFactoryProvider;

  /**
   * Scoped list that CameraModule assembles from the two detector providers above. Every workflow
   * screen, the camera fragment and each CameraSourceBuilder get the same list, and so the same
   * detector objects.
   */
  private Provider<List<HelixBarcodeDetector>> barcodeDetectorsFactoryProvider;

  private Provider<ForceUpdateConfigAdapter> forceUpdateAdapterProvider;

  private Provider<SurveyConfigAdapter> surveyConfigAdapterProvider;

  private Provider<PickupConfigAdapter> pickupConfigAdapterProvider;

  private Provider<HelixFeatureMetadataDao> helixFeatureMetadataDaoProvider;

  /**
   * Feature metadata store. The force-update, pickup, survey, return, counter-plus, locker and IR
   * scanner config adapters each read it. In each remote subcomponent, the feature pull manager's
   * update manager writes to it.
   */
  private Provider<HelixFeatureProvider> helixFeatureProvider;

  private Provider<HelixReturnConfigAdapter> helixReturnConfigAdapterProvider;

  /**
   * Built from the EventBus, Android's ConnectivityManager and SharedPreferences. It is handed to
   * the application, the workflow screens, settings, support and the notification fragment, so all
   * of them share one connectivity state.
   */
  private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider;

  /**
   * Built from SharedPreferences alone. AuthService, setup and teardown, and HelixRemoteService
   * receive this same coordinator, so they share one object even across separate auth and remote
   * subcomponents.
   */
  private Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  /**
   * Scoped, so when one inject method calls get() more than once, as injectMainActivity does at
   * the HelixActivity and MainActivity layers, each layer receives the same client.
   */
  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  private Provider<CommonValidator> commonValidatorProvider;

  private Provider<PendingScanTaskProcessor> pendingScanTaskProcessorProvider;

  /**
   * One ToneGenerator shared by every workflow screen injected here, rather than one per screen.
   */
  private Provider<ToneGenerator> toneGeneratorProvider;

  private Provider<CarrierDropOffCompletionStrategy> carrierDropOffCompletionStrategyProvider;

  private Provider<PackageLocationHistoryEventDao> packageLocationEventDaoProvider;

  private Provider<PackageLocationHistoryEventProvider> packageLocationHistoryEventProvider;

  private Provider<WorkflowDataSource> workflowDataSourcePackageInspectorProvider;

  /**
   * Holds a bare factory, unlike the DoubleCheck-wrapped carrier drop-off strategy. Each get()
   * builds a new strategy, and the same holds for the restow and scan-expired completion
   * strategies.
   */
  private Provider<CarrierDropOffWithStowCompletionStrategy> carrierDropOffWithStowCompletionStrategyProvider;

  private Provider<PackageRestowCompletionStrategy> packageRestowCompletionStrategyProvider;

  private Provider<CustomerPickupCompletionStrategy> customerPickupCompletionStrategyProvider;

  private Provider<ManualCarrierPickupCompletionStrategy> manualCarrierPickupCompletionStrategyProvider;

  private Provider<CustomerReturnCompletionStrategy> customerReturnCompletionStrategyProvider;

  private Provider<Scheduler> getMainThreadSchedulerProvider;

  private Provider<Scheduler> getComputationThreadSchedulerProvider;

  private Provider<CustomerReturnContainerRetrievalStrategy> customerReturnContainerRetrievalStrategyProvider;

  private Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;

  /**
   * Built from the package store, the package history, metrics and the delegate factory. It is the
   * only input of its type to the main workflow engine.
   */
  private Provider<DelegateIdentificationStrategy> delegateIdentificationStrategyProvider;

  private Provider<HistoryWorkflowDataSource> historyEventRetrievalStrategyProvider;

  private Provider<ManualCarrierPickupRetrievalStrategy> manualCarrierPickupRetrievalStrategyProvider;

  private Provider<PickupCodeValidator> pickupCodeValidatorProvider;

  /**
   * End of the chain workflowDelegateFactory, delegateIdentificationStrategy, mainWorkflowEngine.
   * Every workflow screen and AutoCarrierPickupActivity receive this one engine.
   */
  private Provider<WorkflowEngine> mainWorkflowEngineProvider;

  /**
   * Combines the expired-package, pending-scan, survey and network-status notifications. The
   * location inventory manager below has the same type but is built from the network-status
   * notification alone.
   */
  private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  private Provider<SurveyNotification> surveyMainActivityNotificationProvider;

  private Provider<PendingScanMainActivityNotification> pendingScanMainActivityNotificationProvider;

  private Provider<ExpiredPackageMainActivityNotification> expiredPackageMainActivityNotificationProvider;

  private Provider<NetworkStatusNotification> networkStatusNotificationProvider;

  /**
   * Receives only networkStatusNotificationProvider. Its network notification is therefore the
   * same scoped object that the main manager also holds.
   */
  private Provider<HelixActivityNotificationManager> locationInventoryActivityNotificationManagerProvider;

  /**
   * Scoped list built from the context. MainActivity is the only target shown that receives it.
   */
  private Provider<List<WorkflowItem>> workflowItemListProvider;

  /**
   * Scoped list from WorkflowModule, read only by DriverPickupSubmenuActivity. The customer return
   * and carrier selection submenus use the other two lists.
   */
  private Provider<List<SubmenuItem>> driverPickupSubmenuItemListProvider;

  /**
   * Holds a bare factory, as does the next field. Each injection of the carrier drop-off submenu
   * therefore builds new SubmenuItem objects from the context.
   */
  private Provider<SubmenuItem> amazonCarrierDropOffSubmenuItemProvider;

  private Provider<SubmenuItem> otherCarrierDropOffSubmenuItemProvider;

  private Provider<CounterPlusConfigAdapter> counterPlusAdapterProvider;

  private Provider<LockerPlusPFLFConfigAdapter> lockerPlusPFLFAdapterProvider;

  private Provider<IRScannerConfigAdapter> irScannerConfigAdapterProvider;

  /**
   * One ScanManager for the component. The scan key processor and the activity lifecycle callbacks
   * are both built from it, and the workflow screens receive it as well, so all of them act on the
   * same scanner object.
   */
  private Provider<ScanManager> provideScanManagerProvider;

  private Provider<ScanKeyProcessor> provideScanKeyProcessorProvider;

  private Provider<HelixActivityLifeCycleCallbacks> helixActivityLifeCycleCallbacksProvider;

  private Provider<PackageInspectorRetrievalStrategy> packageInspectorRetrievalStrategyProvider;

  /**
   * Scoped migration list that the DAO session takes when it is first opened.
   */
  private Provider<List<Migration>> getMigrationsProvider;

  /**
   * Scoped string from HelixModule. The remote feature puller takes it, so every remote
   * subcomponent sends the same value.
   */
  private Provider<String> appBuildVersionProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ConnectivityManager> providesConnectivityManagerProvider;

  /**
   * One of the four inputs to LogManagerWatcher, together with the wrapper, the metrics and the
   * restart wait below.
   */
  private Provider<Boolean> isLogUploadDisabledProvider;

  /**
   * Built from the bus and metrics. The application, MainActivity, the lifecycle observer and
   * every LogManagerWatcher share this one wrapper.
   */
  private Provider<LogManagerWrapper> logManagerWrapperProvider;

  /**
   * The most widely shared binding. Nearly every store, manager, puller and pusher takes it,
   * including those in all four subcomponents.
   */
  private Provider<MetricUtils> metricUtilsProvider;

  private Provider<Integer> millisecondsWaitLogManagerRestartProvider;

  /**
   * Built from the package store, the package history, the context and the bare
   * numberOfProcessedEvents factory. The remote PackagePullManager receives this one logger.
   */
  private Provider<DBSnapshotLogger> dBSnapshotLoggerProvider;

  /**
   * Scoped settings list from HelixModule, read only by SettingsActivity.
   */
  private Provider<List<SettingsItem>> settingItemListProvider;

  private Provider<List<SubmenuItem>> customerReturnSubmenuItemListProvider;

  private Provider<List<SubmenuItem>> carrierSelectionSubmenuItemListProvider;

  private Provider<SimpleModule> getSimpleModuleProvider;

  /**
   * Keyed by String with Integer values, from InContextHelpModule and the context.
   * SettingsActivity and CustomerReturnActivity take only this map. CountrySelectionUtil takes it
   * together with the next two maps.
   */
  private Provider<Map<String, Integer>> codeToPhoneNumberMapProvider;

  private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeMapProvider;

  private Provider<Map<String, Integer>> codeToPhoneNumberCountryCodeInAlpha2FormatMapProvider;

  /**
   * Display half of the error feedback. The handler below combines it with the message builder,
   * the package and history stores and the pickup code hasher.
   */
  private Provider<ErroneousFeedbackDisplay> erroneousFeedbackDisplayProvider;

  private Provider<ErroneousFeedbackHandler> erroneousFeedbackHandlerProvider;

  private Provider<ErroneousFeedbackMessageBuilder> erroneousFeedbackMessageBuilderProvider;
  /**
   * One help handler from InContextHelpModule, built with metrics. Almost every screen, dialog and
   * subcomponent shown here receives this same object.
   */
  private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

  /**
   * Typed as the concrete factory class rather than Provider, as are the other factory-typed
   * fields below.
   *
   * Typed as the concrete factory rather than Provider because the factory is assigned directly,
   * without DoubleCheck. Wrapping it in DoubleCheck would require changing this field's type to
   * Provider.
   */
  private WorkflowModule_AccessCodeOrTrackingIdFormatFactory accessCodeOrTrackingIdFormatProvider;

  /**
   * Stored at the end of initialize because getNamedMapOfStringAndString and
   * getCameraSourceBuilder call into it on each camera fragment injection. It is the same module
   * object the Builder held.
   */
  private CameraModule cameraModule;
  /**
   * Despite its name, this provider yields the EventBus itself, not a builder.
   *
   * Despite the field name, this supplies the EventBus itself.
   */
  private Provider<EventBus> eventBuilderProvider;
  /**
   * Bare factory, passed only to the network status notification. Each get() on it builds a new
   * LastSyncTimeUtils over the shared preferences, just as getLastSyncTimeUtils does for screens.
   */
  private LastSyncTimeUtils_Factory lastSyncTimeUtilsProvider;

  /**
   * Built from the package store, the context and the emitter. Only CustomerPickupActivity
   * receives it.
   */
  private Provider<LegacyHandler> legacyHandlerProvider;

  /**
   * Bare factory, so DBSnapshotLogger can ask HelixModule for the count again on each get()
   * instead of receiving a fixed number.
   */
  private HelixModule_NumberOfProcessedEventsToLogFactory numberOfProcessedEventsToLogProvider;

  /**
   * Bare factory built from the context. Only CommonValidator takes it, and that validator is what
   * ContactSupportActivity receives.
   */
  private WorkflowModule_PhoneNumberFormatFactory phoneNumberFormatProvider;

  /**
   * Bare factory. PickupCodeValidator takes it together with the access code or tracking id
   * format, and both are read from the context through WorkflowModule.
   */
  private WorkflowModule_PickupCodeFormatFactory pickupCodeFormatProvider;

  private ScanExpiredPackageCompletionStrategy_Factory scanExpiredPackageCompletionStrategyProvider;

  /**
   * All eight WorkflowDataSource fields, plus the package inspector one, feed
   * WorkflowDelegateFactory. Of these, only the customer and carrier pickup sources also take the
   * pickup code hasher.
   */
  private Provider<WorkflowDataSource> workflowDataSourceCarrierDropOffProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCarrierPickupProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerPickupProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerReturnContainerProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerReturnItemProvider;

  private Provider<WorkflowDataSource> workflowDataSourceCustomerReturnProvider;

  private Provider<WorkflowDataSource> workflowDataSourceFeatureProvider;

  private Provider<WorkflowDataSource> workflowDataSourceScanExpiredPackagesProvider;

  /**
   * Scoped, and built from the data sources and strategies above. The scan-expired, carrier
   * drop-off, customer and manual pickup, close container, inspector and restow screens share this
   * one factory.
   */
  private Provider<WorkflowDelegateFactory> workflowDelegateFactoryProvider;

  /**
   * Builds a new watcher on every call from four scoped values. Only injectHelixApplication calls
   * it, so one watcher is made per application injection, and the restart wait and the upload flag
   * are read at that moment.
   */
  private LogManagerWatcher getLogManagerWatcher() {
    return new LogManagerWatcher(
        logManagerWrapperProvider.get(),
        metricUtilsProvider.get(),
        millisecondsWaitLogManagerRestartProvider.get(),
        isLogUploadDisabledProvider.get());
  }

  /**
   * Unscoped: each call wraps the shared preferences in a new LastSyncTimeUtils. The inspector and
   * restow injectors receive it as a method reference, so each get() they make calls this method
   * again.
   */
  private LastSyncTimeUtils getLastSyncTimeUtils() {
    return new LastSyncTimeUtils(sharedPreferencesProvider.get());
  }

  /**
   * Two steps: the factory's static constructor takes the preferences, then
   * injectCountrySelectionUtil fills the three country maps. The maps are scoped, so every
   * CountrySelectionUtil made here shares the same three map objects.
   */
  private CountrySelectionUtil getCountrySelectionUtil() {
    return injectCountrySelectionUtil(
        CountrySelectionUtil_Factory.newCountrySelectionUtil(sharedPreferencesProvider.get()));
  }

  /**
   * Asks CameraModule for the parameter map on every call. getCameraSourceBuilder calls it once
   * per builder, so the map is never cached here.
   */
  private Map<String, String> getNamedMapOfStringAndString() {
    return CameraModule_ParametersFactory.proxyParameters(cameraModule, contextProvider.get());
  }

  /**
   * Builds a new CameraSourceBuilder for each CameraFragment injection from the context, the
   * shared detector list and a freshly built parameter map. The detectors inside it are the same
   * objects the fragment also receives directly.
   */
  private CameraSourceBuilder getCameraSourceBuilder() {
    return CameraModule_CameraSourceBuilderFactory.proxyCameraSourceBuilder(
        cameraModule, contextProvider.get(), barcodeDetectorsFactoryProvider.get(),getNamedMapOfStringAndString());
  }

  /**
   * The only way to obtain this class, since the constructor is private. HelixModule must be set
   * before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two passes run in this order because initialize2 reads fields that initialize assigns,
   * such as networkStatusNotificationProvider, helixPackageProvider and helixFeatureProvider.
   * Running initialize2 first would pass null providers to those factories, and the error would
   * only appear on a later get().
   */
  private DaggerHelixComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

    /**
     * Assigns root providers in dependency order. Each create call keeps the Provider objects it
     * is given at that moment, so a field must be assigned before any line that passes it. Nothing
     * is built here, because DoubleCheck defers creation until the first get(), usually inside an
     * inject call.
     */
    private void initialize(final Builder builder) {
        // The bus comes first because the log manager wrapper, the connectivity manager, the
        // emitter, the lifecycle observer, the delegate factory and the workflow engine all take
        // it.
        this.eventBuilderProvider = DoubleCheck.provider(HelixModule_EventBuilderFactory.create(builder.helixModule));
        this.metricUtilsProvider = DoubleCheck.provider(HelixModule_MetricUtilsFactory.create(builder.helixModule));
        // Needs both eventBuilderProvider and metricUtilsProvider already assigned, which is why
        // those two lines come before it.
        this.logManagerWrapperProvider = DoubleCheck.provider(HelixModule_LogManagerWrapperFactory.create(builder.helixModule, this.eventBuilderProvider, this.metricUtilsProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(HelixModule_SharedPreferencesFactory.create(builder.helixModule));
        this.contextProvider =DoubleCheck.provider(HelixModule_ContextFactory.create(builder.helixModule));
        this.getMigrationsProvider = DoubleCheck.provider(HelixModule_GetMigrationsFactory.create(builder.helixModule));
        // The session takes the context and the migration list assigned just above. Every DAO line
        // below draws from this session, so these three lines must come before all of them.
        this.daoSessionProvider = DoubleCheck.provider(WorkflowModule_DaoSessionFactory.create(builder.workflowModule, this.contextProvider, this.getMigrationsProvider));
        this.providesConnectivityManagerProvider = DoubleCheck.provider(HelixModule_ProvidesConnectivityManagerFactory.create(builder.helixModule, this.contextProvider));
        // Needs the bus, Android's ConnectivityManager from the previous line, and the
        // preferences. All three are assigned above.
        this.helixConnectivityManagerProvider = DoubleCheck.provider(HelixConnectivityManager_Factory.create(this.eventBuilderProvider, this.providesConnectivityManagerProvider, this.sharedPreferencesProvider));
        this.millisecondsWaitLogManagerRestartProvider = DoubleCheck.provider(HelixModule_MillisecondsWaitLogManagerRestartFactory.create(builder.helixModule));
        this.isLogUploadDisabledProvider = DoubleCheck.provider(HelixModule_IsLogUploadDisabledFactory.create(builder.helixModule));
        this.getSimpleModuleProvider = DoubleCheck.provider(HelixModule_GetSimpleModuleFactory.create(builder.helixModule));
        // The mapper is built from the simple module on the line before, so serializers added
        // there take effect in every consumer of the mapper.
        this.mapperProvider = DoubleCheck.provider(HelixModule_MapperFactory.create(builder.helixModule, this.getSimpleModuleProvider));
        // Key store, encryption, then salt storage: salt storage takes the encryption manager, and
        // the encryption manager takes the key store manager. Salt storage also needs the mapper
        // and the preferences, which are already set.
        this.keyStoreManagerProvider = DoubleCheck.provider(HelixModule_KeyStoreManagerFactory.create(builder.helixModule, this.contextProvider, this.metricUtilsProvider));
        this.encryptionManagerProvider = DoubleCheck.provider(EncryptionManager_Factory.create(this.metricUtilsProvider, this.keyStoreManagerProvider));
        this.saltStorageManagerProvider = DoubleCheck.provider(HelixModule_SaltStorageManagerFactory.create(builder.helixModule, this.mapperProvider, this.sharedPreferencesProvider, this.metricUtilsProvider, this.encryptionManagerProvider));
        // Left unwrapped on purpose of behaviour: each get() returns a new RemoteComponentBuilder,
        // and each build() creates a RemoteComponentImpl with its own scoped clients. Being inner
        // classes, those components still read the root's shared providers.
        this.remoteComponentBuilderProvider = new Provider<RemoteComponent.Builder>() {
            @Override
            public RemoteComponent.Builder get() {
                return new RemoteComponentBuilder();
            }
        };
        // Same unscoped pattern for auth. A new AuthComponentBuilder on each get() means token
        // management and the registration options are scoped to each AuthComponentImpl, not to the
        // root.
        this.authComponentBuilderProvider = new Provider<AuthComponent.Builder>() {
            @Override
            public AuthComponent.Builder get() {
                return new AuthComponentBuilder();
            }
        };
        this.analyticsClientProvider = DoubleCheck.provider(HelixModule_AnalyticsClientFactory.create(builder.helixModule));
        // Scoped list built from the context. MainActivity is its only shown consumer.
        this.workflowItemListProvider = DoubleCheck.provider(WorkflowModule_WorkflowItemListFactory.create(builder.workflowModule, this.contextProvider));
        this.InContextHelpHandlerProvider = DoubleCheck.provider(InContextHelpModule_InContextHelpHandlerFactory.create(builder.inContextHelpModule, this.metricUtilsProvider));
        this.alertDaoProvider = DoubleCheck.provider(WorkflowModule_AlertDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.eventEmitterProvider = DoubleCheck.provider(EventEmitter_Factory.create(this.eventBuilderProvider));
        this.gsonProvider = DoubleCheck.provider(HelixModule_GsonFactory.create());
        // The alert store takes the alert DAO, the emitter and Gson, so those three lines must
        // come before this one.
        this.inAppAlertProvider = DoubleCheck.provider(WorkflowModule_InAppAlertProviderFactory.create(builder.workflowModule, this.alertDaoProvider, this.eventEmitterProvider, this.metricUtilsProvider, this.gsonProvider));
        this.helixFeatureMetadataDaoProvider = DoubleCheck.provider(WorkflowModule_HelixFeatureMetadataDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixFeatureProvider = DoubleCheck.provider(WorkflowModule_HelixFeatureProviderFactory.create(builder.workflowModule, this.helixFeatureMetadataDaoProvider, this.metricUtilsProvider));
        // The config adapters share one recipe: the feature store, Gson and metrics. The return,
        // pickup and survey adapters below, and the three adapters in initialize2, follow the same
        // shape.
        this.forceUpdateAdapterProvider = DoubleCheck.provider(HelixModule_ForceUpdateAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        this.helixPackageDaoProvider = DoubleCheck.provider(WorkflowModule_HelixPackageDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.packageIdentifierDaoProvider = DoubleCheck.provider(WorkflowModule_PackageIdentifierDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixPackageMetadataDaoProvider = DoubleCheck.provider(WorkflowModule_HelixPackageMetadataDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixPackageProvider = DoubleCheck.provider(WorkflowModule_HelixPackageProviderFactory.create(builder.workflowModule, this.helixPackageDaoProvider, this.metricUtilsProvider, this.packageIdentifierDaoProvider, this.helixPackageMetadataDaoProvider, this.analyticsClientProvider));
        this.helixReturnConfigAdapterProvider = DoubleCheck.provider(HelixModule_HelixReturnConfigAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        // Wraps the return config adapter, which is why that adapter is assigned on the line
        // directly before.
        this.customerReturnFeatureRetrievalStrategyProvider = DoubleCheck.provider(CustomerReturnFeatureRetrievalStrategy_Factory.create(this.helixReturnConfigAdapterProvider));
        this.pickupConfigAdapterProvider = DoubleCheck.provider(HelixModule_PickupConfigAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        // Takes the package store, the preferences, analytics, the pickup config adapter and the
        // emitter. ScanExpiredPackagesActivity receives this same scoped notification on its own.
        this.expiredPackageMainActivityNotificationProvider = DoubleCheck.provider(WorkflowModule_ExpiredPackageMainActivityNotificationFactory.create(builder.workflowModule, this.helixPackageProvider, this.sharedPreferencesProvider, this.analyticsClientProvider, this.pickupConfigAdapterProvider, this.eventEmitterProvider));
        this.taskDaoProvider = DoubleCheck.provider(WorkflowModule_TaskDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.taskProvider = DoubleCheck.provider(WorkflowModule_TaskProviderFactory.create(builder.workflowModule, this.taskDaoProvider, this.metricUtilsProvider, this.gsonProvider));
        this.taskHistoryEventDaoProvider = DoubleCheck.provider(WorkflowModule_TaskHistoryEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.taskHistoryEventProvider = DoubleCheck.provider(WorkflowModule_TaskHistoryEventProviderFactory.create(builder.workflowModule, this.taskHistoryEventDaoProvider, this.metricUtilsProvider));
        // The processor needs the task store, the task history store and the package store, so the
        // task lines come right before it.
        this.pendingScanTaskProcessorProvider = DoubleCheck.provider(WorkflowModule_PendingScanTaskProcessorFactory.create(builder.workflowModule, this.taskProvider, this.taskHistoryEventProvider, this.helixPackageProvider));
        this.pendingScanMainActivityNotificationProvider = DoubleCheck.provider(WorkflowModule_PendingScanMainActivityNotificationFactory.create(builder.workflowModule, this.analyticsClientProvider, this.sharedPreferencesProvider, this.pickupConfigAdapterProvider, this.pendingScanTaskProcessorProvider, this.eventEmitterProvider));
        this.surveyConfigAdapterProvider = DoubleCheck.provider(HelixModule_SurveyConfigAdapterFactory.create(builder.helixModule, this.helixFeatureProvider, this.gsonProvider, this.metricUtilsProvider));
        this.surveyMainActivityNotificationProvider = DoubleCheck.provider(WorkflowModule_SurveyMainActivityNotificationFactory.create(builder.workflowModule, this.analyticsClientProvider, this.taskProvider, this.surveyConfigAdapterProvider));
        // Assigned as a bare factory rather than wrapped, so LastSyncTimeUtils stays unscoped. The
        // network notification on the next line receives the factory itself.
        this.lastSyncTimeUtilsProvider = LastSyncTimeUtils_Factory.create(this.sharedPreferencesProvider);
        this.networkStatusNotificationProvider = DoubleCheck.provider(WorkflowModule_NetworkStatusNotificationFactory.create(builder.workflowModule, this.analyticsClientProvider, this.lastSyncTimeUtilsProvider));
        // Takes its four notifications in the order expired-package, pending-scan, survey,
        // network-status. All four are scoped, so the objects it gets are the same ones
        // CarrierDropOffActivity and ScanExpiredPackagesActivity receive directly.
        this.mainActivityNotificationManagerProvider = DoubleCheck.provider(WorkflowModule_MainActivityNotificationManagerFactory.create(builder.workflowModule, this.expiredPackageMainActivityNotificationProvider, this.pendingScanMainActivityNotificationProvider, this.surveyMainActivityNotificationProvider, this.networkStatusNotificationProvider));
        this.packageEventDaoProvider = DoubleCheck.provider(WorkflowModule_PackageEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.packageEventProvider = DoubleCheck.provider(WorkflowModule_PackageEventProviderFactory.create(builder.workflowModule, this.packageEventDaoProvider, this.metricUtilsProvider, this.analyticsClientProvider));
        // Salt manager, hash function, string hasher and pickup code hasher are built in this
        // order, each taking the field assigned just before it.
        this.saltManagerProvider = DoubleCheck.provider(SaltManager_Factory.create(this.saltStorageManagerProvider, this.metricUtilsProvider));
        this.hashFunctionProvider = DoubleCheck.provider(HelixModule_HashFunctionFactory.create(builder.helixModule));
        this.stringHasherProvider = DoubleCheck.provider(StringHasher_Factory.create(this.hashFunctionProvider));
        this.pickupCodeHasherProvider = DoubleCheck.provider(HelixModule_PickupCodeHasherFactory.create(builder.helixModule, this.saltManagerProvider, this.stringHasherProvider));
        // Customer and carrier pickup data sources need the pickup code hasher. The two after them
        // need only the package store.
        this.workflowDataSourceCustomerPickupProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerPickupFactory.create(builder.workflowModule, this.helixPackageProvider, this.pickupCodeHasherProvider));
        this.workflowDataSourceCarrierPickupProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCarrierPickupFactory.create(builder.workflowModule, this.helixPackageProvider, this.pickupCodeHasherProvider));
        this.workflowDataSourceCarrierDropOffProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCarrierDropOffFactory.create(builder.workflowModule, this.helixPackageProvider));
        this.workflowDataSourceScanExpiredPackagesProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceScanExpiredPackagesFactory.create(builder.workflowModule, this.helixPackageProvider));
        this.helixReturnPackageDaoProvider = DoubleCheck.provider(WorkflowModule_HelixReturnPackageDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixReturnItemDaoProvider = DoubleCheck.provider(WorkflowModule_HelixReturnItemDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        // The return package store takes both the return package DAO and the return item DAO,
        // assigned on the two lines above.
        this.helixReturnPackageProvider = DoubleCheck.provider(WorkflowModule_HelixReturnPackageProviderFactory.create(builder.workflowModule, this.helixReturnPackageDaoProvider, this.helixReturnItemDaoProvider, this.metricUtilsProvider));
        this.workflowDataSourceCustomerReturnProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerReturnFactory.create(builder.workflowModule, this.helixReturnPackageProvider));
        this.helixReturnContainerDaoProvider = DoubleCheck.provider(WorkflowModule_HelixReturnContainerDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.helixReturnContainerProvider = DoubleCheck.provider(WorkflowModule_HelixReturnContainerProviderFactory.create(builder.workflowModule, this.helixReturnContainerDaoProvider, this.metricUtilsProvider));
        this.workflowDataSourceCustomerReturnContainerProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerReturnContainerFactory.create(builder.workflowModule, this.helixReturnContainerProvider));
        this.workflowDataSourceCustomerReturnItemProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceCustomerReturnItemFactory.create(builder.workflowModule, this.helixReturnPackageProvider));
        // Built from the return config adapter, not from a store, so this data source reflects the
        // feature configuration.
        this.workflowDataSourceFeatureProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourceFeatureFactory.create(builder.workflowModule, this.helixReturnConfigAdapterProvider));
        this.packageHistoryEventTransformerProvider = DoubleCheck.provider(WorkflowModule_PackageHistoryEventTransformerFactory.create(builder.workflowModule));
        // The carrier drop-off, customer pickup and manual carrier pickup strategies take the same
        // five inputs. The manual one also takes the return container store.
        this.carrierDropOffCompletionStrategyProvider = DoubleCheck.provider(CarrierDropOffCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider));
        this.customerPickupCompletionStrategyProvider = DoubleCheck.provider(CustomerPickupCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider));
        this.manualCarrierPickupCompletionStrategyProvider = DoubleCheck.provider(ManualCarrierPickupCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider, this.helixReturnContainerProvider));
        this.returnEventDaoProvider = DoubleCheck.provider(WorkflowModule_ReturnEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.returnEventProvider = DoubleCheck.provider(WorkflowModule_ReturnEventProviderFactory.create(builder.workflowModule, this.returnEventDaoProvider, this.metricUtilsProvider));
        // Built from the return package, return container and return history stores plus
        // analytics, so the return history lines just above must come first.
        this.customerReturnCompletionStrategyProvider = DoubleCheck.provider(CustomerReturnCompletionStrategy_Factory.create(this.helixReturnPackageProvider, this.helixReturnContainerProvider, this.returnEventProvider, this.analyticsClientProvider));
        // The history data source wraps only the package history store. Several screens and the
        // location inventory detail adapter read it.
        this.historyEventRetrievalStrategyProvider = DoubleCheck.provider(WorkflowModule_HistoryEventRetrievalStrategyFactory.create(builder.workflowModule, this.packageEventProvider));
        // Bare factory: each get() builds a new ScanExpiredPackageCompletionStrategy from the
        // scoped stores, and WorkflowDelegateFactory receives the factory itself.
        this.scanExpiredPackageCompletionStrategyProvider = ScanExpiredPackageCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider);
        this.packageLocationEventDaoProvider = DoubleCheck.provider(WorkflowModule_PackageLocationEventDaoFactory.create(builder.workflowModule, this.daoSessionProvider));
        this.packageLocationHistoryEventProvider = DoubleCheck.provider(WorkflowModule_PackageLocationHistoryEventProviderFactory.create(builder.workflowModule, this.packageLocationEventDaoProvider, this.metricUtilsProvider));
        this.workflowDataSourcePackageInspectorProvider = DoubleCheck.provider(WorkflowModule_WorkflowDataSourcePackageInspectorFactory.create(builder.workflowModule, this.helixPackageProvider, this.packageEventProvider));
        // Stow and restow strategies are bare factories that need the package location history
        // store. That store is assigned two lines above.
        this.carrierDropOffWithStowCompletionStrategyProvider = CarrierDropOffWithStowCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageLocationHistoryEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider);
        this.packageRestowCompletionStrategyProvider = PackageRestowCompletionStrategy_Factory.create(this.helixPackageProvider, this.packageEventProvider, this.packageLocationHistoryEventProvider, this.packageHistoryEventTransformerProvider, this.metricUtilsProvider, this.analyticsClientProvider);
        // Twenty-one positional arguments matching WorkflowDelegateFactory's constructor. The
        // package inspector data source comes fifteenth, after the scan-expired strategy, not with
        // the other eight sources. Many arguments share a type, so a misplaced one still compiles.
        this.workflowDelegateFactoryProvider = DoubleCheck.provider(WorkflowDelegateFactory_Factory.create(this.workflowDataSourceCustomerPickupProvider, this.workflowDataSourceCarrierPickupProvider, this.workflowDataSourceCarrierDropOffProvider, this.workflowDataSourceScanExpiredPackagesProvider, this.workflowDataSourceCustomerReturnProvider, this.workflowDataSourceCustomerReturnContainerProvider, this.workflowDataSourceCustomerReturnItemProvider, this.workflowDataSourceFeatureProvider, this.carrierDropOffCompletionStrategyProvider, this.customerPickupCompletionStrategyProvider, this.manualCarrierPickupCompletionStrategyProvider, this.customerReturnCompletionStrategyProvider, this.historyEventRetrievalStrategyProvider, this.scanExpiredPackageCompletionStrategyProvider, this.workflowDataSourcePackageInspectorProvider, this.carrierDropOffWithStowCompletionStrategyProvider, this.packageRestowCompletionStrategyProvider, this.eventEmitterProvider, this.metricUtilsProvider, this.analyticsClientProvider, this.eventBuilderProvider));
        // The identification strategy needs the delegate factory from the line above, and the
        // engine on the next line needs this strategy.
        this.delegateIdentificationStrategyProvider = DoubleCheck.provider(WorkflowModule_DelegateIdentificationStrategyFactory.create(builder.workflowModule, this.helixPackageProvider, this.packageEventProvider, this.metricUtilsProvider, this.workflowDelegateFactoryProvider));
        this.mainWorkflowEngineProvider = DoubleCheck.provider(WorkflowModule_MainWorkflowEngineFactory.create(builder.workflowModule, this.delegateIdentificationStrategyProvider, this.metricUtilsProvider, this.eventBuilderProvider));
        this.erroneousFeedbackDisplayProvider = DoubleCheck.provider(ErrorModule_ErroneousFeedbackDisplayFactory.create(builder.errorModule));
        this.erroneousFeedbackMessageBuilderProvider = DoubleCheck.provider(ErrorModule_ErroneousFeedbackMessageBuilderFactory.create(builder.errorModule, this.contextProvider, this.metricUtilsProvider, this.pickupCodeHasherProvider));
        // The handler takes the display and message builder assigned just before, plus the package
        // and history stores and the pickup code hasher.
        this.erroneousFeedbackHandlerProvider = DoubleCheck.provider(ErrorModule_ErroneousFeedbackHandlerFactory.create(builder.errorModule, this.helixPackageProvider, this.packageEventProvider, this.erroneousFeedbackDisplayProvider, this.erroneousFeedbackMessageBuilderProvider, this.pickupCodeHasherProvider));
        this.toneGeneratorProvider = DoubleCheck.provider(HelixModule_ToneGeneratorFactory.create(builder.helixModule));
        this.pickupCodeFormatProvider = WorkflowModule_PickupCodeFormatFactory.create(builder.workflowModule, this.contextProvider);
        this.accessCodeOrTrackingIdFormatProvider = WorkflowModule_AccessCodeOrTrackingIdFormatFactory.create(builder.workflowModule, this.contextProvider);
        // The validator takes the two bare format factories assigned above, so it can read both
        // formats from the context through WorkflowModule.
        this.pickupCodeValidatorProvider = DoubleCheck.provider(PickupCodeValidator_Factory.create(this.metricUtilsProvider, this.eventEmitterProvider, this.pickupCodeFormatProvider, this.accessCodeOrTrackingIdFormatProvider, this.analyticsClientProvider));
        this.googleVisionBarcodeDetectorFactoryProvider = DoubleCheck.provider(CameraModule_GoogleVisionBarcodeDetectorFactoryFactory.create(builder.cameraModule, this.contextProvider));
        this.zxingBarcodeDetectorFactoryProvider = DoubleCheck.provider(CameraModule_ZxingBarcodeDetectorFactoryFactory.create(builder.cameraModule));
        // The list takes both detector providers, so it must come after the Google Vision and
        // ZXing detector lines.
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
        this.helixLifecycleObserverProvider = DoubleCheck.provider(HelixLifecycleObserver_Factory.create(this.eventBuilderProvider, this.logManagerWrapperProvider, this.contextProvider));
        this.cameraModule = builder.cameraModule;
    }

  /**
   * Second pass. It reads fields from initialize such as contextProvider, helixPackageProvider,
   * packageEventProvider, helixFeatureProvider, gsonProvider and
   * networkStatusNotificationProvider, so it must run after initialize.
   */
  private void initialize2(final Builder builder) {
    this.customerReturnSubmenuItemListProvider = DoubleCheck.provider(WorkflowModule_CustomerReturnSubmenuItemListFactory.create(builder.workflowModule, contextProvider));
    this.driverPickupSubmenuItemListProvider = DoubleCheck.provider(WorkflowModule_DriverPickupSubmenuItemListFactory.create(builder.workflowModule, contextProvider));
    this.carrierSelectionSubmenuItemListProvider = DoubleCheck.provider(WorkflowModule_CarrierSelectionSubmenuItemListFactory.create(builder.workflowModule, contextProvider));
    // Bare factory; CommonValidator on the next line receives it as a Provider.
    this.phoneNumberFormatProvider = WorkflowModule_PhoneNumberFormatFactory.create(builder.workflowModule, contextProvider);
    this.commonValidatorProvider = DoubleCheck.provider(CommonValidator_Factory.create(phoneNumberFormatProvider));
    this.locationInventoryActivityNotificationManagerProvider = DoubleCheck.provider(WorkflowModule_LocationInventoryActivityNotificationManagerFactory.create(builder.workflowModule, networkStatusNotificationProvider));
    // One interceptor for the whole root. Both OkHttp client builders in every remote subcomponent
    // are given this same object.
    this.deviceMetadataInterceptorProvider = DoubleCheck.provider(DeviceMetadataInterceptor_Factory.create());
    this.numberOfProcessedEventsToLogProvider = HelixModule_NumberOfProcessedEventsToLogFactory.create(builder.helixModule);
    // The snapshot logger takes the bare event-count factory from the line above, along with the
    // package store, the package history and the context.
    this.dBSnapshotLoggerProvider = DoubleCheck.provider(DBSnapshotLogger_Factory.create(helixPackageProvider, packageEventProvider, contextProvider, numberOfProcessedEventsToLogProvider));
    this.accessPointDaoProvider = DoubleCheck.provider(WorkflowModule_AccessPointDaoFactory.create(builder.workflowModule, daoSessionProvider));
    // Built from the access point DAO assigned on the line before. The remote PackagePullManager
    // and setup and teardown share it.
    this.accessPointProvider = DoubleCheck.provider(WorkflowModule_AccessPointProviderFactory.create(builder.workflowModule, accessPointDaoProvider, metricUtilsProvider, analyticsClientProvider));
    this.appBuildVersionProvider = DoubleCheck.provider(HelixModule_AppBuildVersionFactory.create(builder.helixModule));
    // Built from the preferences alone. AuthService, setup and teardown, and HelixRemoteService
    // all share it.
    this.remoteDataSyncCoordinatorProvider = DoubleCheck.provider(HelixModule_RemoteDataSyncCoordinatorFactory.create(builder.helixModule, sharedPreferencesProvider));
    this.amazonCarrierDropOffSubmenuItemProvider = WorkflowModule_AmazonCarrierDropOffSubmenuItemFactory.create(builder.workflowModule, contextProvider);
    this.otherCarrierDropOffSubmenuItemProvider = WorkflowModule_OtherCarrierDropOffSubmenuItemFactory.create(builder.workflowModule, contextProvider);
    // Three more adapters built on the feature-store recipe. The workflow layer, the inspector and
    // restow injectors, and the carrier drop-off submenu read them.
    this.counterPlusAdapterProvider = DoubleCheck.provider(HelixModule_CounterPlusAdapterFactory.create(builder.helixModule, helixFeatureProvider, gsonProvider, metricUtilsProvider));
    this.lockerPlusPFLFAdapterProvider = DoubleCheck.provider(HelixModule_LockerPlusPFLFAdapterFactory.create(builder.helixModule, helixFeatureProvider, gsonProvider, metricUtilsProvider));
    this.irScannerConfigAdapterProvider = DoubleCheck.provider(HelixModule_IrScannerConfigAdapterFactory.create(builder.helixModule, helixFeatureProvider, gsonProvider, metricUtilsProvider));
    this.provideScanManagerProvider = DoubleCheck.provider(HelixModule_ProvideScanManagerFactory.create(builder.helixModule, contextProvider));
    // Both the key processor and the lifecycle callbacks on the next line are built from the scan
    // manager assigned just above.
    this.provideScanKeyProcessorProvider = DoubleCheck.provider(HelixModule_ProvideScanKeyProcessorFactory.create(builder.helixModule, provideScanManagerProvider));
    this.helixActivityLifeCycleCallbacksProvider = DoubleCheck.provider(HelixModule_HelixActivityLifeCycleCallbacksFactory.create(builder.helixModule, provideScanManagerProvider));
    // Takes the package store and the package history. Only the package inspector injector
    // receives it.
    this.packageInspectorRetrievalStrategyProvider = DoubleCheck.provider(PackageInspectorRetrievalStrategy_Factory.create(helixPackageProvider, packageEventProvider));
  }

  /**
   * Each public inject method hands off to a private method that returns the instance. The
   * returned value is dropped, because the target is filled in place.
   */
  @Override
  public void inject(HelixApplication helixApplication) {
    injectHelixApplication(helixApplication);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ScanExpiredPackagesActivity scanExpiredPackagesActivity) {
    injectScanExpiredPackagesActivity(scanExpiredPackagesActivity);
  }

  @Override
  public void inject(WorkflowActivity workflowActivity) {
    injectWorkflowActivity(workflowActivity);
  }

  @Override
  public void inject(CarrierDropOffActivity carrierDropOffActivity) {
    injectCarrierDropOffActivity(carrierDropOffActivity);
  }

  @Override
  public void inject(CustomerPickupActivity customerPickupActivity) {
    injectCustomerPickupActivity(customerPickupActivity);
  }

  @Override
  public void inject(ManualCarrierPickupActivity manualCarrierPickupActivity) {
    injectManualCarrierPickupActivity(manualCarrierPickupActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(HelixOrchestratorActivity helixOrchestratorActivity) {
    injectHelixOrchestratorActivity(helixOrchestratorActivity);
  }

  @Override
  public void inject(CameraFragment cameraFragment) {
    injectCameraFragment(cameraFragment);
  }

  @Override
  public void inject(PackageDetailsDialog packageDetailsDialog) {
    injectPackageDetailsDialog(packageDetailsDialog);
  }

  @Override
  public void inject(SubmenuActivity submenuActivity) {
    injectSubmenuActivity(submenuActivity);
  }

  @Override
  public void inject(CustomerReturnSubmenuActivity customerReturnSubmenuActivity) {
    injectCustomerReturnSubmenuActivity(customerReturnSubmenuActivity);
  }

  @Override
  public void inject(CloseContainerSubmenuActivity closeContainerSubmenuActivity) {
    injectCloseContainerSubmenuActivity(closeContainerSubmenuActivity);
  }

  @Override
  public void inject(DriverPickupSubmenuActivity driverPickupSubmenuActivity) {
    injectDriverPickupSubmenuActivity(driverPickupSubmenuActivity);
  }

  @Override
  public void inject(CarrierSelectionSubmenuActivity carrierSelectionSubmenuActivity) {
    injectCarrierSelectionSubmenuActivity(carrierSelectionSubmenuActivity);
  }

  @Override
  public void inject(AutoCarrierPickupActivity autoCarrierPickupActivity) {
    injectAutoCarrierPickupActivity(autoCarrierPickupActivity);
  }

  @Override
  public void inject(CustomerReturnActivity customerReturnActivity) {
    injectCustomerReturnActivity(customerReturnActivity);
  }

  @Override
  public void inject(CustomerReturnAddToContainerActivity customerReturnAddToContainerActivity) {
    injectCustomerReturnAddToContainerActivity(customerReturnAddToContainerActivity);
  }

  @Override
  public void inject(CloseReturnContainerActivity closeReturnContainerActivity) {
    injectCloseReturnContainerActivity(closeReturnContainerActivity);
  }

  @Override
  public void inject(CreateReturnContainerActivity createReturnContainerActivity) {
    injectCreateReturnContainerActivity(createReturnContainerActivity);
  }

  @Override
  public void inject(ScanReturnItemActivity scanReturnItemActivity) {
    injectScanReturnItemActivity(scanReturnItemActivity);
  }

  @Override
  public void inject(ReverseReturnPickupTaskActivity reverseReturnPickupTaskActivity) {
    injectReverseReturnPickupTaskActivity(reverseReturnPickupTaskActivity);
  }

  @Override
  public void inject(CarrierDropOffSubmenuActivity carrierDropOffSubmenuActivity) {
    injectCarrierDropOffSubmenuActivity(carrierDropOffSubmenuActivity);
  }

  @Override
  public void inject(AmazonCarrierDropOffActivity amazonCarrierDropOffActivity) {
    injectAmazonCarrierDropOffActivity(amazonCarrierDropOffActivity);
  }

  @Override
  public void inject(PackageInspectorActivity packageInspectorActivity) {
    injectPackageInspectorActivity(packageInspectorActivity);
  }

  @Override
  public void inject(PackageRestowActivity packageRestowActivity) {
    injectPackageRestowActivity(packageRestowActivity);
  }

  @Override
  public void inject(ContainerDetailsDialog containerDetailsDialog) {
    injectContainerDetailsDialog(containerDetailsDialog);
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    injectTutorialActivity(tutorialActivity);
  }

  @Override
  public void inject(ContactSupportActivity contactSupportActivity) {
    injectContactSupportActivity(contactSupportActivity);
  }

  @Override
  public void inject(HelixActivity helixActivity) {
    injectHelixActivity(helixActivity);
  }

  @Override
  public void inject(NotificationFragment notificationFragment) {
    injectNotificationFragment(notificationFragment);
  }

  @Override
  public void inject(SurveyWebViewActivity surveyWebViewActivity) {
    injectSurveyWebViewActivity(surveyWebViewActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(DebugC2CSurvey debugC2CSurvey) {
    injectDebugC2CSurvey(debugC2CSurvey);
  }

  /**
   * Each call builds a new subcomponent around the given module, and nothing is cached. A screen
   * that calls plus twice gets two separate components that share only the root's scoped objects.
   */
  @Override
  public LocationInventoryComponent plus(LocationInventoryComponent.Module module) {
    return new LocationInventoryComponentImpl(module);
  }

  /**
   * The module is null-checked in the subcomponent's initialize, so passing null here throws
   * NullPointerException right away.
   */
  @Override
  public ManualIdentifierComponent plus(ManualIdentifierModule manualIdentifierModule) {
    return new ManualIdentifierComponentImpl(manualIdentifierModule);
  }

  /**
   * Fills the application object. The LogManagerWatcher is the only member built fresh. The
   * lifecycle callbacks come from initialize2, so this method needs both passes complete, which
   * the constructor ensures.
   */
  @CanIgnoreReturnValue
  private HelixApplication injectHelixApplication(HelixApplication instance) {
    HelixApplication_MembersInjector.injectLogManagerWrapper(instance, logManagerWrapperProvider.get());
    HelixApplication_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    HelixApplication_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    HelixApplication_MembersInjector.injectDaoSession(instance, daoSessionProvider.get());
    HelixApplication_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    HelixApplication_MembersInjector.injectLogManagerWatcher(instance, getLogManagerWatcher());
    HelixApplication_MembersInjector.injectSaltStorageManager(instance, saltStorageManagerProvider.get());
    HelixApplication_MembersInjector.injectHelixActivityLifeCycleCallbacks(instance, helixActivityLifeCycleCallbacksProvider.get());
    return instance;
  }

  /**
   * HelixActivity members first, then MainActivity's own. The auth and remote members receive the
   * Provider itself, not a builder, and the two analyticsClientProvider.get() calls return the
   * same scoped client.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    MainActivity_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
    MainActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    MainActivity_MembersInjector.injectWorkflowItemList(instance, workflowItemListProvider.get());
    MainActivity_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    MainActivity_MembersInjector.injectInAppAlertProvider(instance, inAppAlertProvider.get());
    MainActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    MainActivity_MembersInjector.injectLogManagerWrapper(instance, logManagerWrapperProvider.get());
    MainActivity_MembersInjector.injectForceUpdateConfigAdapter(instance, forceUpdateAdapterProvider.get());
    MainActivity_MembersInjector.injectHelixPackageProvider(instance, helixPackageProvider.get());
    MainActivity_MembersInjector.injectGsonUtil(instance, gsonProvider.get());
    MainActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
    // A new LastSyncTimeUtils for each injection, built over the shared preferences.
    MainActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
    MainActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    MainActivity_MembersInjector.injectNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    return instance;
  }

  /**
   * After the two base layers, adds the scan-expired members. The expired-package notification set
   * at the end is the same scoped object the main notification manager was built with.
   */
  @CanIgnoreReturnValue
  private ScanExpiredPackagesActivity injectScanExpiredPackagesActivity(
      ScanExpiredPackagesActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectHelixPackageProvider(
        instance, helixPackageProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectEventEmitter(
        instance, eventEmitterProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectPickupConfigAdapter(
        instance, pickupConfigAdapterProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    ScanExpiredPackagesActivity_MembersInjector.injectExpiredPackageNotification(
        instance, expiredPackageMainActivityNotificationProvider.get());
    return instance;
  }

  /**
   * Fills only the HelixActivity and WorkflowActivity layers. The four workflow subclasses below
   * repeat this same sequence before adding their own members, so a change to WorkflowActivity's
   * members must be made in all five methods. The feature adapters and the IR scanner are set here
   * only: WorkflowActivity.onCreate injects this layer on every workflow screen first.
   */
  @CanIgnoreReturnValue
  private WorkflowActivity injectWorkflowActivity(WorkflowActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    // Both adapters come from initialize2 and read the shared feature store, so the values they
    // report follow what the remote feature pull last stored.
    WorkflowActivity_MembersInjector.injectCounterPlusConfigAdapter(instance, counterPlusAdapterProvider.get());
    WorkflowActivity_MembersInjector.injectLockerPlusPFLFConfigAdapter(instance, lockerPlusPFLFAdapterProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectIrScannerConfigAdapter(instance, irScannerConfigAdapterProvider.get());
    // The key processor was built from this same scoped scan manager, so the two members set here
    // act on one scanner object.
    WorkflowActivity_MembersInjector.injectScanManager(instance, provideScanManagerProvider.get());
    WorkflowActivity_MembersInjector.injectScanKeyProcessor(instance, provideScanKeyProcessorProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    return instance;
  }

  /**
   * The subclass layer sets the computation and main thread schedulers again. Both layers receive
   * the same scoped Scheduler objects. The pending-scan processor and notification are the same
   * objects the main manager uses.
   */
  @CanIgnoreReturnValue
  private CarrierDropOffActivity injectCarrierDropOffActivity(CarrierDropOffActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    CarrierDropOffActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    CarrierDropOffActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    CarrierDropOffActivity_MembersInjector.injectInAppAlertProvider(
        instance, inAppAlertProvider.get());
    CarrierDropOffActivity_MembersInjector.injectPendingScanTaskProcessor(
        instance, pendingScanTaskProcessorProvider.get());
    CarrierDropOffActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    CarrierDropOffActivity_MembersInjector.injectHelixPackageProvider(
        instance, helixPackageProvider.get());
    CarrierDropOffActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    CarrierDropOffActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    CarrierDropOffActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    CarrierDropOffActivity_MembersInjector.injectPendingScanNotification(
        instance, pendingScanMainActivityNotificationProvider.get());
    return instance;
  }

  /**
   * The base layers followed by four pickup members. The legacy handler is set only on this
   * screen.
   */
  @CanIgnoreReturnValue
  private CustomerPickupActivity injectCustomerPickupActivity(CustomerPickupActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    CustomerPickupActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    CustomerPickupActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    CustomerPickupActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    CustomerPickupActivity_MembersInjector.injectLegacyHandler(
        instance, legacyHandlerProvider.get());
    return instance;
  }

  /**
   * Adds both a package retrieval strategy and a container retrieval strategy. Analytics is set in
   * three layers, and each get() returns the same scoped client.
   */
  @CanIgnoreReturnValue
  private ManualCarrierPickupActivity injectManualCarrierPickupActivity(
      ManualCarrierPickupActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    WorkflowActivity_MembersInjector.injectMainWorkflowEngine(
        instance, mainWorkflowEngineProvider.get());
    WorkflowActivity_MembersInjector.injectMetricUtils(
        instance, metricUtilsProvider.get());
    WorkflowActivity_MembersInjector.injectEventBus(
        instance, eventBuilderProvider.get());
    WorkflowActivity_MembersInjector.injectErroneousFeedbackHandler(
        instance, erroneousFeedbackHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    WorkflowActivity_MembersInjector.injectToneGenerator(
        instance, toneGeneratorProvider.get());
    WorkflowActivity_MembersInjector.injectPickupCodeValidator(
        instance, pickupCodeValidatorProvider.get());
    WorkflowActivity_MembersInjector.injectMBarCodeDetectors(
        instance, barcodeDetectorsFactoryProvider.get());
    WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(
        instance, getLastSyncTimeUtils());
    WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
        instance, helixConnectivityManagerProvider.get());
    WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
        instance, mainActivityNotificationManagerProvider.get());
    WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
        instance, getComputationThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectMainThreadScheduler(
        instance, getMainThreadSchedulerProvider.get());
    WorkflowActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectWorkflowDelegateFactory(
        instance, workflowDelegateFactoryProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectManualCarrierPickupRetrievalStrategy(
        instance, manualCarrierPickupRetrievalStrategyProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectHistoryWorkflowDataSource(
        instance, historyEventRetrievalStrategyProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectCustomerReturnContainerRetrievalStrategy(
        instance, customerReturnContainerRetrievalStrategyProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectSimpleDateFormat(
        instance, dateTimeFormatterProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectEventEmitter(
        instance, eventEmitterProvider.get());
    ManualCarrierPickupActivity_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    return instance;
  }

    /**
     * Settings takes the task store under the name TaskProviderLite and only the first of the
     * three country maps. The return feature and container strategies are the same scoped objects
     * the return screens get.
     */
    @CanIgnoreReturnValue
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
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
        SettingsActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SettingsActivity_MembersInjector.injectHelixConnectivityManager(
                instance, helixConnectivityManagerProvider.get());
        SettingsActivity_MembersInjector.injectCountryToPhoneMap(instance, codeToPhoneNumberMapProvider.get());
        return instance;
    }

    /**
     * Fills the three maps in field order. Only getCountrySelectionUtil calls this, right after
     * construction, so every CountrySelectionUtil made here carries all three maps.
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
     * Gets a fresh CountrySelectionUtil and the scoped lifecycle observer that AuthService also
     * receives.
     */
    @CanIgnoreReturnValue
    private HelixOrchestratorActivity injectHelixOrchestratorActivity(HelixOrchestratorActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        HelixOrchestratorActivity_MembersInjector.injectContext(instance, contextProvider.get());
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
     * No HelixActivity layer here. The camera source builder is created fresh for each injection,
     * while the detector list passed into it and the list set directly on the fragment are one
     * shared object.
     */
    @CanIgnoreReturnValue
    private CameraFragment injectCameraFragment(CameraFragment instance) {
        CameraFragment_MembersInjector.injectMCameraSourceBuilder(instance, getCameraSourceBuilder());
        CameraFragment_MembersInjector.injectMBarcodeDetectors(
                instance, barcodeDetectorsFactoryProvider.get());
        CameraFragment_MembersInjector.injectMetricUtils(instance, metricUtilsProvider.get());
        return instance;
    }

    /**
     * The dialog needs only the shared help handler.
     */
    @CanIgnoreReturnValue
    private PackageDetailsDialog injectPackageDetailsDialog(PackageDetailsDialog instance) {
        PackageDetailsDialog_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        return instance;
    }

    /**
     * Base submenu layer. The four submenu injectors below repeat these four calls before adding
     * their own members.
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

    /**
     * Uses customerReturnSubmenuItemListProvider. The driver pickup and carrier selection
     * injectors use the other two List<SubmenuItem> providers, and a swap among them would still
     * compile.
     */
    @CanIgnoreReturnValue
    private CustomerReturnSubmenuActivity injectCustomerReturnSubmenuActivity(
            CustomerReturnSubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        CustomerReturnSubmenuActivity_MembersInjector.injectWorkflowItemList(
                instance, customerReturnSubmenuItemListProvider.get());
        CustomerReturnSubmenuActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        return instance;
    }

    /**
     * Adds only the return feature strategy. No item list is set for this submenu here.
     */
    @CanIgnoreReturnValue
    private CloseContainerSubmenuActivity injectCloseContainerSubmenuActivity(
            CloseContainerSubmenuActivity instance) {
        HelixActivity_MembersInjector.injectRemoteComponentBuilder(
                instance, remoteComponentBuilderProvider);
        HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
        HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
        SubmenuActivity_MembersInjector.injectInContextHelpHandler(
                instance, InContextHelpHandlerProvider.get());
        CloseContainerSubmenuActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        return instance;
    }

    /**
     * Besides its item list, this submenu also gets the return feature strategy and the event bus.
     */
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
        DriverPickupSubmenuActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        return instance;
    }

    /**
     * Adds the carrier selection list and the package store.
     */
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
        CarrierSelectionSubmenuActivity_MembersInjector.injectHelixPackageProvider(
                instance, helixPackageProvider.get());
        return instance;
    }

    /**
     * Sets no WorkflowActivity layer. The engine, history source, notification manager and date
     * format come through its own injector after the HelixActivity layer.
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
        AutoCarrierPickupActivity_MembersInjector.injectAnalyticsClient(
                instance, analyticsClientProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectMainActivityNotificationManager(
                instance, mainActivityNotificationManagerProvider.get());
        AutoCarrierPickupActivity_MembersInjector.injectSimpleDateFormat(
                instance, dateTimeFormatterProvider.get());
        return instance;
    }

    /**
     * The bus is set twice, once at the WorkflowActivity layer and once at the subclass layer.
     * Both are the same scoped EventBus.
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
        WorkflowActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
        WorkflowActivity_MembersInjector.injectHelixConnectivityManager(
                instance, helixConnectivityManagerProvider.get());
        WorkflowActivity_MembersInjector.injectMainActivityNotificationManager(
                instance, mainActivityNotificationManagerProvider.get());
        WorkflowActivity_MembersInjector.injectComputationThreadScheduler(
                instance, getComputationThreadSchedulerProvider.get());
        WorkflowActivity_MembersInjector.injectMainThreadScheduler(
                instance, getMainThreadSchedulerProvider.get());
        WorkflowActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
        CustomerReturnActivity_MembersInjector.injectReturnFeatureRetrievalStrategy(
                instance, customerReturnFeatureRetrievalStrategyProvider.get());
        CustomerReturnActivity_MembersInjector.injectHelixReturnContainerProvider(
                instance, helixReturnContainerProvider.get());
        CustomerReturnActivity_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        CustomerReturnActivity_MembersInjector.injectCountryToPhoneMap(
                instance, codeToPhoneNumberMapProvider.get());
        CustomerReturnActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
        return instance;
    }

  /**
   * The base layers followed by the container and feature retrieval strategies, both scoped and
   * shared with the other return screens.
   */
  @CanIgnoreReturnValue
  private CustomerReturnAddToContainerActivity injectCustomerReturnAddToContainerActivity(
      CustomerReturnAddToContainerActivity instance) {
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
    CustomerReturnAddToContainerActivity_MembersInjector.injectCustomerReturnContainerRetrievalStrategy(instance, customerReturnContainerRetrievalStrategyProvider.get());
    CustomerReturnAddToContainerActivity_MembersInjector.injectCustomerReturnFeatureRetrievalStrategy(instance, customerReturnFeatureRetrievalStrategyProvider.get());
    return instance;
  }

  /**
   * Adds seven return-container members, including the delegate factory and a second analytics
   * set. The analytics calls return the one scoped client.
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
    CloseReturnContainerActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    CloseReturnContainerActivity_MembersInjector.injectSimpleDateFormat(instance, dateTimeFormatterProvider.get());
    return instance;
  }

  /**
   * Stops after the WorkflowActivity layer. This screen gets no members of its own here.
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
   * Only the HelixActivity layer plus help, the task store and the return package store.
   */
  @CanIgnoreReturnValue
  private ReverseReturnPickupTaskActivity injectReverseReturnPickupTaskActivity(
      ReverseReturnPickupTaskActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    ReverseReturnPickupTaskActivity_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    ReverseReturnPickupTaskActivity_MembersInjector.injectTaskProvider(instance, taskProvider.get());
    ReverseReturnPickupTaskActivity_MembersInjector.injectHelixReturnPackageProvider(instance, helixReturnPackageProvider.get());
    return instance;
  }

  /**
   * Uses the injector's create factory with Provider arguments instead of one static call per
   * field. The arguments match its constructor by position, and injectMembers then calls get().
   * The two submenu item providers are bare factories, so each injection builds new items.
   */
  private CarrierDropOffSubmenuActivity injectCarrierDropOffSubmenuActivity(
      CarrierDropOffSubmenuActivity instance) {
    CarrierDropOffSubmenuActivity_MembersInjector.create(remoteComponentBuilderProvider, authComponentBuilderProvider,
        analyticsClientProvider, InContextHelpHandlerProvider, amazonCarrierDropOffSubmenuItemProvider,
        otherCarrierDropOffSubmenuItemProvider, pickupConfigAdapterProvider, helixPackageProvider).injectMembers(instance);
    return instance;
  }

  /**
   * Same create-then-injectMembers form. analyticsClientProvider appears twice, at positions three
   * and eight. Both get() calls return the one scoped client, but the positions must still match
   * the injector's constructor.
   */
  private AmazonCarrierDropOffActivity injectAmazonCarrierDropOffActivity(
      AmazonCarrierDropOffActivity instance) {
    AmazonCarrierDropOffActivity_MembersInjector.create(remoteComponentBuilderProvider, authComponentBuilderProvider,
        analyticsClientProvider, sharedPreferencesProvider, pickupConfigAdapterProvider, counterPlusAdapterProvider,
        InContextHelpHandlerProvider, analyticsClientProvider, mainActivityNotificationManagerProvider).injectMembers(instance);
    return instance;
  }

  /**
   * Twenty-six Providers in the injector's constructor order. this::getLastSyncTimeUtils turns the
   * helper into a Provider, so each get() builds a new LastSyncTimeUtils. The last four add the
   * delegate factory, history source, date format and inspector strategy.
   */
  private PackageInspectorActivity injectPackageInspectorActivity(PackageInspectorActivity instance) {
    PackageInspectorActivity_MembersInjector.create(remoteComponentBuilderProvider, authComponentBuilderProvider,
        analyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBuilderProvider,
        erroneousFeedbackHandlerProvider, InContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider,
        barcodeDetectorsFactoryProvider, counterPlusAdapterProvider, lockerPlusPFLFAdapterProvider,
        this::getLastSyncTimeUtils, helixConnectivityManagerProvider, irScannerConfigAdapterProvider,
        provideScanManagerProvider, provideScanKeyProcessorProvider, mainActivityNotificationManagerProvider,
        getComputationThreadSchedulerProvider, getMainThreadSchedulerProvider, analyticsClientProvider,
        workflowDelegateFactoryProvider, historyEventRetrievalStrategyProvider, dateTimeFormatterProvider,
        packageInspectorRetrievalStrategyProvider).injectMembers(instance);
    return instance;
  }

  /**
   * The same first twenty-two Providers as the inspector injector, then only the delegate factory.
   * It has no history source, date format or inspector strategy.
   */
  private PackageRestowActivity injectPackageRestowActivity(PackageRestowActivity instance) {
    PackageRestowActivity_MembersInjector.create(remoteComponentBuilderProvider, authComponentBuilderProvider,
        analyticsClientProvider, mainWorkflowEngineProvider, metricUtilsProvider, eventBuilderProvider,
        erroneousFeedbackHandlerProvider, InContextHelpHandlerProvider, toneGeneratorProvider, pickupCodeValidatorProvider,
        barcodeDetectorsFactoryProvider, counterPlusAdapterProvider, lockerPlusPFLFAdapterProvider,
        this::getLastSyncTimeUtils, helixConnectivityManagerProvider, irScannerConfigAdapterProvider,
        provideScanManagerProvider, provideScanKeyProcessorProvider, mainActivityNotificationManagerProvider,
        getComputationThreadSchedulerProvider, getMainThreadSchedulerProvider, analyticsClientProvider,
        workflowDelegateFactoryProvider).injectMembers(instance);
    return instance;
  }

  /**
   * The base layers followed by one member, the return feature strategy.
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
   * The dialog needs only the shared help handler.
   */
  @CanIgnoreReturnValue
  private ContainerDetailsDialog injectContainerDetailsDialog(ContainerDetailsDialog instance) {
    ContainerDetailsDialog_MembersInjector.injectInContextHelpHandler(instance, InContextHelpHandlerProvider.get());
    return instance;
  }

  /**
   * The feature adapter set here is the return config adapter, the same scoped object behind the
   * return feature strategy.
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
   * Gets a fresh CountrySelectionUtil and the CommonValidator built from the bare phone number
   * format factory.
   */
  @CanIgnoreReturnValue
  private ContactSupportActivity injectContactSupportActivity(ContactSupportActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    ContactSupportActivity_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    ContactSupportActivity_MembersInjector.injectCommonValidator(instance, commonValidatorProvider.get());
    ContactSupportActivity_MembersInjector.injectCountrySelectionUtil(instance, getCountrySelectionUtil());
    ContactSupportActivity_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    ContactSupportActivity_MembersInjector.injectAnalyticsClient(instance, analyticsClientProvider.get());
    ContactSupportActivity_MembersInjector.injectGsonUtil(instance, gsonProvider.get());
    ContactSupportActivity_MembersInjector.injectTaskProviderLite(instance, taskProvider.get());
    return instance;
  }

  /**
   * Fills only the three HelixActivity members. Screens injected this way get nothing from the
   * subclass layers.
   */
  @CanIgnoreReturnValue
  private HelixActivity injectHelixActivity(HelixActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    return instance;
  }

  /**
   * A fragment, so there is no HelixActivity layer: only the bus, analytics and the connectivity
   * manager.
   */
  @CanIgnoreReturnValue
  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    NotificationFragment_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    NotificationFragment_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    return instance;
  }

  /**
   * Gets a fresh CountrySelectionUtil, the shared task store and the survey config adapter that
   * the survey notification also reads.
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

  /**
   * The HelixActivity layer plus the help handler.
   */
  @CanIgnoreReturnValue
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, analyticsClientProvider.get());
    NotificationActivity_MembersInjector.injectInContextHelpHandler(
        instance, InContextHelpHandlerProvider.get());
    return instance;
  }

  /**
   * The HelixActivity layer plus the task store, Gson and analytics, with analytics set at both
   * levels.
   */
  @CanIgnoreReturnValue
  private DebugC2CSurvey injectDebugC2CSurvey(DebugC2CSurvey instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, analyticsClientProvider.get());
    DebugC2CSurvey_MembersInjector.injectTaskProviderLite(instance, taskProvider.get());
    DebugC2CSurvey_MembersInjector.injectGsonUtil(instance, gsonProvider.get());
    DebugC2CSurvey_MembersInjector.injectAnalyticsClient(
        instance, analyticsClientProvider.get());
    return instance;
  }

  @Override
  public void inject(HelixLifecycleObserver helixLifecycleObserver) {
  }

  @Override
  public void inject(HelixDialog helixDialog) {
  }

  /**
   * Auth subcomponent created by each AuthComponentBuilder.build(). It scopes token management,
   * the account manager, the direct id, the retriever and thirteen registration pairs to this
   * instance. Through the enclosing instance it reads the bus, context, observer and sync
   * coordinator from the root.
   */
  private final class AuthComponentImpl implements AuthComponent {
    private Provider<String> providesLwaClientIdProvider;

    private Provider<TokenManagement> providesTokenManagementProvider;

    private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

    private Provider<String> providesDirectIdProvider;

    /**
     * Built from token management, the direct id and providesLwaClientIdProvider. provideAtnToken
     * passes this one retriever to the module on every call.
     */
    private Provider<TTLResourceRetriever<String>> providesAtnResourceRetrieverProvider;

    /**
     * Kept because provideAtnToken calls the module directly instead of going through a provider.
     */
    private MAPModule mAPModule;

    /**
     * Each country has a resource list read through the context and a RegistrationOptions built
     * from that list. The thirteen options feed providesRegistrationOptionsMapProvider.
     */
    private Provider<List<String>> providesDeRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesDeRegistrationOptionsProvider;

    private Provider<List<String>> providesEsRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesEsRegistrationOptionsProvider;

    private Provider<List<String>> providesFrRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesFrRegistrationOptionsProvider;

    private Provider<List<String>> providesItRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesItRegistrationOptionsProvider;

    private Provider<List<String>> providesUkRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesUkRegistrationOptionsProvider;

    private Provider<List<String>> providesUsRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesUsRegistrationOptionsProvider;

    private Provider<List<String>> providesMxRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesMxRegistrationOptionsProvider;

    private Provider<List<String>> providesJpRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesJpRegistrationOptionsProvider;

    private Provider<List<String>> providesAuRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesAuRegistrationOptionsProvider;

    private Provider<List<String>> providesCaRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesCaRegistrationOptionsProvider;

    private Provider<List<String>> providesAeRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesAeRegistrationOptionsProvider;

    private Provider<List<String>> providesSaRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesSaRegistrationOptionsProvider;

    private Provider<List<String>> providesTrRegistrationResourceOptionsProvider;

    private Provider<RegistrationOptions> providesTrRegistrationOptionsProvider;

    /**
     * The map that AuthService receives. It is scoped, so every AuthService injected through one
     * AuthComponentImpl shares one map.
     */
    private Provider<Map<String, RegistrationOptions>> providesRegistrationOptionsMapProvider;

    private AuthComponentImpl(AuthComponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Token management and the account manager come first, then the direct id, which needs the
     * account manager, then the client id and the retriever that needs all three. Each resource
     * list comes before its options, and the map comes last.
     */
    private void initialize(final AuthComponentBuilder builder) {
      this.providesTokenManagementProvider =
          DoubleCheck.provider(
              MAPModule_ProvidesTokenManagementFactory.create(builder.mAPModule, contextProvider));
      this.providesMAPAccountManagerProvider =
          DoubleCheck.provider(
              MAPModule_ProvidesMAPAccountManagerFactory.create(
                  builder.mAPModule, contextProvider));
      this.providesDirectIdProvider =
          DoubleCheck.provider(
              MAPModule_ProvidesDirectIdFactory.create(builder.mAPModule, providesMAPAccountManagerProvider));
      this.providesLwaClientIdProvider =
          DoubleCheck.provider(
              SettingsModule_ProvidesLwaClientIdFactory.create(
                  builder.settingsModule, contextProvider));
      this.providesAtnResourceRetrieverProvider =
          DoubleCheck.provider(
              MAPModule_ProvidesAtnResourceRetrieverFactory.create(
                  builder.mAPModule,
                  providesTokenManagementProvider,
                  providesDirectIdProvider,
                  providesLwaClientIdProvider));
      // Stored for provideAtnToken. It is the same module the builder held, whether supplied
      // through mapModule or made by default.
      this.mAPModule = builder.mAPModule;
      this.providesDeRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesDeRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesDeRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesDeRegistrationOptionsFactory.create(builder.settingsModule, providesDeRegistrationResourceOptionsProvider));
      this.providesEsRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesEsRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesEsRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesEsRegistrationOptionsFactory.create(builder.settingsModule, providesEsRegistrationResourceOptionsProvider));
      this.providesFrRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesFrRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesFrRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesFrRegistrationOptionsFactory.create(builder.settingsModule, providesFrRegistrationResourceOptionsProvider));
      this.providesItRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesItRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesItRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesItRegistrationOptionsFactory.create(builder.settingsModule, providesItRegistrationResourceOptionsProvider));
      this.providesUkRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesUkRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesUkRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesUkRegistrationOptionsFactory.create(builder.settingsModule, providesUkRegistrationResourceOptionsProvider));
      this.providesUsRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesUsRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesUsRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesUsRegistrationOptionsFactory.create(builder.settingsModule, providesUsRegistrationResourceOptionsProvider));
      this.providesMxRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesMxRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesMxRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesMxRegistrationOptionsFactory.create(builder.settingsModule, providesMxRegistrationResourceOptionsProvider));
      this.providesJpRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesJpRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesJpRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesJpRegistrationOptionsFactory.create(builder.settingsModule, providesJpRegistrationResourceOptionsProvider));
      this.providesAuRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesAuRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesAuRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesAuRegistrationOptionsFactory.create(builder.settingsModule, providesAuRegistrationResourceOptionsProvider));
      this.providesCaRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesCaRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesCaRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesCaRegistrationOptionsFactory.create(builder.settingsModule, providesCaRegistrationResourceOptionsProvider));
      this.providesAeRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesAeRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesAeRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesAeRegistrationOptionsFactory.create(builder.settingsModule, providesAeRegistrationResourceOptionsProvider));
      this.providesSaRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesSaRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesSaRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesSaRegistrationOptionsFactory.create(builder.settingsModule, providesSaRegistrationResourceOptionsProvider));
      this.providesTrRegistrationResourceOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesTrRegistrationResourceOptionsFactory.create(builder.settingsModule, contextProvider));
      this.providesTrRegistrationOptionsProvider =
          DoubleCheck.provider(SettingsModule_ProvidesTrRegistrationOptionsFactory.create(builder.settingsModule, providesTrRegistrationResourceOptionsProvider));
      // The thirteen options are passed by position in the order De, Es, Fr, It, Uk, Us, Mx, Jp,
      // Au, Ca, Ae, Sa, Tr. All have the type RegistrationOptions, so swapping two still compiles.
      this.providesRegistrationOptionsMapProvider =
          DoubleCheck.provider(SettingsModule_ProvidesRegistrationOptionsMapFactory.create(
              builder.settingsModule,
              providesDeRegistrationOptionsProvider,
              providesEsRegistrationOptionsProvider,
              providesFrRegistrationOptionsProvider,
              providesItRegistrationOptionsProvider,
              providesUkRegistrationOptionsProvider,
              providesUsRegistrationOptionsProvider,
              providesMxRegistrationOptionsProvider,
              providesJpRegistrationOptionsProvider,
              providesAuRegistrationOptionsProvider,
              providesCaRegistrationOptionsProvider,
              providesAeRegistrationOptionsProvider,
              providesSaRegistrationOptionsProvider,
              providesTrRegistrationOptionsProvider));
    }

    /**
     * Not cached here: every call hands the scoped retriever to MAPModule.providesAtnToken.
     * Whether a token is reused depends on that call and on the retriever.
     */
    @Override
    public String provideAtnToken() {
      return mAPModule.providesAtnToken(providesAtnResourceRetrieverProvider.get());
    }

    @Override
    public void inject(AuthService service) {
      injectAuthService(service);
    }

    @Override
    public void inject(Deregister instance) {
      injectDeregister(instance);
    }

    /**
     * Mixes two levels: the registration map comes from this subcomponent, while the bus,
     * observer, context and sync coordinator come from the root. Separate AuthComponentImpl
     * instances therefore still give every AuthService the same root objects.
     */
    @CanIgnoreReturnValue
    private AuthService injectAuthService(AuthService instance) {
      AuthService_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
      AuthService_MembersInjector.injectRegistrationOptionsMap(
          instance, providesRegistrationOptionsMapProvider.get());
      AuthService_MembersInjector.injectLifecycleObserver(
          instance, helixLifecycleObserverProvider.get());
      AuthService_MembersInjector.injectContext(instance, contextProvider.get());
      AuthService_MembersInjector.injectRemoteDataSyncCoordinator(
          instance, remoteDataSyncCoordinatorProvider.get());

      return instance;
    }

    /**
     * Deregister is accepted by the HelixActivity injectors, so its type is assignable to theirs.
     * The auth builder provider it receives is the root's, so each get() on it creates another
     * AuthComponentImpl, separate from this one.
     */
    @CanIgnoreReturnValue
    private Deregister injectDeregister(Deregister deregister) {
      HelixActivity_MembersInjector.injectRemoteComponentBuilder(deregister, remoteComponentBuilderProvider);
      HelixActivity_MembersInjector.injectAuthComponentBuilder(deregister, authComponentBuilderProvider);
      HelixActivity_MembersInjector.injectHelixAnalyticsClient(deregister, analyticsClientProvider.get());
      Deregister_MembersInjector.injectEventBus(deregister, eventBuilderProvider.get());
      Deregister_MembersInjector.injectMetricUtils(deregister, metricUtilsProvider.get());
      return deregister;
    }

    @Override
    public void inject(AuthTokenInterceptor authTokenInterceptor) {
      return;
    }

    @Override
    public void inject(AuthEventBusCallback authEventBusCallback) {
      return;
    }
}

  /**
   * Inner class, so the AuthComponentImpl it builds can read the root's fields. build() creates a
   * default MAPModule and SettingsModule for any not set, so build() with no setter calls works.
   */
  private final class AuthComponentBuilder implements AuthComponent.Builder {
    private MAPModule mAPModule;

    private SettingsModule settingsModule;

    @Override
    public AuthComponent build() {
      if (mAPModule == null) {
        this.mAPModule = new MAPModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      return new AuthComponentImpl(this);
    }

    /**
     * A null module throws NullPointerException here, not at build(). If the setter is called
     * twice, the last module is kept.
     */
    @Override
    public AuthComponentBuilder mapModule(MAPModule mapModule) {
      this.mAPModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    @Override
    public AuthComponentBuilder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
}

  /**
   * One instance holds a whole graph of REST URLs, endpoint options, HTTP clients, pullers,
   * pushers and schedulers, each reachable only through its provider.
   *
   * Remote subcomponent. It is an inner, non-static class so its factories can take the outer
   * component's providers directly.
   */
  private final class RemoteComponentImpl implements RemoteComponent {
    private Provider<String> providesPullRestUrlForReturnContainersProvider;

    private Provider<String> providesPushAlertRestUrlProvider;

    private Provider<String> providesPullAlertRestUrlProvider;

    private Provider<String> providesReturnContainerCloseEventPushRestUrlProvider;

    private Provider<String> provideReturnContainerMissingEventPushRestUrlProvider;

    private Provider<String> providesContactSupportOverCallPusherRestUrlProvider;

    private Provider<RemoteReturnUpdatePuller> remoteReturnUpdatePullerProvider;

    private Provider<RestRemoteUpdatePuller> restRemoteUpdatePullerProvider;

    /**
     * Bare factory, as are returnPackageUpdateManagerProvider and featureUpdateManagerProvider.
     * The pull managers that take them can obtain a new update manager on each get().
     */
    private ReturnContainerUpdateManager_Factory returnContainerUpdateManagerProvider;

    private Provider<ReturnEventPusher> returnContainerCloseEventPusherProvider;

    private Provider<ReturnEventPusher> returnContainerMissingEventPusherProvider;

    private Provider<RemoteContactSupport> remoteContactSupportOverCallProvider;

    private Provider<ReturnEventPushManager> returnEventPushManagerProvider;

    private Provider<String> providesDismissSurveyRestUrlProvider;

    private Provider<SurveyPusher> dismissSurveyEventPusherProvider;

    private Provider<SurveyPushManager> surveyPushManagerProvider;

    private ReturnPackageUpdateManager_Factory returnPackageUpdateManagerProvider;

    private Provider<EndpointOptions> providesUsEndpointOptionsProvider;

    private Provider<EndpointOptions> providesCaEndpointOptionsProvider;

    private Provider<EndpointOptions> providesMxEndpointOptionsProvider;

    private Provider<EndpointOptions> providesDeEndpointOptionsProvider;

    private Provider<EndpointOptions> providesFrEndpointOptionsProvider;

    private Provider<EndpointOptions> providesItEndpointOptionsProvider;

    private Provider<EndpointOptions> providesEsEndpointOptionsProvider;

    private Provider<EndpointOptions> providesUkEndpointOptionsProvider;

    private Provider<EndpointOptions> providesJpEndpointOptionsProvider;

    private Provider<EndpointOptions> providesTrEndpointOptionsProvider;

    private Provider<EndpointOptions> providesAuEndpointOptionsProvider;

    private Provider<EndpointOptions> providesAeEndpointOptionsProvider;

    private Provider<EndpointOptions> providesSaEndpointOptionsProvider;

    private Provider<List<String>> providesUsResourceEndpointOptionsProvider;

    private Provider<List<String>> providesCaResourceEndpointOptionsProvider;

    private Provider<List<String>> providesMxResourceEndpointOptionsProvider;

    private Provider<List<String>> providesDeResourceEndpointOptionsProvider;

    private Provider<List<String>> providesFrResourceEndpointOptionsProvider;

    private Provider<List<String>> providesItResourceEndpointOptionsProvider;

    private Provider<List<String>> providesEsResourceEndpointOptionsProvider;

    private Provider<List<String>> providesUkResourceEndpointOptionsProvider;

    private Provider<List<String>> providesJpResourceEndpointOptionsProvider;

    private Provider<List<String>> providesTrResourceEndpointOptionsProvider;

    private Provider<List<String>> providesAuResourceEndpointOptionsProvider;

    private Provider<List<String>> providesAeResourceEndpointOptionsProvider;

    private Provider<List<String>> providesSaResourceEndpointOptionsProvider;

    /**
     * Scoped map from a string key to EndpointOptions. Both Retrofit builders take this one map
     * along with the shared preferences.
     */
    private Provider<Map<String, EndpointOptions>> providesEndpointOptionsMapProvider;

    private Provider<Boolean> providesRemoteDataReadyDefaultProvider;

    /**
     * Scoped, so PushClient is created from one Retrofit.Builder per remote subcomponent. The pull
     * side has its own separate builder.
     */
    private Provider<Retrofit.Builder> jacksonRetrofitBuilderPushProvider;

    /**
     * Bare factory, and it holds no connection of its own. The push Retrofit builder calls it when
     * it is first built.
     */
    private RestModule_OkHttpClientBuilderPushFactory okHttpClientBuilderPushProvider;

    /**
     * Bare factory built from the root's metrics, so each OkHttp builder can get its own
     * interceptor.
     */
    private AuthTokenInterceptor_Factory authTokenInterceptorProvider;

    /**
     * Unscoped, but every interceptor it makes reports through the single scoped
     * HttpStatusMetricEmitter of this subcomponent.
     */
    private Provider<RestMetricsInterceptor> restMetricsInterceptorProvider;

    private Provider<SimpleDateFormat> providesPushEventTimestampFormatProvider;

    private Provider<PushClient> pushClientProvider;

    private Provider<String> providesPushRestUrlProvider;

    private Provider<RemotePushManager> remotePushManagerProvider;

    private Provider<RemotePackageUpdatePuller> remotePackageUpdatePullerProvider;

    private Provider<String> providesPullTaskRestUrlProvider;

    private Provider<String> providesPullRestUrlForReturnPackageByRmaIdProvider;

    private Provider<String> providesPullRestUrlForReturnPackagesProvider;

    private Provider<String> providesPullRestUrlProvider;

    /**
     * The three timeouts are scoped Long values read through the context. The push client takes
     * all three, and the pull client takes only the connection and read timeouts.
     */
    private Provider<Long> providesConnectionTimeoutProvider;

    private Provider<Long> providesReadTimeoutProvider;

    private Provider<Long> providesWriteTimeoutProvider;

    private Provider<Map<String, Integer>> providesPackageSizingMappingProvider;

    private Provider<HttpStatusMetricEmitter> httpStatusMetricEmitterProvider;

    private Provider<AlertPuller> alertPullerProvider;

    private Provider<ApplicationSetupAndTeardown> applicationSetupAndTeardownProvider;

    private Provider<TaskPullManager> taskPullManagerProvider;

    private Provider<FeaturePullManager> featurePullManagerProvider;

    private Provider<EventPushManager> eventPushManagerProvider;

    private Provider<String> providesAuthorizeRestUrlProvider;

    private Provider<String> providesOnboardRestUrlProvider;

    private Provider<String> providesReturnItemSortEventPushRestUrlProvider;

    private Provider<String> providesReturnItemDropEventPushRestUrlProvider;

    private Provider<String> provideTaskEventPushRestUrlProvider;

    private Provider<String> providesPullRestUrlForConfigurationProvider;

    private FeatureUpdateManager_Factory featureUpdateManagerProvider;

    private Provider<ContactSupportManager> contactSupportManagerProvider;

    private Provider<AuthorizationPuller> authorizationPullerProvider;

    private Provider<AuthorizationPullManager> authorizationPullManagerProvider;

    private Provider<OnboardUserPusher> onboardsUserPusherProvider;

    private Provider<OnboardUserManager> onboardUserManagerProvider;

    private Provider<AlertPusher> alertPusherProvider;

    private Provider<AlertPushManager> alertPushManagerProvider;

    private Provider<PackageEventPusher> restPackageEventPusherProvider;

    private Provider<ReturnEventPusher> returnItemSortEventPusherProvider;

    private Provider<ReturnEventPusher> returnItemDropEventPusherProvider;

    private Provider<TaskEventPusher> restTaskEventPusherProvider;

    private Provider<RemoteReturnPackageByRmaIdPullScheduler> remoteReturnPackageByRmaIdPullSchedulerProvider;

    private Provider<RemoteFeatureUpdatePuller> remoteFeatureUpdatePullerProvider;

    private Provider<TaskEventPushManager> taskEventPushManagerProvider;

    private Provider<PackageRemover> packageRemoverProvider;

    private Provider<PackageUpdater> packageUpdaterProvider;

    private Provider<PackageInserter> packageInserterProvider;

    /**
     * Scoped, and shared by RemotePullManager and RemoteReturnPackageByRmaIdPullScheduler, so both
     * drive the same PackagePullManager.
     */
    private Provider<PackagePullManager> packagePullManagerProvider;

    private Provider<RemoteTaskUpdatePuller> remoteTaskUpdatePullerProvider;

    private Provider<AlertPullManager> alertPullManagerProvider;

    private Provider<PullClient> pullClientProvider;

    private Provider<RemotePullManager> remotePullManagerProvider;

    private Provider<Boolean> providesSingleRetryOnInsertProvider;

    private Provider<Boolean> providesSingleRetryOnUpdateProvider;

    private Provider<Boolean> providesSingleRetryOnRemoveProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private RestModule_OkHttpClientBuilderPullFactory okHttpClientBuilderPullProvider;

    private Provider<Retrofit.Builder> jacksonRetrofitBuilderPullProvider;

    private Provider<JsonToRemoteTaskMapper> jsonToRemoteTaskMapperProvider;

    private Provider<JsonToRemotePackageMapper> jsonToRemotePackageMapperProvider;

    private Provider<JsonToRemoteAlertsMapper> jsonToRemoteAlertsMapperProvider;

    private Provider<Map<String, MetricUtils.MetricName>> warningFieldsProvider;

    /**
     * Assigned at the end of initialize. retrieveRemoteDataReady and retrieveLastTimeSync read it
     * and never go through a provider.
     */
    private MainModule mainModule;

    private Provider<TaskEventMapper> taskEventMapperProvider;

    private Provider<PackageEventMapper> packageEventMapperProvider;

    private Provider<ReturnItemSortEventMapper> returnItemSortEventMapperProvider;

    private Provider<ReturnItemDropEventMapper> returnItemDropEventMapperProvider;

    private Provider<RemotePullScheduler> remotePullSchedulerProvider;

    private Provider<RemotePushScheduler> remotePushSchedulerProvider;

    /**
     * initialize must run first because initialize2 reads pushClientProvider,
     * providesPushEventTimestampFormatProvider and four push managers that initialize assigns.
     */
    private RemoteComponentImpl(RemoteComponentBuilder builder) {
      initialize(builder);
      initialize2(builder);
    }

    /**
     * First half of the remote graph: URLs, endpoint options, the REST stack, mappers, pullers,
     * pull managers and schedulers, and the pushers and push managers that initialize2 combines.
     * A factory keeps the Provider a field holds when it is created, so each field is assigned
     * before any binding that takes it.
     */
    private void initialize(final RemoteComponentBuilder builder) {
      // Endpoint paths, one scoped String per binding, read from resources on first get().
      this.providesPullRestUrlForReturnContainersProvider = DoubleCheck.provider(SettingsModule_ProvidesPullRestUrlForReturnContainersFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPushAlertRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesPushAlertRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPullAlertRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesPullAlertRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesReturnContainerCloseEventPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesReturnContainerCloseEventPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.provideReturnContainerMissingEventPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvideReturnContainerMissingEventPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesContactSupportOverCallPusherRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesContactSupportOverCallPusherRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPullTaskRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesPullTaskRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPullRestUrlForReturnPackageByRmaIdProvider = DoubleCheck.provider(SettingsModule_ProvidesPullRestUrlForReturnPackageByRmaIdFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPullRestUrlForReturnPackagesProvider = DoubleCheck.provider(SettingsModule_ProvidesPullRestUrlForReturnPackagesFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPullRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesPullRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesAuthorizeRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesAuthorizeRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesReturnItemSortEventPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesReturnItemSortEventPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesReturnItemDropEventPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesReturnItemDropEventPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesPullRestUrlForConfigurationProvider = DoubleCheck.provider(SettingsModule_ProvidesPullRestUrlForConfigurationFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      // Each country: its resource list first, then the EndpointOptions built from it.
      this.providesUsResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesUsResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesUsEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesUsEndpointOptionsFactory.create(builder.settingsModule, this.providesUsResourceEndpointOptionsProvider));
      this.providesCaResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesCaResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesCaEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesCaEndpointOptionsFactory.create(builder.settingsModule, this.providesCaResourceEndpointOptionsProvider));
      this.providesMxResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesMxResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesMxEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesMxEndpointOptionsFactory.create(builder.settingsModule, this.providesMxResourceEndpointOptionsProvider));
      this.providesDeResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesDeResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesDeEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesDeEndpointOptionsFactory.create(builder.settingsModule, this.providesDeResourceEndpointOptionsProvider));
      this.providesFrResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesFrResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesFrEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesFrEndpointOptionsFactory.create(builder.settingsModule, this.providesFrResourceEndpointOptionsProvider));
      this.providesItResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesItResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesItEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesItEndpointOptionsFactory.create(builder.settingsModule, this.providesItResourceEndpointOptionsProvider));
      this.providesEsResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesEsResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesEsEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesEsEndpointOptionsFactory.create(builder.settingsModule, this.providesEsResourceEndpointOptionsProvider));
      this.providesUkResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesUkResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesUkEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesUkEndpointOptionsFactory.create(builder.settingsModule, this.providesUkResourceEndpointOptionsProvider));
      this.providesJpResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesJpResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesJpEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesJpEndpointOptionsFactory.create(builder.settingsModule, this.providesJpResourceEndpointOptionsProvider));
      this.providesTrResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesTrResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesTrEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesTrEndpointOptionsFactory.create(builder.settingsModule, this.providesTrResourceEndpointOptionsProvider));
      this.providesAuResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesAuResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesAuEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesAuEndpointOptionsFactory.create(builder.settingsModule, this.providesAuResourceEndpointOptionsProvider));
      this.providesAeResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesAeResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesAeEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesAeEndpointOptionsFactory.create(builder.settingsModule, this.providesAeResourceEndpointOptionsProvider));
      this.providesSaResourceEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesSaResourceEndpointOptionsFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesSaEndpointOptionsProvider = DoubleCheck.provider(SettingsModule_ProvidesSaEndpointOptionsFactory.create(builder.settingsModule, this.providesSaResourceEndpointOptionsProvider));
      // The map takes the thirteen options in the module method's parameter order.
      this.providesEndpointOptionsMapProvider = DoubleCheck.provider(SettingsModule_ProvidesEndpointOptionsMapFactory.create(builder.settingsModule, this.providesDeEndpointOptionsProvider, this.providesEsEndpointOptionsProvider, this.providesFrEndpointOptionsProvider, this.providesItEndpointOptionsProvider, this.providesUkEndpointOptionsProvider, this.providesUsEndpointOptionsProvider, this.providesMxEndpointOptionsProvider, this.providesJpEndpointOptionsProvider, this.providesAuEndpointOptionsProvider, this.providesCaEndpointOptionsProvider, this.providesAeEndpointOptionsProvider, this.providesSaEndpointOptionsProvider, this.providesTrEndpointOptionsProvider));
      // Read by retrieveDefaultRemoteDataReady, passed to the module in retrieveRemoteDataReady,
      // and given to ApplicationSetupAndTeardown. All three see the same scoped Boolean.
      this.providesRemoteDataReadyDefaultProvider = DoubleCheck.provider(SettingsModule_ProvidesRemoteDataReadyDefaultFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesConnectionTimeoutProvider = DoubleCheck.provider(SettingsModule_ProvidesConnectionTimeoutFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesReadTimeoutProvider = DoubleCheck.provider(SettingsModule_ProvidesReadTimeoutFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesWriteTimeoutProvider = DoubleCheck.provider(SettingsModule_ProvidesWriteTimeoutFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      // REST stack. The interceptors and OkHttp builders are unscoped, so each Retrofit builder
      // gets its own; the device metadata interceptor is the root component's single instance.
      this.httpStatusMetricEmitterProvider = DoubleCheck.provider(HttpStatusMetricEmitter_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider, DaggerHelixComponent.this.analyticsClientProvider));
      // Each OkHttp builder gets its own interceptor, but all of them report HTTP status through
      // the scoped emitter built on the line before.
      this.restMetricsInterceptorProvider = RestMetricsInterceptor_Factory.create(this.httpStatusMetricEmitterProvider);
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(RestModule_HttpLoggingInterceptorFactory.create(builder.restModule));
      this.authTokenInterceptorProvider = AuthTokenInterceptor_Factory.create(DaggerHelixComponent.this.metricUtilsProvider);
      // Arguments in the order: connection, read and write timeout, then metrics, device metadata,
      // logging and auth token interceptors. The device metadata interceptor is the root's single
      // object.
      this.okHttpClientBuilderPushProvider = RestModule_OkHttpClientBuilderPushFactory.create(builder.restModule, this.providesConnectionTimeoutProvider, this.providesReadTimeoutProvider, this.providesWriteTimeoutProvider, this.restMetricsInterceptorProvider, DaggerHelixComponent.this.deviceMetadataInterceptorProvider, this.httpLoggingInterceptorProvider, this.authTokenInterceptorProvider);
      // The Retrofit builder takes the unscoped OkHttp builder, the root mapper, the endpoint map
      // and the preferences. Because it is scoped, the OkHttp builder is used only for its first
      // get().
      this.jacksonRetrofitBuilderPushProvider = DoubleCheck.provider(RestModule_JacksonRetrofitBuilderPushFactory.create(builder.restModule, this.okHttpClientBuilderPushProvider, DaggerHelixComponent.this.mapperProvider, this.providesEndpointOptionsMapProvider, DaggerHelixComponent.this.sharedPreferencesProvider));
      this.pushClientProvider = DoubleCheck.provider(RestModule_PushClientFactory.create(builder.restModule, this.jacksonRetrofitBuilderPushProvider));
      // Same list as the push builder minus the write timeout. The pull side receives no write
      // timeout here.
      this.okHttpClientBuilderPullProvider = RestModule_OkHttpClientBuilderPullFactory.create(builder.restModule, this.providesConnectionTimeoutProvider, this.providesReadTimeoutProvider, this.restMetricsInterceptorProvider, DaggerHelixComponent.this.deviceMetadataInterceptorProvider, this.httpLoggingInterceptorProvider, this.authTokenInterceptorProvider);
      this.jacksonRetrofitBuilderPullProvider = DoubleCheck.provider(RestModule_JacksonRetrofitBuilderPullFactory.create(builder.restModule, this.okHttpClientBuilderPullProvider, DaggerHelixComponent.this.mapperProvider, this.providesEndpointOptionsMapProvider, DaggerHelixComponent.this.sharedPreferencesProvider));
      // One PullClient shared by all six pullers and by restRemoteUpdatePuller, all built from the
      // single pull Retrofit builder.
      this.pullClientProvider = DoubleCheck.provider(RestModule_PullClientFactory.create(builder.restModule, this.jacksonRetrofitBuilderPullProvider));
      // Mappers.
      this.providesPushEventTimestampFormatProvider = DoubleCheck.provider(SettingsModule_ProvidesPushEventTimestampFormatFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      // Takes the context and the push timestamp format. The task event mapper built in
      // initialize2 takes the same scoped format object.
      this.packageEventMapperProvider = DoubleCheck.provider(MainModule_PackageEventMapperFactory.create(builder.mainModule, DaggerHelixComponent.this.contextProvider, this.providesPushEventTimestampFormatProvider));
      this.returnItemDropEventMapperProvider = DoubleCheck.provider(MainModule_ReturnItemDropEventMapperFactory.create(builder.mainModule));
      this.returnItemSortEventMapperProvider = DoubleCheck.provider(MainModule_ReturnItemSortEventMapperFactory.create(builder.mainModule));
      this.providesPackageSizingMappingProvider = DoubleCheck.provider(RestModule_ProvidesPackageSizingMappingFactory.create(DaggerHelixComponent.this.contextProvider));
      this.warningFieldsProvider = DoubleCheck.provider(RestModule_WarningFieldsFactory.create(DaggerHelixComponent.this.contextProvider));
      // Takes the context, metrics, the package sizing map and the warning fields map.
      // remotePackageUpdatePuller and restRemoteUpdatePuller share this one mapper.
      this.jsonToRemotePackageMapperProvider = DoubleCheck.provider(JsonToRemotePackageMapper_Factory.create(DaggerHelixComponent.this.contextProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesPackageSizingMappingProvider, this.warningFieldsProvider));
      this.jsonToRemoteTaskMapperProvider = DoubleCheck.provider(JsonToRemoteTaskMapper_Factory.create(DaggerHelixComponent.this.contextProvider));
      this.jsonToRemoteAlertsMapperProvider = DoubleCheck.provider(JsonToRemoteAlertsMapper_Factory.create(DaggerHelixComponent.this.contextProvider));
      // Pullers.
      this.remotePackageUpdatePullerProvider = DoubleCheck.provider(MainModule_RemotePackageUpdatePullerFactory.create(builder.mainModule, this.pullClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.jsonToRemotePackageMapperProvider, this.providesPullRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // Takes three URLs in the order return containers, return packages, return package by RmaId.
      // All three are String providers, so their order matters even though a swap compiles.
      this.remoteReturnUpdatePullerProvider = DoubleCheck.provider(MainModule_RemoteReturnUpdatePullerFactory.create(builder.mainModule, this.pullClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesPullRestUrlForReturnContainersProvider, this.providesPullRestUrlForReturnPackagesProvider, this.providesPullRestUrlForReturnPackageByRmaIdProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.remoteTaskUpdatePullerProvider = DoubleCheck.provider(MainModule_RemoteTaskUpdatePullerFactory.create(builder.mainModule, this.pullClientProvider, this.providesPullTaskRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, this.jsonToRemoteTaskMapperProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // Takes appBuildVersionProvider from the root's initialize2. That field is set by the time
      // any remote builder exists, since the root constructor has finished.
      this.remoteFeatureUpdatePullerProvider = DoubleCheck.provider(MainModule_RemoteFeatureUpdatePullerFactory.create(builder.mainModule, this.pullClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesPullRestUrlForConfigurationProvider, DaggerHelixComponent.this.eventBuilderProvider, DaggerHelixComponent.this.appBuildVersionProvider));
      this.alertPullerProvider = DoubleCheck.provider(MainModule_AlertPullerFactory.create(builder.mainModule, this.pullClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesPullAlertRestUrlProvider, this.jsonToRemoteAlertsMapperProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.authorizationPullerProvider = DoubleCheck.provider(MainModule_AuthorizationPullerFactory.create(builder.mainModule, this.pullClientProvider, this.providesAuthorizeRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // Pull managers and the two pull schedulers.
      this.providesSingleRetryOnInsertProvider = DoubleCheck.provider(SettingsModule_ProvidesSingleRetryOnInsertFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesSingleRetryOnUpdateProvider = DoubleCheck.provider(SettingsModule_ProvidesSingleRetryOnUpdateFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      this.providesSingleRetryOnRemoveProvider = DoubleCheck.provider(SettingsModule_ProvidesSingleRetryOnRemoveFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
      // Inserter, updater and remover each take their own single-retry flag. The three flags share
      // one type, so each factory must receive the one matching its name.
      this.packageInserterProvider = DoubleCheck.provider(PackageInserter_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixPackageProvider, this.providesSingleRetryOnInsertProvider));
      this.packageUpdaterProvider = DoubleCheck.provider(PackageUpdater_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixPackageProvider, this.providesSingleRetryOnUpdateProvider));
      this.packageRemoverProvider = DoubleCheck.provider(PackageRemover_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixPackageProvider, this.providesSingleRetryOnRemoveProvider));
      this.returnPackageUpdateManagerProvider = ReturnPackageUpdateManager_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixReturnPackageProvider);
      this.returnContainerUpdateManagerProvider = ReturnContainerUpdateManager_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixReturnContainerProvider);
      // Sixteen inputs. It uses dBSnapshotLoggerProvider and accessPointProvider from the root's
      // initialize2, which are already assigned because the root constructor finishes before any
      // RemoteComponentBuilder is handed out.
      this.packagePullManagerProvider = DoubleCheck.provider(PackagePullManager_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixPackageProvider, this.remotePackageUpdatePullerProvider, this.remoteReturnUpdatePullerProvider, this.packageInserterProvider, this.packageUpdaterProvider, this.packageRemoverProvider, DaggerHelixComponent.this.saltManagerProvider, this.returnPackageUpdateManagerProvider, this.returnContainerUpdateManagerProvider, DaggerHelixComponent.this.dBSnapshotLoggerProvider, DaggerHelixComponent.this.sharedPreferencesProvider, DaggerHelixComponent.this.accessPointProvider, DaggerHelixComponent.this.analyticsClientProvider, DaggerHelixComponent.this.eventEmitterProvider, DaggerHelixComponent.this.customerReturnFeatureRetrievalStrategyProvider));
      this.alertPullManagerProvider = DoubleCheck.provider(AlertPullManager_Factory.create(DaggerHelixComponent.this.inAppAlertProvider, this.alertPullerProvider));
      this.featureUpdateManagerProvider = FeatureUpdateManager_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.helixFeatureProvider);
      this.featurePullManagerProvider = DoubleCheck.provider(FeaturePullManager_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, this.remoteFeatureUpdatePullerProvider, this.featureUpdateManagerProvider, DaggerHelixComponent.this.analyticsClientProvider));
      this.taskPullManagerProvider = DoubleCheck.provider(TaskPullManager_Factory.create(DaggerHelixComponent.this.taskProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.analyticsClientProvider, this.remoteTaskUpdatePullerProvider, DaggerHelixComponent.this.sharedPreferencesProvider));
      // Combines the package, alert, feature and task pull managers with the bus. It and the
      // authorization manager on the next line feed the pull scheduler.
      this.remotePullManagerProvider = DoubleCheck.provider(RemotePullManager_Factory.create(this.packagePullManagerProvider, this.alertPullManagerProvider, this.featurePullManagerProvider, this.taskPullManagerProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.authorizationPullManagerProvider = DoubleCheck.provider(AuthorizationPullManager_Factory.create(this.authorizationPullerProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.remotePullSchedulerProvider = DoubleCheck.provider(RemotePullScheduler_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, this.remotePullManagerProvider, this.authorizationPullManagerProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // Takes the same scoped packagePullManagerProvider that RemotePullManager holds, so a pull
      // by RmaId and a full pull act through one manager.
      this.remoteReturnPackageByRmaIdPullSchedulerProvider = DoubleCheck.provider(RemoteReturnPackageByRmaIdPullScheduler_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, this.packagePullManagerProvider));
      // Pushers and the push managers that initialize2 hands to RemotePushManager.
      this.restPackageEventPusherProvider = DoubleCheck.provider(MainModule_RestPackageEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.packageEventMapperProvider, this.providesPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // Built from the root's package history store and the package event pusher.
      // RemotePushManager receives it in initialize2.
      this.eventPushManagerProvider = DoubleCheck.provider(EventPushManager_Factory.create(DaggerHelixComponent.this.packageEventProvider, this.restPackageEventPusherProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.analyticsClientProvider));
      this.alertPusherProvider = DoubleCheck.provider(MainModule_AlertPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesPushAlertRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.alertPushManagerProvider = DoubleCheck.provider(AlertPushManager_Factory.create(this.alertPusherProvider, DaggerHelixComponent.this.inAppAlertProvider));
      this.returnItemDropEventPusherProvider = DoubleCheck.provider(MainModule_ReturnItemDropEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.returnItemDropEventMapperProvider, this.providesReturnItemDropEventPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.returnItemSortEventPusherProvider = DoubleCheck.provider(MainModule_ReturnItemSortEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.returnItemSortEventMapperProvider, this.providesReturnItemSortEventPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.returnContainerCloseEventPusherProvider = DoubleCheck.provider(MainModule_ReturnContainerCloseEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesReturnContainerCloseEventPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      this.returnContainerMissingEventPusherProvider = DoubleCheck.provider(MainModule_ReturnContainerMissingEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.provideReturnContainerMissingEventPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // The four ReturnEventPusher providers go in the order drop, sort, container close,
      // container missing. All share one type, so a swap compiles but crosses the URLs.
      this.returnEventPushManagerProvider = DoubleCheck.provider(ReturnEventPushManager_Factory.create(DaggerHelixComponent.this.returnEventProvider, this.returnItemDropEventPusherProvider, this.returnItemSortEventPusherProvider, this.returnContainerCloseEventPusherProvider, this.returnContainerMissingEventPusherProvider, DaggerHelixComponent.this.metricUtilsProvider));
      this.remoteContactSupportOverCallProvider = DoubleCheck.provider(MainModule_RemoteContactSupportOverCallFactory.create(builder.mainModule, this.pushClientProvider, this.providesContactSupportOverCallPusherRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // Contact support has its own pusher and URL. The manager built here is one of the six
      // inputs to RemotePushManager.
      this.contactSupportManagerProvider = DoubleCheck.provider(ContactSupportManager_Factory.create(this.remoteContactSupportOverCallProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
      // retrieveRemoteDataReady and retrieveLastTimeSync call the module directly.
      this.mainModule = builder.mainModule;
    }

        /**
         * Finishes the push side. RemotePushManager takes six managers, and the task event and
         * survey managers are built here just before it, so these lines must stay in this order.
         */
        private void initialize2(RemoteComponentBuilder builder) {
            this.taskEventMapperProvider = DoubleCheck.provider(MainModule_TaskEventMapperFactory.create(builder.mainModule, DaggerHelixComponent.this.contextProvider, this.providesPushEventTimestampFormatProvider));
            this.provideTaskEventPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvideTaskEventPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
            // The task pusher needs the task event mapper and its URL, assigned on the two lines
            // above.
            this.restTaskEventPusherProvider = DoubleCheck.provider(MainModule_RestTaskEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.taskEventMapperProvider, this.provideTaskEventPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
            this.taskEventPushManagerProvider = DoubleCheck.provider(TaskEventPushManager_Factory.create(DaggerHelixComponent.this.taskHistoryEventProvider, this.restTaskEventPusherProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.analyticsClientProvider));
            this.providesDismissSurveyRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesDismissSurveyRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
            this.dismissSurveyEventPusherProvider = DoubleCheck.provider(MainModule_DismissSurveyEventPusherFactory.create(builder.mainModule, this.pushClientProvider, this.providesDismissSurveyRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
            // Combines the dismiss survey pusher with the root's task store.
            this.surveyPushManagerProvider = DoubleCheck.provider(SurveyPushManager_Factory.create(this.dismissSurveyEventPusherProvider, DaggerHelixComponent.this.taskProvider));
            // The six managers are passed in the order event, alert, return event, contact
            // support, task event, survey, followed by metrics and analytics.
            this.remotePushManagerProvider = DoubleCheck.provider(RemotePushManager_Factory.create(this.eventPushManagerProvider, this.alertPushManagerProvider, this.returnEventPushManagerProvider, this.contactSupportManagerProvider, this.taskEventPushManagerProvider, this.surveyPushManagerProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.analyticsClientProvider));
            this.providesOnboardRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesOnboardRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
            this.onboardsUserPusherProvider = DoubleCheck.provider(MainModule_OnboardsUserPusherFactory.create(builder.mainModule, this.pushClientProvider, this.providesOnboardRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
            this.onboardUserManagerProvider = DoubleCheck.provider(OnboardUserManager_Factory.create(this.onboardsUserPusherProvider, DaggerHelixComponent.this.eventBuilderProvider));
            // Built from the push manager and the onboard user manager, so those two must come
            // first.
            this.remotePushSchedulerProvider = DoubleCheck.provider(RemotePushScheduler_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, this.remotePushManagerProvider, this.onboardUserManagerProvider, DaggerHelixComponent.this.eventBuilderProvider));
            // Sixteen inputs: the root's package, feature, history, alert, return, task and access
            // point stores, this component's remote-data-ready default, and the bus and sync
            // coordinator.
            this.applicationSetupAndTeardownProvider = DoubleCheck.provider(ApplicationSetupAndTeardown_Factory.create(DaggerHelixComponent.this.sharedPreferencesProvider, DaggerHelixComponent.this.helixPackageProvider, DaggerHelixComponent.this.helixFeatureProvider, DaggerHelixComponent.this.packageEventProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesRemoteDataReadyDefaultProvider, DaggerHelixComponent.this.accessPointProvider, DaggerHelixComponent.this.inAppAlertProvider, DaggerHelixComponent.this.helixReturnContainerProvider, DaggerHelixComponent.this.helixReturnPackageProvider, DaggerHelixComponent.this.analyticsClientProvider, DaggerHelixComponent.this.returnEventProvider, DaggerHelixComponent.this.taskProvider, DaggerHelixComponent.this.taskHistoryEventProvider, DaggerHelixComponent.this.eventBuilderProvider, DaggerHelixComponent.this.remoteDataSyncCoordinatorProvider));
            // Reuses the pull client, the pull URL and the package mapper that
            // remotePackageUpdatePuller also holds.
            this.restRemoteUpdatePullerProvider = DoubleCheck.provider(RestRemoteUpdatePuller_Factory.create(this.pullClientProvider, this.providesPullRestUrlProvider, this.jsonToRemotePackageMapperProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
        }

        /**
         * Returns the resource default unboxed. Unlike retrieveRemoteDataReady, it does not look
         * at SharedPreferences.
         */
        @Override
        public boolean retrieveDefaultRemoteDataReady() {
            return this.providesRemoteDataReadyDefaultProvider.get().booleanValue();
        }

        /**
         * Goes through the module on every call, passing the shared preferences and the resource
         * default. A value written to preferences after this component was built is therefore
         * still read here.
         */
        @Override
        public boolean retrieveRemoteDataReady() {
            return this.mainModule.providesRemoteDataReady(DaggerHelixComponent.this.sharedPreferencesProvider.get(), this.providesRemoteDataReadyDefaultProvider.get().booleanValue());
        }

        /**
         * Not cached: each call asks the module to read the last sync time from the shared
         * preferences again.
         */
        @Override
        public Date retrieveLastTimeSync() {
            return MainModule_ProvidesLastTimeSyncFactory.proxyProvidesLastTimeSync(this.mainModule, DaggerHelixComponent.this.sharedPreferencesProvider.get());
        }

        @Override
        public void inject(HelixRemoteService target) {
            injectHelixRemoteService(target);
        }

        @Override
        public void inject(HelixConnectivityManager target) {
        }

        /**
         * The service receives both pull schedulers, the push scheduler, setup and teardown and
         * restRemoteUpdatePuller from this component, plus the bus, metrics, analytics and sync
         * coordinator from the root. These get() calls are the first shown requests for the
         * scheduler graph.
         */
        @CanIgnoreReturnValue
        private HelixRemoteService injectHelixRemoteService(HelixRemoteService instance) {
            HelixRemoteService_MembersInjector.injectEventBus(instance, DaggerHelixComponent.this.eventBuilderProvider.get());
            HelixRemoteService_MembersInjector.injectRemotePullScheduler(instance, this.remotePullSchedulerProvider.get());
            HelixRemoteService_MembersInjector.injectRemoteReturnPackageByRmaIdPullScheduler(instance, this.remoteReturnPackageByRmaIdPullSchedulerProvider.get());
            HelixRemoteService_MembersInjector.injectRemotePushScheduler(instance, this.remotePushSchedulerProvider.get());
            HelixRemoteService_MembersInjector.injectApplicationSetupAndTeardown(instance, this.applicationSetupAndTeardownProvider.get());
            HelixRemoteService_MembersInjector.injectMetricUtils(instance, DaggerHelixComponent.this.metricUtilsProvider.get());
            HelixRemoteService_MembersInjector.injectRestRemoteUpdatePuller(instance, this.restRemoteUpdatePullerProvider.get());
            HelixRemoteService_MembersInjector.injectAnalyticsClient(instance, DaggerHelixComponent.this.analyticsClientProvider.get());
            HelixRemoteService_MembersInjector.injectRemoteDataSyncCoordinator(instance, DaggerHelixComponent.this.remoteDataSyncCoordinatorProvider.get());
            return instance;
        }
}

    /**
     * Builds a RemoteComponentImpl. None of its three modules is required, because build() creates
     * any that are missing. settingsModule is the remote package's SettingsModule, written fully
     * qualified because the simple name SettingsModule is imported from the auth package.
     */
    private final class RemoteComponentBuilder implements RemoteComponent.Builder {
        private MainModule mainModule;
        private RestModule restModule;
        private com.amazon.helix.remote.dagger.SettingsModule settingsModule;

        @Override
        public RemoteComponentBuilder mainModule(MainModule mainModule) {
            // A null module throws NullPointerException at once. A later call replaces the module
            // set earlier.
            this.mainModule = (MainModule) Preconditions.checkNotNull(mainModule);
            return this;
        }

        @Override
        public RemoteComponentBuilder restModule(RestModule restModule) {
            this.restModule = (RestModule) Preconditions.checkNotNull(restModule);
            return this;
        }

        @Override
        public RemoteComponent build() {
            if (this.settingsModule == null) {
                this.settingsModule = new com.amazon.helix.remote.dagger.SettingsModule();
            }
            if (this.mainModule == null) {
                this.mainModule = new MainModule();
            }
            if (this.restModule == null) {
                this.restModule = new RestModule();
            }
            return new RemoteComponentImpl(this);
        }

        @Override
        public RemoteComponentBuilder settingsModule(com.amazon.helix.remote.dagger.SettingsModule settingsModule) {
            this.settingsModule = (com.amazon.helix.remote.dagger.SettingsModule) Preconditions.checkNotNull(settingsModule);
            return this;
        }
}

    /**
     * Holds only its module. The listener and the list provider are fetched from the module on
     * every injection, while metrics and the help handler are the root's scoped objects.
     */
    private final class ManualIdentifierComponentImpl implements ManualIdentifierComponent {
        private ManualIdentifierModule manualIdentifierModule;

        private ManualIdentifierComponentImpl(ManualIdentifierModule manualIdentifierModuleParam) {
            initialize(manualIdentifierModuleParam);
        }

        private void initialize(ManualIdentifierModule manualIdentifierModuleParam) {
            // Makes plus(null) fail while the subcomponent is being created, not later at inject.
            this.manualIdentifierModule = (ManualIdentifierModule) Preconditions.checkNotNull(manualIdentifierModuleParam);
        }

        @Override
        public void inject(ManualIdentifierEntryFragment target) {
            injectManualIdentifierEntryFragment(target);
        }

        /**
         * The listener and list provider come from static proxy calls on this subcomponent's
         * module, so each injection asks the module again and nothing is scoped.
         */
        @CanIgnoreReturnValue
        private ManualIdentifierEntryFragment injectManualIdentifierEntryFragment(ManualIdentifierEntryFragment instance) {
            ManualIdentifierEntryFragment_MembersInjector.injectMetricUtils(instance, DaggerHelixComponent.this.metricUtilsProvider.get());
            ManualIdentifierEntryFragment_MembersInjector.injectManualIdentifierListener(instance, ManualIdentifierModule_ManualIdentifierLauncherViewFactory.proxyManualIdentifierLauncherView(this.manualIdentifierModule));
            ManualIdentifierEntryFragment_MembersInjector.injectManualIdentifierListProvider(instance, ManualIdentifierModule_ManualIdentifierListProviderFactory.proxyManualIdentifierListProvider(this.manualIdentifierModule));
            ManualIdentifierEntryFragment_MembersInjector.injectInContextHelpHandler(instance, DaggerHelixComponent.this.InContextHelpHandlerProvider.get());
            return instance;
        }
}

    /**
     * Per-screen subcomponent for the location inventory view. Its module is kept for building the
     * presenter.
     *
     * Subcomponent that injects the location inventory screen.
     */
    private final class LocationInventoryComponentImpl implements LocationInventoryComponent {
        /**
         * The module that plus received. The presenter, the view and the detail adapter are all
         * read from it.
         */
        private LocationInventoryComponent.Module module;

        private LocationInventoryComponentImpl(LocationInventoryComponent.Module moduleParam) {
            initialize(moduleParam);
        }

        /**
         * Builds a new presenter per injection from the module, the view the module returns,
         * metrics, the package store, the context and a skip list obtained from a static call that
         * takes no module.
         */
        private LocationInventory.Presenter getPresenter() {
            return LocationInventoryComponent_Module_PresenterFactory.proxyPresenter(this.module, DaggerHelixComponent.this.metricUtilsProvider.get(), DaggerHelixComponent.this.helixPackageProvider.get(), LocationInventoryComponent_Module_ViewFactory.proxyView(this.module), DaggerHelixComponent.this.contextProvider.get(), LocationInventoryComponent_Module_GetSkipListFactory.proxyGetSkipList());
        }

        /**
         * New adapter per injection. It takes the shared history data source, the scoped date
         * format and the context.
         */
        private DetailDialogAdapter getDetailDialogAdapter() {
            return LocationInventoryComponent_Module_DetailDialogAdapterFactory.proxyDetailDialogAdapter(module,
                    DaggerHelixComponent.this.historyEventRetrievalStrategyProvider.get(),
                    DaggerHelixComponent.this.dateTimeFormatterProvider.get(),
                    DaggerHelixComponent.this.contextProvider.get());
        }

        /**
         * A null module throws NullPointerException here, during plus, before any activity is
         * injected.
         */
        private void initialize(final LocationInventoryComponent.Module module) {
            this.module = Preconditions.checkNotNull(module);
        }

        @Override
        public void inject(final LocationInventoryActivity activity) {
            injectLocationInventoryActivity(activity);
        }

        /**
         * Unlike MainActivity, this screen gets the notification manager built from the network
         * status notification only. LastSyncTimeUtils comes from the enclosing component's helper,
         * so each injection gets a new one.
         */
        @CanIgnoreReturnValue
        private LocationInventoryActivity injectLocationInventoryActivity(final LocationInventoryActivity activity) {
            HelixActivity_MembersInjector.injectRemoteComponentBuilder(activity,
                    DaggerHelixComponent.this.remoteComponentBuilderProvider);
            HelixActivity_MembersInjector.injectAuthComponentBuilder(activity,
                    DaggerHelixComponent.this.authComponentBuilderProvider);
            HelixActivity_MembersInjector.injectHelixAnalyticsClient(activity,
                    DaggerHelixComponent.this.analyticsClientProvider.get());
            LocationInventoryActivity_MembersInjector.injectPresenter(activity, getPresenter());
            LocationInventoryActivity_MembersInjector.injectMetricUtils(activity,
                    DaggerHelixComponent.this.metricUtilsProvider.get());
            LocationInventoryActivity_MembersInjector.injectDialogAdapter(activity, getDetailDialogAdapter());
            LocationInventoryActivity_MembersInjector.injectInContextHelpHandler(activity,
                    DaggerHelixComponent.this.InContextHelpHandlerProvider.get());
            LocationInventoryActivity_MembersInjector.injectLastSyncTimeUtils(activity,
                    DaggerHelixComponent.this.getLastSyncTimeUtils());
            LocationInventoryActivity_MembersInjector.injectAnalyticsClient(activity,
                    DaggerHelixComponent.this.analyticsClientProvider.get());
            LocationInventoryActivity_MembersInjector.injectEventBus(activity,
                    DaggerHelixComponent.this.eventBuilderProvider.get());
            LocationInventoryActivity_MembersInjector.injectSharedPreferences(activity,
                    DaggerHelixComponent.this.sharedPreferencesProvider.get());
            LocationInventoryActivity_MembersInjector.injectNotificationManager(activity,
                    DaggerHelixComponent.this.locationInventoryActivityNotificationManagerProvider.get());
            return activity;
        }
}

    /**
     * Collects the five root modules. Each setter rejects null at once with NullPointerException,
     * and a setter called twice keeps its last module.
     */
    public static final class Builder {
        private CameraModule cameraModule;
        private ErrorModule errorModule;
        private HelixModule helixModule;
        private InContextHelpModule inContextHelpModule;
        private WorkflowModule workflowModule;

        private Builder() {
        }

        /**
         * Checks for a missing module happen here, not in the setters. Calling build() twice on
         * one Builder reuses the same module objects but makes a separate component with its own
         * scoped instances.
         */
        public HelixComponent build() {
            // the helix module is required; the remaining modules fall back to defaults
            if (helixModule == null) {
                // The message is the module's canonical class name followed by " must be set".
                throw new IllegalStateException(HelixModule.class.getCanonicalName() + " must be set");
            }
            if (workflowModule == null) {
                workflowModule = new WorkflowModule();
            }
            if (inContextHelpModule == null) {
                inContextHelpModule = new InContextHelpModule();
            }
            if (errorModule == null) {
                errorModule = new ErrorModule();
            }
            if (cameraModule == null) {
                cameraModule = new CameraModule();
            }
            // The constructor reads the modules straight from this builder's fields, so the
            // defaults above must be filled in before this line.
            return new DaggerHelixComponent(this);
        }

        /**
         * The only required module. Without it build() throws IllegalStateException.
         */
        public Builder helixModule(final HelixModule module) {
            helixModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * This module is also kept on the component itself, where the camera helper methods call
         * it.
         */
        public Builder cameraModule(final CameraModule module) {
            cameraModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder workflowModule(final WorkflowModule module) {
            workflowModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder errorModule(final ErrorModule module) {
            errorModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder inContextHelpModule(final InContextHelpModule module) {
            inContextHelpModule = Preconditions.checkNotNull(module);
            return this;
        }
}
}
