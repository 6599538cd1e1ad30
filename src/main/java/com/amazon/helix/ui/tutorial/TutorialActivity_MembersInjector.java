/*
 * Fills the injected fields of `TutorialActivity` from `Provider`s passed in at construction.
 * `injectMembers` first sets the members of the `HelixActivity` base class through its own
 * injector, then the four fields of this class through the static setters. The two component
 * builders are handed over as providers, not resolved values, while every other dependency is
 * resolved with `get()` during injection. The analytics provider is read twice, once for the base
 * class and once for this class's field, so whether both receive the same object depends on how
 * that provider is scoped.
 */
package com.amazon.helix.ui.tutorial;

import android.content.SharedPreferences;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.domain.HelixReturnConfigAdapter;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.activity.HelixActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * The static setters assign the activity's fields directly, which requires those fields to be
 * non-private and in the same package.
 */
public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider;

  private final Provider<HelixReturnConfigAdapter> featureAdapterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public TutorialActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<HelixReturnConfigAdapter> featureAdapterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventBus> eventBusProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientAndHelixAnalyticsClientProvider = analyticsClientAndHelixAnalyticsClientProvider;
    this.featureAdapterProvider = featureAdapterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it only wraps the providers
   * and resolves nothing yet.
   */
  public static MembersInjector<TutorialActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientAndHelixAnalyticsClientProvider,
      Provider<HelixReturnConfigAdapter> featureAdapterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new TutorialActivity_MembersInjector(
        remoteComponentBuilderProvider,
        authComponentBuilderProvider,
        analyticsClientAndHelixAnalyticsClientProvider,
        featureAdapterProvider,
        sharedPreferencesProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    // Base class members are set first, before any field of the subclass.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    injectFeatureAdapter(instance, featureAdapterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // A second get() on the analytics provider; with an unscoped binding this field and the base
    // class field may hold different instances.
    injectAnalyticsClient(instance, analyticsClientAndHelixAnalyticsClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectFeatureAdapter(TutorialActivity instance,
      HelixReturnConfigAdapter featureAdapter) {
    instance.featureAdapter = featureAdapter;
  }

  public static void injectSharedPreferences(TutorialActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsClient(TutorialActivity instance,
      HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * Plain field assignment; nothing here registers the activity on the bus, which happens in its
   * onResume.
   */
  public static void injectEventBus(TutorialActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
