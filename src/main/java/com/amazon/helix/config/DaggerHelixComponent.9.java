package com.amazon.helix.config;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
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
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.client.dto.push.TaskEventMapper;
import com.amazon.helix.remote.dagger.MainModule;
import com.amazon.helix.remote.dagger.MainModule_DismissSurveyEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_OnboardsUserPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_ProvidesLastTimeSyncFactory;
import com.amazon.helix.remote.dagger.MainModule_RestTaskEventPusherFactory;
import com.amazon.helix.remote.dagger.MainModule_TaskEventMapperFactory;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.dagger.RestModule;
import com.amazon.helix.remote.dagger.SettingsModule_ProvideTaskEventPushRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesDismissSurveyRestUrlFactory;
import com.amazon.helix.remote.dagger.SettingsModule_ProvidesOnboardRestUrlFactory;
import com.amazon.helix.remote.network.HelixConnectivityManager;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller_Factory;
import com.amazon.helix.remote.push.AlertPushManager;
import com.amazon.helix.remote.push.ContactSupportManager;
import com.amazon.helix.remote.push.EventPushManager;
import com.amazon.helix.remote.push.OnboardUserManager;
import com.amazon.helix.remote.push.OnboardUserManager_Factory;
import com.amazon.helix.remote.push.OnboardUserPusher;
import com.amazon.helix.remote.push.RemotePushManager;
import com.amazon.helix.remote.push.RemotePushManager_Factory;
import com.amazon.helix.remote.push.ReturnEventPushManager;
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
import com.amazon.helix.remote.sync.RemotePushScheduler;
import com.amazon.helix.remote.sync.RemotePushScheduler_Factory;
import com.amazon.helix.remote.sync.RemoteReturnPackageByRmaIdPullScheduler;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.store.status.LocationInventory;
import com.amazon.helix.ui.store.status.LocationInventoryComponent;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_GetSkipListFactory;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_PresenterFactory;
import com.amazon.helix.ui.store.status.LocationInventoryComponent_Module_ViewFactory;
import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment_MembersInjector;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierComponent;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule_ManualIdentifierLauncherViewFactory;
import com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierModule_ManualIdentifierListProviderFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root of the object graph. The app-wide providers below are reached by the inner subcomponents
 * through DaggerHelixComponent.this. Because of that, every subcomponent built from one instance
 * of this class shares the same metrics, event bus, preferences and data providers.
 */
public final class DaggerHelixComponent implements HelixComponent {
    private Provider<InContextHelpHandler> InContextHelpHandlerProvider;
    private Provider<AccessPointProvider> accessPointProvider;
    private Provider<HelixAnalyticsClient> analyticsClientProvider;
    private Provider<Context> contextProvider;
    private Provider<EventBus> eventBuilderProvider;
    private Provider<HelixFeatureProvider> helixFeatureProvider;
    private Provider<HelixPackageProvider> helixPackageProvider;
    private Provider<HelixReturnContainerProvider> helixReturnContainerProvider;
    private Provider<HelixReturnPackageProvider> helixReturnPackageProvider;
    private Provider<InAppAlertProvider> inAppAlertProvider;
    private Provider<MetricUtils> metricUtilsProvider;
    private Provider<PackageHistoryEventProvider> packageEventProvider;
    private Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;
    private Provider<ReturnHistoryEventProvider> returnEventProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<TaskHistoryEventProvider> taskHistoryEventProvider;
    private Provider<TaskProvider> taskProvider;

    /**
     * Remote subcomponent. It is an inner, non-static class so its factories can take the outer
     * component's providers directly.
     */
    private final class RemoteComponentImpl implements RemoteComponent {
        private Provider<AlertPushManager> alertPushManagerProvider;
        private Provider<ApplicationSetupAndTeardown> applicationSetupAndTeardownProvider;
        private Provider<ContactSupportManager> contactSupportManagerProvider;
        private Provider<SurveyPusher> dismissSurveyEventPusherProvider;
        private Provider<EventPushManager> eventPushManagerProvider;
        private Provider<JsonToRemotePackageMapper> jsonToRemotePackageMapperProvider;
        private MainModule mainModule;
        private Provider<OnboardUserManager> onboardUserManagerProvider;
        private Provider<OnboardUserPusher> onboardsUserPusherProvider;
        private Provider<String> provideTaskEventPushRestUrlProvider;
        private Provider<String> providesDismissSurveyRestUrlProvider;
        private Provider<String> providesOnboardRestUrlProvider;
        private Provider<String> providesPullRestUrlProvider;
        private Provider<SimpleDateFormat> providesPushEventTimestampFormatProvider;
        private Provider<Boolean> providesRemoteDataReadyDefaultProvider;
        private Provider<PullClient> pullClientProvider;
        private Provider<PushClient> pushClientProvider;
        private Provider<RemotePullScheduler> remotePullSchedulerProvider;
        private Provider<RemotePushManager> remotePushManagerProvider;
        private Provider<RemotePushScheduler> remotePushSchedulerProvider;
        private Provider<RemoteReturnPackageByRmaIdPullScheduler> remoteReturnPackageByRmaIdPullSchedulerProvider;
        private Provider<RestRemoteUpdatePuller> restRemoteUpdatePullerProvider;
        private Provider<TaskEventPusher> restTaskEventPusherProvider;
        private Provider<ReturnEventPushManager> returnEventPushManagerProvider;
        private Provider<SurveyPushManager> surveyPushManagerProvider;
        private Provider<TaskEventMapper> taskEventMapperProvider;
        private Provider<TaskEventPushManager> taskEventPushManagerProvider;

        /**
         * Order matters here. A factory captures whatever Provider a field holds at the moment it
         * is created. If a field were assigned after a factory that reads it, that factory would
         * keep null and fail on first use. For example, taskEventMapperProvider and
         * provideTaskEventPushRestUrlProvider must be set before restTaskEventPusherProvider,
         * which must be set before taskEventPushManagerProvider. Fields read here but not assigned
         * here must already hold their providers when this runs.
         */
        private void initialize2(RemoteComponentBuilder builder) {
            // DoubleCheck.provider builds the value on the first get() and returns that same
            // instance afterwards. Each binding in this method is therefore one shared object per
            // RemoteComponentImpl.
            this.taskEventMapperProvider = DoubleCheck.provider(MainModule_TaskEventMapperFactory.create(builder.mainModule, DaggerHelixComponent.this.contextProvider, this.providesPushEventTimestampFormatProvider));
            this.provideTaskEventPushRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvideTaskEventPushRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
            this.restTaskEventPusherProvider = DoubleCheck.provider(MainModule_RestTaskEventPusherFactory.create(builder.mainModule, this.pushClientProvider, DaggerHelixComponent.this.metricUtilsProvider, this.taskEventMapperProvider, this.provideTaskEventPushRestUrlProvider, DaggerHelixComponent.this.eventBuilderProvider));
            this.taskEventPushManagerProvider = DoubleCheck.provider(TaskEventPushManager_Factory.create(DaggerHelixComponent.this.taskHistoryEventProvider, this.restTaskEventPusherProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.analyticsClientProvider));
            this.providesDismissSurveyRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesDismissSurveyRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
            // The dismiss-survey pusher shares pushClientProvider with the task-event and onboard
            // pushers, so all three talk through one PushClient instance.
            this.dismissSurveyEventPusherProvider = DoubleCheck.provider(MainModule_DismissSurveyEventPusherFactory.create(builder.mainModule, this.pushClientProvider, this.providesDismissSurveyRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
            this.surveyPushManagerProvider = DoubleCheck.provider(SurveyPushManager_Factory.create(this.dismissSurveyEventPusherProvider, DaggerHelixComponent.this.taskProvider));
            // This needs taskEventPushManagerProvider and surveyPushManagerProvider assigned
            // above, plus the other push managers already set before this method runs.
            this.remotePushManagerProvider = DoubleCheck.provider(RemotePushManager_Factory.create(this.eventPushManagerProvider, this.alertPushManagerProvider, this.returnEventPushManagerProvider, this.contactSupportManagerProvider, this.taskEventPushManagerProvider, this.surveyPushManagerProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.analyticsClientProvider));
            this.providesOnboardRestUrlProvider = DoubleCheck.provider(SettingsModule_ProvidesOnboardRestUrlFactory.create(builder.settingsModule, DaggerHelixComponent.this.contextProvider));
            this.onboardsUserPusherProvider = DoubleCheck.provider(MainModule_OnboardsUserPusherFactory.create(builder.mainModule, this.pushClientProvider, this.providesOnboardRestUrlProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
            this.onboardUserManagerProvider = DoubleCheck.provider(OnboardUserManager_Factory.create(this.onboardsUserPusherProvider, DaggerHelixComponent.this.eventBuilderProvider));
            // This must come after remotePushManagerProvider and onboardUserManagerProvider, since
            // both are captured here.
            this.remotePushSchedulerProvider = DoubleCheck.provider(RemotePushScheduler_Factory.create(DaggerHelixComponent.this.metricUtilsProvider, this.remotePushManagerProvider, this.onboardUserManagerProvider, DaggerHelixComponent.this.eventBuilderProvider));
            // The argument order must match the factory's parameter order. Several of these share
            // a type family, so a swap may still compile and only misbehave at runtime.
            this.applicationSetupAndTeardownProvider = DoubleCheck.provider(ApplicationSetupAndTeardown_Factory.create(DaggerHelixComponent.this.sharedPreferencesProvider, DaggerHelixComponent.this.helixPackageProvider, DaggerHelixComponent.this.helixFeatureProvider, DaggerHelixComponent.this.packageEventProvider, DaggerHelixComponent.this.metricUtilsProvider, this.providesRemoteDataReadyDefaultProvider, DaggerHelixComponent.this.accessPointProvider, DaggerHelixComponent.this.inAppAlertProvider, DaggerHelixComponent.this.helixReturnContainerProvider, DaggerHelixComponent.this.helixReturnPackageProvider, DaggerHelixComponent.this.analyticsClientProvider, DaggerHelixComponent.this.returnEventProvider, DaggerHelixComponent.this.taskProvider, DaggerHelixComponent.this.taskHistoryEventProvider, DaggerHelixComponent.this.eventBuilderProvider, DaggerHelixComponent.this.remoteDataSyncCoordinatorProvider));
            this.restRemoteUpdatePullerProvider = DoubleCheck.provider(RestRemoteUpdatePuller_Factory.create(this.pullClientProvider, this.providesPullRestUrlProvider, this.jsonToRemotePackageMapperProvider, DaggerHelixComponent.this.metricUtilsProvider, DaggerHelixComponent.this.eventBuilderProvider));
        }

        /**
         * Unboxes the cached Boolean. A null from the provider would throw NullPointerException
         * here.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent
        public boolean retrieveDefaultRemoteDataReady() {
            return this.providesRemoteDataReadyDefaultProvider.get().booleanValue();
        }

        /**
         * Not cached. Preferences are read on every call, so the result follows the current stored
         * value, with the default used as the fallback.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent
        public boolean retrieveRemoteDataReady() {
            return this.mainModule.providesRemoteDataReady(DaggerHelixComponent.this.sharedPreferencesProvider.get(), this.providesRemoteDataReadyDefaultProvider.get().booleanValue());
        }

        /**
         * Also read from preferences on every call rather than held by a provider, so a later sync
         * time is seen immediately.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent
        public Date retrieveLastTimeSync() {
            return MainModule_ProvidesLastTimeSyncFactory.proxyProvidesLastTimeSync(this.mainModule, DaggerHelixComponent.this.sharedPreferencesProvider.get());
        }

        @Override // com.amazon.helix.remote.dagger.RemoteComponent
        public void inject(HelixRemoteService target) {
            injectHelixRemoteService(target);
        }

        /**
         * Nothing is set on the target here.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent
        public void inject(HelixConnectivityManager target) {
        }

        /**
         * Calling get() here creates each scoped dependency at injection time if it does not exist
         * yet. Injecting a second HelixRemoteService hands it the same scheduler, puller and setup
         * instances as the first.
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
     * Collects optional modules for RemoteComponentImpl. Each setter may be called at most once in
     * practice, because a later call simply replaces the earlier module.
     */
    private final class RemoteComponentBuilder implements RemoteComponent.Builder {
        private MainModule mainModule;
        private RestModule restModule;
        private com.amazon.helix.remote.dagger.SettingsModule settingsModule;

        /**
         * Rejects null with NullPointerException, so an explicit module is never silently replaced
         * by the default in build(). Returns this for chaining.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent.Builder
        public RemoteComponentBuilder mainModule(MainModule mainModule) {
            this.mainModule = (MainModule) Preconditions.checkNotNull(mainModule);
            return this;
        }

        @Override // com.amazon.helix.remote.dagger.RemoteComponent.Builder
        public RemoteComponentBuilder restModule(RestModule restModule) {
            this.restModule = (RestModule) Preconditions.checkNotNull(restModule);
            return this;
        }

        /**
         * Any module not supplied is replaced by a default-constructed one. Callers only need to
         * pass modules whose default configuration does not fit, such as in tests.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent.Builder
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
            // The builder is handed over whole, so its module fields must be final by this point.
            // Changing the builder after build() is not reflected in components already built.
            return new RemoteComponentImpl(this);
        }

        /**
         * Same null rule as the other setters. Passing null throws rather than falling back to the
         * default.
         */
        @Override // com.amazon.helix.remote.dagger.RemoteComponent.Builder
        public RemoteComponentBuilder settingsModule(com.amazon.helix.remote.dagger.SettingsModule settingsModule) {
            this.settingsModule = (com.amazon.helix.remote.dagger.SettingsModule) Preconditions.checkNotNull(settingsModule);
            return this;
        }
    }

    /**
     * Per-screen subcomponent. It has no default for its module, so one must always be supplied.
     */
    private final class ManualIdentifierComponentImpl implements ManualIdentifierComponent {
        private ManualIdentifierModule manualIdentifierModule;

        private ManualIdentifierComponentImpl(ManualIdentifierModule manualIdentifierModuleParam) {
            initialize(manualIdentifierModuleParam);
        }

        /**
         * A null module throws NullPointerException here, during construction, instead of later
         * during injection.
         */
        private void initialize(ManualIdentifierModule manualIdentifierModuleParam) {
            this.manualIdentifierModule = (ManualIdentifierModule) Preconditions.checkNotNull(manualIdentifierModuleParam);
        }

        @Override // com.amazon.helix.ui.workflow.manual.entry.dagger.ManualIdentifierComponent
        public void inject(ManualIdentifierEntryFragment target) {
            injectManualIdentifierEntryFragment(target);
        }

        /**
         * The listener and list provider are asked of the module on every inject call. Nothing
         * here caches them, so injecting the same fragment twice may hand it different objects,
         * depending on the module. The metrics and help handler come from the outer component's
         * providers.
         */
        @CanIgnoreReturnValue
        private ManualIdentifierEntryFragment injectManualIdentifierEntryFragment(ManualIdentifierEntryFragment instance) {
            ManualIdentifierEntryFragment_MembersInjector.injectMetricUtils(instance, DaggerHelixComponent.this.metricUtilsProvider.get());
            // The module supplies the listener from its launcher view method. The fragment reports
            // entries back to whatever that method returns.
            ManualIdentifierEntryFragment_MembersInjector.injectManualIdentifierListener(instance, ManualIdentifierModule_ManualIdentifierLauncherViewFactory.proxyManualIdentifierLauncherView(this.manualIdentifierModule));
            ManualIdentifierEntryFragment_MembersInjector.injectManualIdentifierListProvider(instance, ManualIdentifierModule_ManualIdentifierListProviderFactory.proxyManualIdentifierListProvider(this.manualIdentifierModule));
            ManualIdentifierEntryFragment_MembersInjector.injectInContextHelpHandler(instance, DaggerHelixComponent.this.InContextHelpHandlerProvider.get());
            return instance;
        }
    }

    /**
     * Per-screen subcomponent for the location inventory view. Its module is kept for building the
     * presenter.
     */
    private final class LocationInventoryComponentImpl implements LocationInventoryComponent {
        private LocationInventoryComponent.Module module;

        private LocationInventoryComponentImpl(LocationInventoryComponent.Module moduleParam) {
            initialize(moduleParam);
        }

        /**
         * Builds the presenter by asking the module each time this is called; no result is kept
         * here. The view comes from the same module, and the skip list comes from a static factory
         * that needs no module state.
         */
        private LocationInventory.Presenter getPresenter() {
            return LocationInventoryComponent_Module_PresenterFactory.proxyPresenter(this.module, DaggerHelixComponent.this.metricUtilsProvider.get(), (HelixPackageProvider) DaggerHelixComponent.this.helixPackageProvider.get(), LocationInventoryComponent_Module_ViewFactory.proxyView(this.module), (Context) DaggerHelixComponent.this.contextProvider.get(), LocationInventoryComponent_Module_GetSkipListFactory.proxyGetSkipList());
        }
    }
}
