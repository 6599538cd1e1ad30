/*
 * Builds a SurveyNotification for a Dagger object graph from three dependencies: an analytics
 * client, a TaskProvider and a SurveyConfigAdapter. Each dependency arrives as a
 * javax.inject.Provider stored at construction, so none is fetched until get runs. Each get call
 * fetches all three again and passes them to WorkflowModule.surveyMainActivityNotification, so any
 * caching has to come from the module or the providers. The static proxy method is the path for
 * callers that already hold the three instances, and it applies the same null check.
 */
package com.amazon.helix.config;

import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.notification.impl.SurveyNotification;
import com.amazon.helix.provider.TaskProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_SurveyMainActivityNotificationFactory
    implements Factory<SurveyNotification> {
  private final WorkflowModule module;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  /**
   * Holds the supplier of the TaskProvider argument, which is passed second to the module method.
   */
  private final Provider<TaskProvider> taskProviderLiteProvider;

  private final Provider<SurveyConfigAdapter> surveyConfigAdapterProvider;

  public WorkflowModule_SurveyMainActivityNotificationFactory(
      WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<SurveyConfigAdapter> surveyConfigAdapterProvider) {
    this.module = module;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
    this.taskProviderLiteProvider = taskProviderLiteProvider;
    this.surveyConfigAdapterProvider = surveyConfigAdapterProvider;
  }

  @Override
  public SurveyNotification get() {
    // Providers are called left to right: the analytics client, then the task provider, then the
    // survey config adapter. If one throws, the later ones are not called and no notification is
    // built. A null from the module method fails here with a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.surveyMainActivityNotification(helixAnalyticsClientProvider.get(), taskProviderLiteProvider.get(), surveyConfigAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_SurveyMainActivityNotificationFactory create(
      WorkflowModule module,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider,
      Provider<TaskProvider> taskProviderLiteProvider,
      Provider<SurveyConfigAdapter> surveyConfigAdapterProvider) {
    return new WorkflowModule_SurveyMainActivityNotificationFactory(module, helixAnalyticsClientProvider, taskProviderLiteProvider, surveyConfigAdapterProvider);
  }

  /**
   * Takes the three dependencies directly and keeps the argument order of get, so both paths call
   * the module method identically.
   */
  public static SurveyNotification proxySurveyMainActivityNotification(
      WorkflowModule instance,
      HelixAnalyticsClient helixAnalyticsClient,
      TaskProvider taskProviderLite,
      SurveyConfigAdapter surveyConfigAdapter) {
    return Preconditions.checkNotNull(
        instance.surveyMainActivityNotification(helixAnalyticsClient, taskProviderLite,surveyConfigAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
