/*
 * Classifies each OkHttp response by its status and records it. Successful responses emit the 2xx
 * metric, and 4xx and 5xx codes emit their own metrics. A 403 also sends an analytics event and
 * posts an UnauthorizedRequestEvent on the event bus. All three collaborators are injected once
 * and held for the emitter's lifetime.
 */
package com.amazon.helix.remote.client.metrics;

import androidx.annotation.NonNull;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.api.events.UnauthorizedRequestEvent;
import com.amazon.helix.remote.client.response.HTTPStatusUtil;
import com.amazon.helix.remote.dagger.RemoteScope;

import javax.inject.Inject;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Emits a metric for the status class of each HTTP response and reports forbidden responses.
 */
@RemoteScope
public class HttpStatusMetricEmitter {

  private MetricUtils metricUtils;
  private EventBus eventBus;

  private final MetricUtils.MetricName status2xxMetric = MetricUtils.MetricName.REMOTE_2XX_SUCCESS;
  private final MetricUtils.MetricName status4xxMetric = MetricUtils.MetricName.REMOTE_4XX_ERR;
  private final MetricUtils.MetricName status5xxMetric = MetricUtils.MetricName.REMOTE_5XX_ERR;

  private HelixAnalyticsClient helixAnalyticsClient;

  @Inject
  public HttpStatusMetricEmitter(@NonNull final MetricUtils metricUtils, @NonNull final EventBus eventBus,
                                 @NonNull final HelixAnalyticsClient helixAnalyticsClient) {
    this.metricUtils = metricUtils;
    this.eventBus = eventBus;
    this.helixAnalyticsClient = helixAnalyticsClient;
  }

  /**
   * isSuccessful covers codes 200–299. Anything else goes to the else branch, where a code outside
   * 400–599 (for example a 302) emits no metric at all.
   */
  public void emit(@NonNull Response response) {
    String url = response.request().url().toString();
    if (response.isSuccessful()) {
      metricUtils.emitMetric(status2xxMetric, url);
    } else {
      // A 403 sends the analytics event and bus post first, then still reaches the 4xx check
      // below, so it is also counted as a 4xx error.
      if (HTTPStatusUtil.isForbiddenError(response.code())) {
        helixAnalyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_FORBIDDEN));
        eventBus.post(new UnauthorizedRequestEvent());
      }

      if (HTTPStatusUtil.is4xxError(response.code())) {
        metricUtils.emitMetric(status4xxMetric, url);
      } else if (HTTPStatusUtil.is5xxError(response.code())) {
        metricUtils.emitMetric(status5xxMetric, url);
      }
    }
  }
}
