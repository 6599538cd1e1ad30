/*
 * Dagger factory that builds a new HttpStatusMetricEmitter on each get call, taking a value from
 * each of its three providers at that moment rather than when the factory is constructed.
 */
package com.amazon.helix.remote.client.metrics;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HttpStatusMetricEmitter_Factory implements Factory<HttpStatusMetricEmitter> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<HelixAnalyticsClient> helixAnalyticsClientProvider;

  public HttpStatusMetricEmitter_Factory(Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<HelixAnalyticsClient> helixAnalyticsClientProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.helixAnalyticsClientProvider = helixAnalyticsClientProvider;
  }

  @Override
  public HttpStatusMetricEmitter get() {
    // Provider order must match the constructor's parameter order: metric utils, event bus, then
    // analytics client.
    return new HttpStatusMetricEmitter(metricUtilsProvider.get(), eventBusProvider.get(), helixAnalyticsClientProvider.get());
  }

  /**
   * Unlike DeviceMetadataInterceptor_Factory, this returns a new factory on every call, since each
   * instance holds its own providers.
   */
  public static HttpStatusMetricEmitter_Factory create(Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider, Provider<HelixAnalyticsClient> helixAnalyticsClientProvider) {
    return new HttpStatusMetricEmitter_Factory(metricUtilsProvider, eventBusProvider, helixAnalyticsClientProvider);
  }
}
