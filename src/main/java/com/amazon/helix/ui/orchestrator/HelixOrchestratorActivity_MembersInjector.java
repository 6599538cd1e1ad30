/*
 * Fills the dependency fields of HelixOrchestratorActivity from a set of Dagger Providers. The
 * providers are captured once, by the constructor or the static create factory, and nothing is
 * built until injectMembers runs. Each injectMembers call then pulls values from the providers and
 * writes them into the activity. Three dependencies go through setters of the HelixActivity base
 * injector. The rest go through this class's static inject methods, which assign the activity's
 * fields directly.
 */
package com.amazon.helix.ui.orchestrator;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.helix.HelixLifecycleObserver;
import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.util.CountrySelectionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("WeakerAccess")
public final class HelixOrchestratorActivity_MembersInjector implements
        MembersInjector<HelixOrchestratorActivity> {
  /**
   * Kept as a Provider and handed to the activity as one, so the activity receives the provider
   * itself rather than a single built builder.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  /**
   * Read twice in each injectMembers call, once for the base-class analytics field and once for
   * this activity's own analytics field.
   */
  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CountrySelectionUtil> countrySelectionUtilProvider;

  private final Provider<HelixLifecycleObserver> lifecycleObserverProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<InContextHelpHandler> inContextHelpHandlerProvider;

  /**
   * Only stores the providers and calls no get(), so building an injector has no side effects and
   * creates no dependencies.
   */
  public HelixOrchestratorActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<CountrySelectionUtil> countrySelectionUtilProvider,
      Provider<HelixLifecycleObserver> lifecycleObserverProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.countrySelectionUtilProvider = countrySelectionUtilProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.inContextHelpHandlerProvider = inContextHelpHandlerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returning the instance typed as the
   * Dagger MembersInjector interface.
   */
  public static MembersInjector<HelixOrchestratorActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<CountrySelectionUtil> countrySelectionUtilProvider,
      Provider<HelixLifecycleObserver> lifecycleObserverProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InContextHelpHandler> inContextHelpHandlerProvider) {
    return new HelixOrchestratorActivity_MembersInjector(
      remoteComponentBuilderProvider,
      authComponentBuilderProvider,
      analyticsClientProvider,
      eventBusProvider,
      contextProvider,
      countrySelectionUtilProvider,
      lifecycleObserverProvider,
      sharedPreferencesProvider,
      inContextHelpHandlerProvider);
  }

  /**
   * Base-class members are set first, then this activity's own fields. Every get() happens at
   * injection time. If one provider throws, the call stops and the fields assigned before it stay
   * set.
   */
  @Override
  public void injectMembers(HelixOrchestratorActivity instance) {
    // The remote and auth builders are passed as providers, not values, so the base class decides
    // when and how often a builder is obtained.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(
        instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(
        instance, authComponentBuilderProvider);
    // analyticsClientProvider.get() is called here and again for the last field below. Both fields
    // hold the same object only if the provider returns the same instance on each call.
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(
        instance, analyticsClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectContext(instance, contextProvider.get());
    injectCountrySelectionUtil(instance, countrySelectionUtilProvider.get());
    injectLifecycleObserver(instance, lifecycleObserverProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectInContextHelpHandler(instance, inContextHelpHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  /**
   * Each static setter writes straight into a field of the activity, so these fields must be
   * visible from this package. None of the setters checks for null.
   */
  public static void injectEventBus(
      HelixOrchestratorActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectContext(
      HelixOrchestratorActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCountrySelectionUtil(
      HelixOrchestratorActivity instance,
      CountrySelectionUtil countrySelectionUtil) {
    instance.countrySelectionUtil = countrySelectionUtil;
  }

  public static void injectLifecycleObserver(
      HelixOrchestratorActivity instance,
      HelixLifecycleObserver lifecycleObserver) {
    instance.lifecycleObserver = lifecycleObserver;
  }

  public static void injectSharedPreferences(
      HelixOrchestratorActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectInContextHelpHandler(
      HelixOrchestratorActivity instance,
      InContextHelpHandler inContextHelpHandler) {
    instance.inContextHelpHandler = inContextHelpHandler;
  }

  public static void injectAnalyticsClient(
      HelixOrchestratorActivity instance, HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
