package com.amazon.helix.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.HelixApplication_MembersInjector;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger;
import com.amazon.helix.config.diagnostics.logs.DBSnapshotLogger_Factory;
import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.secure.salt.SaltStorageManager;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.featureConfiguration.forceUpdate.ForceUpdateConfigAdapter;
import com.amazon.helix.generated.dao.AccessPointDao;
import com.amazon.helix.generated.dao.DaoSession;
import com.amazon.helix.notification.HelixActivityNotificationManager;
import com.amazon.helix.notification.impl.NetworkStatusNotification;
import com.amazon.helix.provider.AccessPointProvider;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor;
import com.amazon.helix.remote.client.request.DeviceMetadataInterceptor_Factory;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.ui.activity.DebugC2CSurvey;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.activity.SurveyWebViewActivity;
import com.amazon.helix.ui.contact.support.ContactSupportActivity;
import com.amazon.helix.ui.detail.ContainerDetailsDialog;
import com.amazon.helix.ui.detail.PackageDetailsDialog;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.main.MainActivity;
import com.amazon.helix.ui.main.MainActivity_MembersInjector;
import com.amazon.helix.ui.main.WorkflowItem;
import com.amazon.helix.ui.notification.NotificationActivity;
import com.amazon.helix.ui.notification.NotificationFragment;
import com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity;
import com.amazon.helix.ui.settings.SettingsActivity;
import com.amazon.helix.ui.store.status.LocationInventoryComponent;
import com.amazon.helix.ui.submenu.CarrierSelectionSubmenuActivity;
import com.amazon.helix.ui.submenu.CloseContainerSubmenuActivity;
import com.amazon.helix.ui.submenu.CustomerReturnSubmenuActivity;
import com.amazon.helix.ui.submenu.DriverPickupSubmenuActivity;
import com.amazon.helix.ui.submenu.SubmenuActivity;
import com.amazon.helix.ui.submenu.SubmenuItem;
import com.amazon.helix.ui.tutorial.TutorialActivity;
import com.amazon.helix.ui.workflow.AutoCarrierPickupActivity;
import com.amazon.helix.ui.workflow.CameraFragment;
import com.amazon.helix.ui.workflow.CarrierDropOffActivity;
import com.amazon.helix.ui.workflow.CloseReturnContainerActivity;
import com.amazon.helix.ui.workflow.CreateReturnContainerActivity;
import com.amazon.helix.ui.workflow.CustomerPickupActivity;
import com.amazon.helix.ui.workflow.CustomerReturnActivity;
import com.amazon.helix.ui.workflow.CustomerReturnAddToContainerActivity;
import com.amazon.helix.ui.workflow.ManualCarrierPickupActivity;
import com.amazon.helix.ui.workflow.ScanExpiredPackagesActivity;
import com.amazon.helix.ui.workflow.ScanReturnItemActivity;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierComponent;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.validation.CommonValidator;
import com.amazon.helix.workflow.validation.CommonValidator_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger component that wires the app's shared objects. Providers wrapped in DoubleCheck hand out
 * one lazily created instance for the life of this component, so anything built here lives as long
 * as the component does.
 */
public final class DaggerHelixComponent implements HelixComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<HelixPackageProvider> helixPackageProvider;

  private Provider<LogManagerWrapper> logManagerWrapperProvider;

  private Provider<DaoSession> daoSessionProvider;

  private Provider<PackageHistoryEventProvider> packageEventProvider;

  private HelixModule_NumberOfProcessedEventsToLogFactory numberOfProcessedEventsToLogProvider;

  private Provider<DBSnapshotLogger> dBSnapshotLoggerProvider;

  private Provider<MetricUtils> metricUtilsProvider;

  private Provider<AccessPointDao> accessPointDaoProvider;

  private Provider<AccessPointProvider> accessPointProvider;

  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  private Provider<String> appBuildVersionProvider;

  private Provider<InAppAlertProvider> inAppAlertProvider;

  private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

  private Provider<EventBus> eventBuilderProvider;

  private Provider<NetworkStatusNotification> networkStatusNotificationProvider;

  private Provider<HelixConnectivityManager> helixConnectivityManagerProvider;

  private Provider<SaltStorageManager> saltStorageManagerProvider;

  private Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private WorkflowModule_PhoneNumberFormatFactory phoneNumberFormatProvider;

  private Provider<CommonValidator> commonValidatorProvider;

  private Provider<CustomerReturnFeatureRetrievalStrategy> customerReturnFeatureRetrievalStrategyProvider;

  private Provider<List<WorkflowItem>> workflowItemListProvider;

  private Provider<List<SubmenuItem>> customerReturnSubmenuItemListProvider;

  private Provider<List<SubmenuItem>> driverPickupSubmenuItemListProvider;

  private Provider<List<SubmenuItem>> carrierSelectionSubmenuItemListProvider;

  private Provider<HelixActivityNotificationManager> locationInventoryActivityNotificationManagerProvider;

  private Provider<DeviceMetadataInterceptor> deviceMetadataInterceptorProvider;

  private Provider<HelixActivityNotificationManager> mainActivityNotificationManagerProvider;

  private Provider<ForceUpdateConfigAdapter> forceUpdateAdapterProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Every field this method reads without assigning it here (context, network status notification,
   * package, event, DAO session, metric, analytics and shared preferences providers) must already
   * be set when it runs. Each factory keeps the reference it is given, so a field still null at
   * this point stays null inside that factory even if it is assigned later.
   */
  private void initialize2(final Builder builder) {
    this.customerReturnSubmenuItemListProvider = DoubleCheck.provider(WorkflowModule_CustomerReturnSubmenuItemListFactory.create(builder.workflowModule, contextProvider));
    this.driverPickupSubmenuItemListProvider = DoubleCheck.provider(WorkflowModule_DriverPickupSubmenuItemListFactory.create(builder.workflowModule, contextProvider));
    this.carrierSelectionSubmenuItemListProvider = DoubleCheck.provider(WorkflowModule_CarrierSelectionSubmenuItemListFactory.create(builder.workflowModule, contextProvider));
    // Not wrapped in DoubleCheck, so each get() asks the module again rather than reusing a value.
    // This must be assigned before the next line, which hands it to the validator factory.
    this.phoneNumberFormatProvider = WorkflowModule_PhoneNumberFormatFactory.create(builder.workflowModule, contextProvider);
    // The validator is cached, so it keeps the phone number format it receives on its first get().
    // Later gets return that same validator.
    this.commonValidatorProvider = DoubleCheck.provider(CommonValidator_Factory.create(phoneNumberFormatProvider));
    // This is a separate field from mainActivityNotificationManagerProvider even though both have
    // the same type. Each one caches its own manager, so the two screens never share a single
    // instance.
    this.locationInventoryActivityNotificationManagerProvider = DoubleCheck.provider(WorkflowModule_LocationInventoryActivityNotificationManagerFactory.create(builder.workflowModule, networkStatusNotificationProvider));
    this.deviceMetadataInterceptorProvider = DoubleCheck.provider(DeviceMetadataInterceptor_Factory.create());
    // Unscoped like the phone number format. It must be assigned before the snapshot logger
    // factory on the next line captures it.
    this.numberOfProcessedEventsToLogProvider = HelixModule_NumberOfProcessedEventsToLogFactory.create(builder.helixModule);
    this.dBSnapshotLoggerProvider = DoubleCheck.provider(DBSnapshotLogger_Factory.create(helixPackageProvider, packageEventProvider, contextProvider, numberOfProcessedEventsToLogProvider));
    // The access point DAO must be created before the access point provider below, which takes it
    // as a dependency.
    this.accessPointDaoProvider = DoubleCheck.provider(WorkflowModule_AccessPointDaoFactory.create(builder.workflowModule, daoSessionProvider));
    this.accessPointProvider = DoubleCheck.provider(WorkflowModule_AccessPointProviderFactory.create(builder.workflowModule, accessPointDaoProvider, metricUtilsProvider, analyticsClientProvider));
    this.appBuildVersionProvider = DoubleCheck.provider(HelixModule_AppBuildVersionFactory.create(builder.helixModule));
    this.remoteDataSyncCoordinatorProvider = DoubleCheck.provider(HelixModule_RemoteDataSyncCoordinatorFactory.create(builder.helixModule, sharedPreferencesProvider));
  }

  /**
   * Overloads are chosen by the argument's static type. A MainActivity passed through a
   * HelixActivity reference reaches inject(HelixActivity) and never gets its MainActivity-specific
   * fields.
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
   * Each call builds a fresh subcomponent from the given module. Objects scoped inside it are not
   * shared between calls, while this component's cached objects are.
   */
  @Override
  public LocationInventoryComponent plus(LocationInventoryComponent.Module module) {
    return new LocationInventoryComponentImpl(module);
  }

  /**
   * Same rule as the location inventory subcomponent: a new instance and a new inner scope on
   * every call.
   */
  @Override
  public ManualIdentifierComponent plus(ManualIdentifierModule manualIdentifierModule) {
    return new ManualIdentifierComponentImpl(manualIdentifierModule);
  }

  /**
   * Returns the same instance it was given. Callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private HelixApplication injectHelixApplication(HelixApplication instance) {
    HelixApplication_MembersInjector.injectLogManagerWrapper(instance, logManagerWrapperProvider.get());
    HelixApplication_MembersInjector.injectEventBus(instance, eventBuilderProvider.get());
    HelixApplication_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    HelixApplication_MembersInjector.injectDaoSession(instance, daoSessionProvider.get());
    HelixApplication_MembersInjector.injectHelixConnectivityManager(instance, helixConnectivityManagerProvider.get());
    // The watcher comes from a method instead of a cached provider field, so it is not held in a
    // field of this component.
    HelixApplication_MembersInjector.injectLogManagerWatcher(instance, getLogManagerWatcher());
    HelixApplication_MembersInjector.injectSaltStorageManager(instance, saltStorageManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    // The provider itself is passed instead of calling get(). This lets the activity build remote
    // and auth subcomponents when it needs them, and get a new builder each time, rather than
    // receiving a single builder at injection time.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    // Base class members are injected first. The analytics client is then injected again through
    // the MainActivity injector below, once for each class that declares the field.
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
    // Obtained through a method call, like the log manager watcher, instead of through a stored
    // provider.
    MainActivity_MembersInjector.injectLastSyncTimeUtils(instance, getLastSyncTimeUtils());
    MainActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Uses the main activity's own notification manager, not the one cached for the location
    // inventory screen.
    MainActivity_MembersInjector.injectNotificationManager(instance, mainActivityNotificationManagerProvider.get());
    return instance;
  }
}
