/*
 * Dagger factory that builds PickupCodeValidator from five providers: metrics, event emitter, two
 * format strings and the analytics client. The constructor and create only store the providers.
 * get resolves all five and passes them positionally to the validator constructor.
 */
package com.amazon.helix.workflow.validation;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupCodeValidator_Factory implements Factory<PickupCodeValidator> {
  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  /**
   * Both format providers share the type Provider<String>, so only their position tells them
   * apart.
   */
  private final Provider<String> pickupCodeFormatProvider;

  /**
   * Goes fourth, after the pickup code format, matching the validator's parameter order.
   */
  private final Provider<String> accessCodeOrTrackingIdFormatProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  public PickupCodeValidator_Factory(
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventEmitter> eventEmitterProvider,
      Provider<String> pickupCodeFormatProvider,
      Provider<String> accessCodeOrTrackingIdFormatProvider, Provider<HelixAnalyticsClient> analyticsClientProvider) {
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.pickupCodeFormatProvider = pickupCodeFormatProvider;
    this.accessCodeOrTrackingIdFormatProvider = accessCodeOrTrackingIdFormatProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public PickupCodeValidator get() {
    // Swapping the two String arguments would still compile, but it would silently exchange the
    // pickup code and access code patterns. Each call constructs a new validator.
    return new PickupCodeValidator(metricUtilsProvider.get(), eventEmitterProvider.get(), pickupCodeFormatProvider.get(), accessCodeOrTrackingIdFormatProvider.get(), analyticsClientProvider.get());
  }

  public static PickupCodeValidator_Factory create(
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventEmitter> eventEmitterProvider,
      Provider<String> pickupCodeFormatProvider,
      Provider<String> accessCodeOrTrackingIdFormatProvider, Provider<HelixAnalyticsClient> analyticsClientProvider) {
    // The order here must mirror the constructor, especially for the two String providers.
    return new PickupCodeValidator_Factory(metricUtilsProvider, eventEmitterProvider, pickupCodeFormatProvider, accessCodeOrTrackingIdFormatProvider, analyticsClientProvider);
  }
}
