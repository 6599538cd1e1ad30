/*
 * Builds RemotePushManager instances from eight providers, one for each constructor argument, in
 * the same order. The constructor only stores the providers. Values are requested only when get()
 * runs, so each call builds a new manager from whatever the providers return at that moment. The
 * static create method produces the same factory as the constructor.
 */
package com.amazon.helix.remote.push;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePushManager_Factory implements Factory<RemotePushManager> {
  /**
   * The providers are held as they are, and none of them is invoked until get().
   */
  private final Provider<EventPushManager> eventPushManagerProvider;

  private final Provider<AlertPushManager> alertPushManagerProvider;

  private final Provider<ReturnEventPushManager> returnEventPushManagerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  private final Provider<TaskEventPushManager> taskEventPushManagerProvider;

  private final Provider<SurveyPushManager> surveyPushManagerProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public RemotePushManager_Factory(Provider<EventPushManager> eventPushManagerProvider,
      Provider<AlertPushManager> alertPushManagerProvider,
      Provider<ReturnEventPushManager> returnEventPushManagerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<TaskEventPushManager> taskEventPushManagerProvider,
      Provider<SurveyPushManager> surveyPushManagerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Only assigns the fields; no provider is called during construction.
    this.eventPushManagerProvider = eventPushManagerProvider;
    this.alertPushManagerProvider = alertPushManagerProvider;
    this.returnEventPushManagerProvider = returnEventPushManagerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.taskEventPushManagerProvider = taskEventPushManagerProvider;
    this.surveyPushManagerProvider = surveyPushManagerProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public RemotePushManager get() {
    // Each provider is read once per get(), in the order of the manager's constructor parameters,
    // and the result is passed straight through.
    return new RemotePushManager(eventPushManagerProvider.get(),
        alertPushManagerProvider.get(),
        returnEventPushManagerProvider.get(),
        contactSupportManagerProvider.get(),
        taskEventPushManagerProvider.get(),
        surveyPushManagerProvider.get(),
        metricUtilsProvider.get(),
        analyticsClientProvider.get());
  }

  /**
   * Static entry point that takes the same eight providers as the constructor.
   */
  public static RemotePushManager_Factory create(
      Provider<EventPushManager> eventPushManagerProvider,
      Provider<AlertPushManager> alertPushManagerProvider,
      Provider<ReturnEventPushManager> returnEventPushManagerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<TaskEventPushManager> taskEventPushManagerProvider,
      Provider<SurveyPushManager> surveyPushManagerProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // Same result as calling the constructor with these providers in this order.
    return new RemotePushManager_Factory(eventPushManagerProvider,
        alertPushManagerProvider,
        returnEventPushManagerProvider,
        contactSupportManagerProvider,
        taskEventPushManagerProvider,
        surveyPushManagerProvider,
        metricUtilsProvider,
        analyticsClientProvider);
  }
}
