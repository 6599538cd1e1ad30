package com.amazon.helix.workflow.validation;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.events.emitter.EventEmitter;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import lombok.NonNull;

import timber.log.Timber;

@Singleton
public class PickupCodeValidator {

  private final MetricUtils metricUtils;
  private final EventEmitter eventEmitter;

  private final Pattern pattern;
  private final Pattern accessCodeOrTrackingIdPattern;
  private final HelixAnalyticsClient analyticsClient;

  @Inject
  public PickupCodeValidator(
      MetricUtils metricUtils,
      EventEmitter eventEmitter,
      @Named("pickupCodeFormat") String pickupCodeFormat,
      @Named("accessCodeOrTrackingIdFormat") String accessCodeOrTrackingIdFormat, HelixAnalyticsClient analyticsClient) {
    this.metricUtils = metricUtils;
    this.eventEmitter = eventEmitter;
    // Both patterns are compiled once; a malformed format string makes construction throw
    // PatternSyntaxException.
    this.pattern = Pattern.compile(pickupCodeFormat);
    accessCodeOrTrackingIdPattern = Pattern.compile(accessCodeOrTrackingIdFormat);
    this.analyticsClient = analyticsClient;
  }

  /**
   * Verifies if the format of a potential pickup code is valid or not
   *
   * @param potentialPickupCode the pickup code that is being tested
   * @return true if the format is valid, false if not
   */
  public boolean isValidPickupCodeFormat(@NonNull String potentialPickupCode) {
    // matches() tests the entire input, so extra characters around an otherwise valid code make it
    // fail.
    return pattern.matcher(potentialPickupCode).matches();
  }

  /**
   * Verifies if the format of a potential access code or tracking id is valid or not
   *
   * @param potentialCode the access code or tracking id that is being tested
   * @return true if the format is valid, false if not
   */
  public boolean isValidAccessCodeOrTrackingIdFormat(@NonNull String potentialCode) {
    return accessCodeOrTrackingIdPattern.matcher(potentialCode).matches();
  }

  /**
   * Reports a rejected pickup code four ways: a warning log, a metric, an event asking for a
   * pickup code, and an analytics event.
   */
  public void handleInvalidPickupCodeFormat(@NonNull String potentialPickupCode) {
    // The log line leaves out the scanned text; only the emitted event and the analytics event
    // carry it.
    Timber.w("A pickup code should have been scanned but the format was invalid.");
    metricUtils.emitMetric(MetricUtils.MetricName.PICKUP_CODE_INVALID_FORMAT, "handleInvalidPickupCodeFormat");
    eventEmitter.emitNeedPickupCodeEvent(potentialPickupCode);
    // The rejected text is recorded under the tracking id attribute.
    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SCANNED_IMPROPER_PICK_UP_CODE)
        .withAttribute(Attribute.PACKAGE_TRACKING_ID, potentialPickupCode));
  }
}
