/*
 * Dagger members injector that fills SurveyWebViewActivity's @Inject fields from providers held
 * since construction. injectMembers first sets the fields HelixActivity declares, passing the two
 * component-builder providers themselves rather than built values. It then assigns this activity's
 * own fields through the static per-field setters. The analytics client provider is queried twice,
 * once for the HelixActivity field and once for analyticsClient, so the two fields share an
 * instance only if that provider returns the same object.
 */
package com.amazon.helix.ui.activity;

import android.content.SharedPreferences;

import com.amazon.helix.auth.dagger.AuthComponent;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.remote.dagger.RemoteComponent;
import com.amazon.helix.ui.util.CountrySelectionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyWebViewActivity_MembersInjector implements MembersInjector<SurveyWebViewActivity> {
  /**
   * One provider per dependency, kept unresolved so that values are fetched only when
   * injectMembers runs.
   */
  private final Provider<RemoteComponent.Builder> remoteComponentBuilderProvider;

  private final Provider<AuthComponent.Builder> authComponentBuilderProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<CountrySelectionUtil> countrySelectionUtilProvider;

  private final Provider<TaskProvider> taskProviderLiteProvider;

  private final Provider<SurveyConfigAdapter> surveyConfigAdapterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SurveyWebViewActivity_MembersInjector(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<CountrySelectionUtil> countrySelectionUtilProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<SurveyConfigAdapter> surveyConfigAdapterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.remoteComponentBuilderProvider = remoteComponentBuilderProvider;
    this.authComponentBuilderProvider = authComponentBuilderProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.countrySelectionUtilProvider = countrySelectionUtilProvider;
    this.taskProviderLiteProvider = taskProviderLiteProvider;
    this.surveyConfigAdapterProvider = surveyConfigAdapterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SurveyWebViewActivity> create(
      Provider<RemoteComponent.Builder> remoteComponentBuilderProvider,
      Provider<AuthComponent.Builder> authComponentBuilderProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<CountrySelectionUtil> countrySelectionUtilProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<SurveyConfigAdapter> surveyConfigAdapterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SurveyWebViewActivity_MembersInjector(remoteComponentBuilderProvider, authComponentBuilderProvider, analyticsClientProvider, countrySelectionUtilProvider, taskProviderLiteProvider, surveyConfigAdapterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SurveyWebViewActivity instance) {
    // Superclass fields are set before this activity's own fields.
    HelixActivity_MembersInjector.injectRemoteComponentBuilder(instance, remoteComponentBuilderProvider);
    HelixActivity_MembersInjector.injectAuthComponentBuilder(instance, authComponentBuilderProvider);
    HelixActivity_MembersInjector.injectHelixAnalyticsClient(instance, analyticsClientProvider.get());
    injectCountrySelectionUtil(instance, countrySelectionUtilProvider.get());
    injectTaskProviderLite(instance, taskProviderLiteProvider.get());
    injectSurveyConfigAdapter(instance, surveyConfigAdapterProvider.get());
    // This is the second get on analyticsClientProvider, this time for the analyticsClient field
    // that this activity and its bridge read.
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Each static setter assigns one package-visible field directly, with no null check.
   */
  public static void injectCountrySelectionUtil(SurveyWebViewActivity instance,
      CountrySelectionUtil countrySelectionUtil) {
    instance.countrySelectionUtil = countrySelectionUtil;
  }

  public static void injectTaskProviderLite(SurveyWebViewActivity instance,
      TaskProvider taskProviderLite) {
    instance.taskProviderLite = taskProviderLite;
  }

  public static void injectSurveyConfigAdapter(SurveyWebViewActivity instance,
      SurveyConfigAdapter surveyConfigAdapter) {
    instance.surveyConfigAdapter = surveyConfigAdapter;
  }

  public static void injectAnalyticsClient(SurveyWebViewActivity instance,
      HelixAnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectSharedPreferences(SurveyWebViewActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
