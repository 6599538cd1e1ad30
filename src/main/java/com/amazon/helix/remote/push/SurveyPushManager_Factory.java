/*
 * Supplies SurveyPushManager instances for Dagger from two Providers, resolving both on each
 * get().
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.provider.TaskProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyPushManager_Factory implements Factory<SurveyPushManager> {
  private final Provider<SurveyPusher> surveyPusherProvider;

  private final Provider<TaskProvider> taskProviderLiteProvider;

  public SurveyPushManager_Factory(Provider<SurveyPusher> surveyPusherProvider,
      Provider<TaskProvider> taskProviderLiteProvider) {
    this.surveyPusherProvider = surveyPusherProvider;
    this.taskProviderLiteProvider = taskProviderLiteProvider;
  }

  /**
   * Returns a new manager on every call, passing the current values from both providers to its
   * constructor.
   */
  @Override
  public SurveyPushManager get() {
    return new SurveyPushManager(surveyPusherProvider.get(), taskProviderLiteProvider.get());
  }

  public static SurveyPushManager_Factory create(Provider<SurveyPusher> surveyPusherProvider,
      Provider<TaskProvider> taskProviderLiteProvider) {
    return new SurveyPushManager_Factory(surveyPusherProvider, taskProviderLiteProvider);
  }
}
