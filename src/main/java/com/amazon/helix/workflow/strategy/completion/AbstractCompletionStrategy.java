package com.amazon.helix.workflow.strategy.completion;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

import timber.log.Timber;

/**
 * The AbstractCompletionStrategy is a base class providing shared functionality for completing workflows
 * over Helix packages. It encapsulates common behaviors such as emitting metrics based on package states,
 * logging workflow completion and sending a completion analytics event.
 *
 * <p>Subclasses can extend this class to implement specialized completion flows while reusing shared logic.
 */
public abstract class AbstractCompletionStrategy implements CompletionStrategy {

  protected final HelixPackageProvider helixPackageProvider;
  protected final PackageHistoryEventProvider packageHistoryEventProvider;
  protected final PackageHistoryEventTransformer packageHistoryEventTransformer;
  protected final MetricUtils metricUtils;
  protected final Map<UIPackageState, MetricUtils.MetricName> metricMapping;
  protected final MetricUtils.MetricName complete;
  protected final Event completeEventForAnalytics;
  protected final HelixAnalyticsClient analyticsClient;
  protected PackageLocationHistoryEventProvider packageLocationHistoryEventProvider;

  /**
   * Constructs an AbstractCompletionStrategy with essential dependencies.
   *
   * @param helixPackageProvider        provider for package data
   * @param packageHistoryEventProvider provider for package history events
   * @param packageHistoryEventTransformer transformer for package history events
   * @param metricUtils                 utility for emitting workflow-related metrics
   * @param metricMapping               mapping from UI package states to corresponding metric names
   * @param complete                    metric name for tracking general workflow completion
   * @param completeEventForAnalytics   analytics event representing workflow completion
   * @param analyticsClient             client responsible for sending analytics events
   */
  public AbstractCompletionStrategy(@NonNull HelixPackageProvider helixPackageProvider,
                                    @NonNull PackageHistoryEventProvider packageHistoryEventProvider,
                                    @NonNull PackageHistoryEventTransformer packageHistoryEventTransformer,
                                    @NonNull MetricUtils metricUtils,
                                    @NonNull Map<UIPackageState, MetricUtils.MetricName> metricMapping,
                                    @NonNull MetricUtils.MetricName complete,
                                    @NonNull Event completeEventForAnalytics,
                                    @NonNull HelixAnalyticsClient analyticsClient) {

    // All eight arguments are checked before any field is assigned. A null argument fails with an
    // IllegalArgumentException that names it, and no partly built strategy is left behind.
    if(helixPackageProvider == null) {
      throw new IllegalArgumentException("helixPackageProvider is null");
    }
    if(packageHistoryEventProvider == null) {
      throw new IllegalArgumentException("packageHistoryEventProvider is null");
    }
    if(packageHistoryEventTransformer == null) {
      throw new IllegalArgumentException("packageHistoryEventTransformer is null");
    }
    if(metricUtils == null) {
      throw new IllegalArgumentException("metricUtils is null");
    }
    if(metricMapping == null) {
      throw new IllegalArgumentException("metricMapping is null");
    }
    if(complete == null) {
      throw new IllegalArgumentException("complete is null");
    }
    if(completeEventForAnalytics == null) {
      throw new IllegalArgumentException("completeEventForAnalytics is null");
    }
    if(analyticsClient == null) {
      throw new IllegalArgumentException("analyticsClient is null");
    }

    this.helixPackageProvider = helixPackageProvider;
    this.packageHistoryEventProvider = packageHistoryEventProvider;
    this.packageHistoryEventTransformer = packageHistoryEventTransformer;
    this.metricUtils = metricUtils;
    // The map is kept as passed, not copied. Later changes to it by its owner change what
    // getMetricName returns.
    this.metricMapping = metricMapping;
    this.complete = complete;
    this.completeEventForAnalytics = completeEventForAnalytics;
    this.analyticsClient = analyticsClient;
  }

  /**
   * As above, for the workflows that also record package location history events.
   */
  public AbstractCompletionStrategy(@NonNull HelixPackageProvider helixPackageProvider,
                                    @NonNull PackageHistoryEventProvider packageHistoryEventProvider,
                                    @NonNull PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
                                    @NonNull PackageHistoryEventTransformer packageHistoryEventTransformer,
                                    @NonNull MetricUtils metricUtils,
                                    @NonNull Map<UIPackageState, MetricUtils.MetricName> metricMapping,
                                    @NonNull MetricUtils.MetricName complete,
                                    @NonNull Event completeEventForAnalytics,
                                    @NonNull HelixAnalyticsClient analyticsClient) {
    this(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformer, metricUtils,
        metricMapping, complete, completeEventForAnalytics, analyticsClient);
    if(packageLocationHistoryEventProvider == null) {
      throw new IllegalArgumentException("packageLocationHistoryEventProvider is null");
    }
    this.packageLocationHistoryEventProvider = packageLocationHistoryEventProvider;
  }


  /**
   * Template method to mark the workflow as complete across all provided packages.
   * Emits relevant metrics based on each package's UI state, logs completion,
   * and records a completion event in analytics.
   *
   * @param packageItems the list of {@link HelixPackageItem} objects to process
   */
  @Override
  public void complete(List<HelixPackageItem> packageItems) {
    // A null list throws before any metric is sent. An empty list skips the loop but still emits
    // the complete metric and sends the analytics event with a count of "0".
    for (HelixPackageItem packageItem : packageItems) {
      processPackageItem(packageItem);
      // The state is read after processPackageItem, so the metric reflects any state change the
      // subclass makes. If processPackageItem throws, the loop stops: earlier items stay
      // processed, and neither the complete metric nor the analytics event is sent.
      emitMetric(packageItem.getUiPackageState());
    }

    this.metricUtils.emitMetric(complete, "complete");

    Timber.d(" Package(s) we scanned in this workflow");

    // PACKAGES_PROCESSED counts every item passed in, whatever its state. Three items with one
    // SCANNED send "3", not "1".
    this.analyticsClient.sendEvent(
        new HelixAnalyticsEvent(completeEventForAnalytics)
            .withAttribute(
                Attribute.PACKAGES_PROCESSED, String.valueOf(packageItems.size())
            )
    );
  }

  /**
   * Returns the number of successfully scanned packages.
   *
   * @param helixPackageItemList the list of packages involved in the workflow
   * @return number of packages whose state is SCANNED
   */
  @VisibleForTesting
  public static int getNumberOfScannedPackages(List<HelixPackageItem> helixPackageItemList) {
    // Counts items whose state is exactly SCANNED. For example, SCANNED, SCANNED and one other
    // state give 2, and an empty list gives 0.
    int numberOfScannedPackages = 0;

    for(HelixPackageItem helixPackageItem : helixPackageItemList) {
      if(helixPackageItem.getUiPackageState() == UIPackageState.SCANNED) {
        numberOfScannedPackages++;
      }
    }

    return numberOfScannedPackages;
  }

  /**
   * Emits a metric based on the current UI package state.
   * If the state is unrecognized, an unexpected metric is emitted and logged via Timber.
   *
   * @param uiPackageState the current UI package state
   */
  @VisibleForTesting
  public void emitMetric(UIPackageState uiPackageState) {
    MetricUtils.MetricName metricName = getMetricName(uiPackageState);

    // Unmapped states still emit a metric, so each item yields exactly one per-item metric. The
    // extra log only marks that the state had no mapping.
    if (metricName == MetricUtils.MetricName.UNEXPECTED_UI_PACKAGE_STATE) {
      Timber.wtf("Found unexpecteed UI Package State %s", uiPackageState);
    }

    this.metricUtils.emitMetric(metricName, "emitMetric");
  }

  /**
   * Maps a UI package state to its corresponding metric name.
   * If the state is not found in the mapping, returns UNEXPECTED_UI_PACKAGE_STATE.
   *
   * @param uiPackageState the current UI package state
   * @return the corresponding {@link MetricUtils.MetricName}
   */
  @VisibleForTesting
  public MetricUtils.MetricName getMetricName(UIPackageState uiPackageState) {
    // fallback to UNEXPECTED only if key is not found
    MetricUtils.MetricName metricName = this.metricMapping.get(uiPackageState);

    // A key mapped to a null value is treated the same as a missing key, and both yield
    // UNEXPECTED_UI_PACKAGE_STATE.
    return metricName == null
        ? MetricUtils.MetricName.UNEXPECTED_UI_PACKAGE_STATE
        : metricName;
  }

  /**
   * Hook method to process individual package items during workflow completion.
   * Subclasses must implement this to define how each package is individually finalized.
   *
   * @param packageItem the package to process
   */
  public abstract void processPackageItem(HelixPackageItem packageItem);
}
