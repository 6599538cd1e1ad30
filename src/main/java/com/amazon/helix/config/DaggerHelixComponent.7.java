package com.amazon.helix.config;

import android.content.Context;
import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.auth.AuthService;
import com.amazon.helix.auth.AuthService_MembersInjector;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.auth.dagger.MAPModule;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesAtnResourceRetrieverFactory;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesDirectIdFactory;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesMAPAccountManagerFactory;
import com.amazon.helix.auth.dagger.MAPModule_ProvidesTokenManagementFactory;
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
import com.amazon.helix.auth.helpers.RegistrationOptions;
import com.amazon.helix.auth.helpers.TTLResourceRetriever;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.helix.ui.activity.DebugC2CSurvey;
import com.amazon.helix.ui.activity.DebugC2CSurvey_MembersInjector;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.notification.NotificationActivity;
import com.amazon.helix.ui.notification.NotificationActivity_MembersInjector;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Top-level component. It holds the shared providers that the auth component and the activity
 * injectors read from.
 */
public final class DaggerHelixComponent implements HelixComponent {
  private Provider<InContextHelpHandler> InContextHelpHandlerProvider;

  private Provider<HelixAnalyticsClient> analyticsClientProvider;

  private Provider<RemoteDataSyncCoordinator> remoteDataSyncCoordinatorProvider;

  private Provider<TaskProvider> taskProvider;

  private Provider<Gson> gsonProvider;

  private Provider<HelixLifecycleObserver> helixLifecycleObserverProvider;

  private Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private Provider<Context> contextProvider;

  private Provider<EventBus> eventBuilderProvider;

  /**
   * The activity gets the builder providers themselves, not built builders. It can ask for a
   * builder when it needs one. The analytics client is resolved right away.
   */
  @CanIgnoreReturnValue
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    // The shared activity members go first, then the members specific to NotificationActivity.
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
   * Same shared activity members as injectNotificationActivity, then the survey's own fields.
   */
  @CanIgnoreReturnValue
  private DebugC2CSurvey injectDebugC2CSurvey(DebugC2CSurvey instance) {
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, analyticsClientProvider.get());
    // The survey gets the analytics client twice: once through the shared activity injector and
    // once through its own field. Both calls use the same provider.
    DebugC2CSurvey_MembersInjector.injectTaskProviderLite(instance, taskProvider.get());
    // The Gson instance comes from the outer component, so its configuration is shared with every
    // other user of gsonProvider.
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
   * Inner class, so it reads the outer component's providers (context, event bus, lifecycle
   * observer, sync coordinator). Every auth component built from one outer instance shares those
   * objects but has its own MAP and settings bindings.
   */
  private final class AuthComponentImpl implements AuthComponent {
    private Provider<String> providesLwaClientIdProvider;

    private Provider<TokenManagement> providesTokenManagementProvider;

    private Provider<MAPAccountManager> providesMAPAccountManagerProvider;

    private Provider<String> providesDirectIdProvider;

    private Provider<TTLResourceRetriever<String>> providesAtnResourceRetrieverProvider;

    /**
     * Kept so provideAtnToken can call the module directly.
     */
    private MAPModule mAPModule;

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
     * Built from the per-country options below. Exactly one instance exists per auth component.
     */
    private Provider<Map<String, RegistrationOptions>> providesRegistrationOptionsMapProvider;

    /**
     * All bindings are wired in the constructor, so the component is usable as soon as it is
     * constructed.
     */
    private AuthComponentImpl(AuthComponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Order matters here: each factory keeps the provider reference it is handed at creation, so a
     * provider must be assigned before any later binding that takes it. A binding that reads a
     * field still null would keep null. For example, providesMAPAccountManagerProvider must come
     * before providesDirectIdProvider, and all thirteen option providers must exist before the
     * map.
     */
    private void initialize(final AuthComponentBuilder builder) {
      // DoubleCheck wraps every binding so it is built lazily on the first get() and then reused
      // for the life of this component, even across threads. Nothing here runs a module method
      // yet.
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
      // The ATN retriever depends on the token management, direct id and LWA client id providers,
      // so those three are assigned above it.
      this.providesAtnResourceRetrieverProvider =
          DoubleCheck.provider(
              MAPModule_ProvidesAtnResourceRetrieverFactory.create(
                  builder.mAPModule,
                  providesTokenManagementProvider,
                  providesDirectIdProvider,
                  providesLwaClientIdProvider));
      // provideAtnToken reads this field on every call, so it has to be set here. The module
      // instance is taken from the builder once; changing the builder later has no effect on this
      // component.
      this.mAPModule = builder.mAPModule;
      // Each country uses the same pair: a resource list built from the context feeds that
      // country's RegistrationOptions. The options provider must be created after its own resource
      // provider.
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
      // The map takes the thirteen per-country option providers. Because it is double-checked,
      // every caller of this component gets the same map instance. A new country needs both of its
      // providers assigned above this line and added here.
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
     * The retriever is cached, but this call is not wrapped, so each call invokes providesAtnToken
     * again rather than returning a stored token.
     */
    @Override
    public String provideAtnToken() {
      return mAPModule.providesAtnToken(providesAtnResourceRetrieverProvider.get());
    }

    @Override
    public void inject(AuthService service) {
      // Delegates to the private injector, which returns the instance only so callers can chain;
      // ignoring it is fine.
      injectAuthService(service);
    }

    @Override
    public void inject(Deregister instance) {
      // Delegates to injectDeregister, whose members come from this component's bindings.
      injectDeregister(instance);
    }

    /**
     * Each get() on a double-checked provider returns that component's single instance. The first
     * injection is what builds the registration options map and anything it depends on.
     */
    @CanIgnoreReturnValue
    private AuthService injectAuthService(AuthService instance) {
      // The event bus and the other outer bindings come from the enclosing component, so every
      // AuthService injected from the same outer instance sees the same objects.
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
  }
}
