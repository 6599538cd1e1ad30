package com.amazon.helix.config;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.auth.dagger.MAPModule;
import com.amazon.helix.auth.dagger.SettingsModule;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.auth.helpers.Deregister_MembersInjector;
import com.amazon.helix.auth.mapr5.AuthEventBusCallback;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor_Factory;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.client.PullClient;
import com.amazon.helix.remote.client.PushClient;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteAlertsMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemotePackageMapper;
import com.amazon.helix.remote.client.dto.pull.JsonToRemoteTaskMapper;
import com.amazon.helix.remote.client.dto.push.PackageEventMapper;
import com.amazon.helix.remote.client.dto.push.ReturnItemDropEventMapper;
import com.amazon.helix.remote.client.dto.push.ReturnItemSortEventMapper;
import com.amazon.helix.remote.client.dto.push.TaskEventMapper;
import com.amazon.helix.remote.client.metrics.HttpStatusMetricEmitter;
import com.amazon.helix.remote.client.metrics.RestMetricsInterceptor;
import com.amazon.helix.remote.dagger.MainModule;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.dagger.RestModule_OkHttpClientBuilderPullFactory;
import com.amazon.helix.remote.dagger.RestModule_OkHttpClientBuilderPushFactory;
import com.amazon.helix.remote.helpers.EndpointOptions;
import com.amazon.helix.remote.pull.AlertPullManager;
import com.amazon.helix.remote.pull.AlertPuller;
import com.amazon.helix.remote.pull.AuthorizationPullManager;
import com.amazon.helix.remote.pull.AuthorizationPuller;
import com.amazon.helix.remote.pull.FeaturePullManager;
import com.amazon.helix.remote.pull.PackagePullManager;
import com.amazon.helix.remote.pull.RemoteFeatureUpdatePuller;
import com.amazon.helix.remote.pull.RemotePackageUpdatePuller;
import com.amazon.helix.remote.pull.RemotePullManager;
import com.amazon.helix.remote.pull.RemoteReturnUpdatePuller;
import com.amazon.helix.remote.pull.RemoteTaskUpdatePuller;
import com.amazon.helix.remote.pull.RestRemoteUpdatePuller;
import com.amazon.helix.remote.pull.TaskPullManager;
import com.amazon.helix.remote.pull.updates.FeatureUpdateManager_Factory;
import com.amazon.helix.remote.pull.updates.PackageInserter;
import com.amazon.helix.remote.pull.updates.PackageRemover;
import com.amazon.helix.remote.pull.updates.PackageUpdater;
import com.amazon.helix.remote.pull.updates.ReturnContainerUpdateManager_Factory;
import com.amazon.helix.remote.pull.updates.ReturnPackageUpdateManager_Factory;
import com.amazon.helix.remote.push.AlertPushManager;
import com.amazon.helix.remote.push.AlertPusher;
import com.amazon.helix.remote.push.ContactSupportManager;
import com.amazon.helix.remote.push.EventPushManager;
import com.amazon.helix.remote.push.OnboardUserManager;
import com.amazon.helix.remote.push.OnboardUserPusher;
import com.amazon.helix.remote.push.PackageEventPusher;
import com.amazon.helix.remote.push.RemoteContactSupport;
import com.amazon.helix.remote.push.RemotePushManager;
import com.amazon.helix.remote.push.ReturnEventPushManager;
import com.amazon.helix.remote.push.ReturnEventPusher;
import com.amazon.helix.remote.push.SurveyPushManager;
import com.amazon.helix.remote.push.SurveyPusher;
import com.amazon.helix.remote.push.TaskEventPushManager;
import com.amazon.helix.remote.push.TaskEventPusher;
import com.amazon.helix.remote.setup.ApplicationSetupAndTeardown;
import com.amazon.helix.remote.sync.RemotePullScheduler;
import com.amazon.helix.remote.sync.RemotePushScheduler;
import com.amazon.helix.remote.sync.RemoteReturnPackageByRmaIdPullScheduler;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Root component. The inner builder and component classes are non-static, so they reach the
 * providers held here through the enclosing instance, and every subcomponent shares the same five
 * providers.
 */
public final class DaggerHelixComponent implements HelixComponent {
  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  /**
   * Despite the field name, this supplies the EventBus itself.
   */
  private Provider<EventBus> eventBuilderProvider;

  private Provider<MetricUtils> metricUtilsProvider;

  /**
   * An AuthComponent built here reads its dependencies from the enclosing DaggerHelixComponent,
   * not from its own modules.
   */
  private final class AuthComponentBuilder implements AuthComponent.Builder {
    private MAPModule mAPModule;

    private SettingsModule settingsModule;

    @Override
    public AuthComponent build() {
      // A module left unset is replaced by a fresh default at build time. Setting one through the
      // methods below overrides the default.
      if (mAPModule == null) {
        this.mAPModule = new MAPModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      return new AuthComponentImpl(this);
    }

    @Override
    public AuthComponentBuilder mapModule(MAPModule mapModule) {
      // A null module is rejected at once with a NullPointerException. It is never kept to be
      // defaulted later.
      this.mAPModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    @Override
    public AuthComponentBuilder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }

  private final class AuthComponentImpl implements AuthComponent {
    /**
     * The builder is accepted but nothing is read from it. The modules chosen in build() are not
     * stored on the component.
     */
    private AuthComponentImpl(AuthComponentBuilder builder) {}

    /**
     * Returns the same instance it was given, so a caller can chain on it or drop the result.
     */
    @CanIgnoreReturnValue
    private Deregister injectDeregister(Deregister deregister) {
      // Fields declared on HelixActivity are filled first through its injector. The two builders
      // go in as Providers rather than built objects, so the target decides when, and how often,
      // to call get().
      HelixActivity_MembersInjector.injectRemoteComponentBuilder(deregister, remoteComponentBuilderProvider);
      HelixActivity_MembersInjector.injectAuthComponentBuilder(deregister, authComponentBuilderProvider);
      // These three are resolved once, here, by calling get(). The target keeps whatever instance
      // each provider returned at injection time.
      HelixActivity_MembersInjector.injectHelixAnalyticsClient(deregister, analyticsClientProvider.get());
      // Deregister's own fields come after the inherited ones.
      Deregister_MembersInjector.injectEventBus(deregister, eventBuilderProvider.get());
      Deregister_MembersInjector.injectMetricUtils(deregister, metricUtilsProvider.get());
      return deregister;
    }

    /**
     * No members are set on an AuthTokenInterceptor or an AuthEventBusCallback. Calling either
     * inject method leaves the argument exactly as it was.
     */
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
   * One instance holds a whole graph of REST URLs, endpoint options, HTTP clients, pullers,
   * pushers and schedulers, each reachable only through its provider.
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
     * Held as the concrete factory type rather than as a Provider, like the other *_Factory
     * fields.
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

    /**
     * One EndpointOptions provider per suffix, Us through Sa, paired with a List<String> provider
     * of the same suffix below.
     */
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
     * Keys are Strings and values are EndpointOptions, the same type as the per-suffix providers
     * above.
     */
    private Provider<Map<String, EndpointOptions>> providesEndpointOptionsMapProvider;

    private Provider<Boolean> providesRemoteDataReadyDefaultProvider;

    /**
     * Push and pull each get their own Retrofit and OkHttp builders, so settings on one side do
     * not carry over to the other.
     */
    private Provider<Retrofit.Builder> jacksonRetrofitBuilderPushProvider;

    private RestModule_OkHttpClientBuilderPushFactory okHttpClientBuilderPushProvider;

    private AuthTokenInterceptor_Factory authTokenInterceptorProvider;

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
     * The three timeouts are supplied as Long values from separate providers, so each can be set
     * on its own.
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

    private Provider<PackagePullManager> packagePullManagerProvider;

    private Provider<RemoteTaskUpdatePuller> remoteTaskUpdatePullerProvider;

    private Provider<AlertPullManager> alertPullManagerProvider;

    private Provider<PullClient> pullClientProvider;

    private Provider<RemotePullManager> remotePullManagerProvider;

    /**
     * Separate Boolean flags for insert, update and remove, one per operation.
     */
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
     * Held as the module itself, not as a provider.
     */
    private MainModule mainModule;

    private Provider<TaskEventMapper> taskEventMapperProvider;

    private Provider<PackageEventMapper> packageEventMapperProvider;

    private Provider<ReturnItemSortEventMapper> returnItemSortEventMapperProvider;

    private Provider<ReturnItemDropEventMapper> returnItemDropEventMapperProvider;

    private Provider<RemotePullScheduler> remotePullSchedulerProvider;

    private Provider<RemotePushScheduler> remotePushSchedulerProvider;

    /**
     * Every provider field starts out null. Nothing may read one before both initialize calls have
     * returned.
     */
    private RemoteComponentImpl(RemoteComponentBuilder builder) {
      // The two initialize steps run in a fixed order. Wiring in the second may rely on providers
      // the first has already assigned.
      initialize(builder);
      initialize2(builder);
    }
  }
}
