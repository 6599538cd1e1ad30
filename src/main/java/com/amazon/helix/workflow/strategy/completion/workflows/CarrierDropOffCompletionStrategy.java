/*
 * Completes a carrier drop-off session one package at a time. processPackageItem reads each item's
 * UI state and decides whether to record the package as dropped off in store. For scanned packages
 * it builds a DROPPED_OFF_BY_CARRIER history event with getEvent and a state change with
 * getPackageInStoreChange, then writes both through the providers inherited from the base class.
 * Packages marked missing produce only an analytics event. The constructor hands the metric map,
 * the completion metric and the processed-packages event to the base class.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageStateAndStorageTypeChange;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.strategy.completion.AbstractCompletionStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CarrierDropOffCompletionStrategy extends AbstractCompletionStrategy {
    /**
     * Maps the UI state each item ended in to the drop-off metric handed to the base class. States
     * with no entry here, such as REJECTED_PICKUP_LATER, have no drop-off metric.
     */
    private static final Map<UIPackageState, MetricUtils.MetricName> METRIC_NAME = new HashMap<>();

    static {
        METRIC_NAME.put(UIPackageState.SCANNED, MetricUtils.MetricName.DROPOFF_PACKAGE);
        METRIC_NAME.put(UIPackageState.AWAITING_SCAN, MetricUtils.MetricName.DROPOFF_SKIPPED_PACKAGE);
        METRIC_NAME.put(UIPackageState.REJECTED_DAMAGED, MetricUtils.MetricName.DROPOFF_DAMAGED);
        METRIC_NAME.put(UIPackageState.MISSING, MetricUtils.MetricName.DROPOFF_PENDING_SCAN_MISSING);
    }

    @Inject
    public CarrierDropOffCompletionStrategy(HelixPackageProvider helixPackageProvider,
                                            PackageHistoryEventProvider packageHistoryEventProvider,
                                            PackageHistoryEventTransformer packageHistoryEventTransformer,
                                            MetricUtils metricUtils,
                                            HelixAnalyticsClient helixAnalyticsClient) {
        // Passes DROPOFF_COMPLETE and PACKAGES_PROCESSED_IN_CARRIER_DROPOFF as the completion
        // metric and event, which set this workflow apart from the other completion strategies.
        super(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformer, metricUtils, METRIC_NAME,
                MetricUtils.MetricName.DROPOFF_COMPLETE, Event.PACKAGES_PROCESSED_IN_CARRIER_DROPOFF, helixAnalyticsClient);
    }

    @Override
    @VisibleForTesting
    public void processPackageItem(HelixPackageItem item) {
        // Skipped items return before their state is read, so nothing is written or reported for
        // them.
        if (item.shouldSkipProcessing()) {
            // The delegate has marked this item to be skipped, so do not change anything.
            Timber.d("skipping processPackageItem, the delegate has requested not to process this item");
            return;
        }
        // Only SCANNED and MISSING items are acted on. AWAITING_SCAN, REJECTED_DAMAGED and any
        // other state fall through with no change.
        if (item.getUiPackageState() == UIPackageState.SCANNED
                || item.getUiPackageState() == UIPackageState.MISSING) {
            HelixPackage helixPackage = item.getHelixPackage();
            // The change and the event are built for both states, but only the SCANNED branch
            // writes them.
            PackageStateAndStorageTypeChange packageStateChange = this.getPackageInStoreChange(helixPackage);
            PackageHistoryEvent packageHistoryEvent = getEvent(helixPackage);
            if (item.getUiPackageState() == UIPackageState.MISSING) {
                // For MISSING, the stored package and its history stay as they were, and only this
                // analytics event records the outcome.
                analyticsClient.sendEventForHelixPkgs(Event.USER_MARKED_PACKAGE_MISSING_IN_PENDING_SCAN_FLOW,
                        Collections.singletonList(helixPackage));
            } else {
                // Writes the DROPPED_OFF_BY_CARRIER history entry first, then moves the stored
                // package to IN_STORE.
                this.packageHistoryEventProvider.addPackageHistoryEvent(packageHistoryEvent);
                this.helixPackageProvider.updatePackageStateAndStorageType(packageStateChange);
            }
        }
    }

    @VisibleForTesting
    public PackageHistoryEvent getEvent(HelixPackage hp) {
        // Delegates to the transformer, fixing the target state to IN_STORE and the event type to
        // DROPPED_OFF_BY_CARRIER.
        return packageHistoryEventTransformer.transformPackageToEvent(
                hp,
                PackageState.IN_STORE,
                PackageEventType.DROPPED_OFF_BY_CARRIER
        );
    }

    @VisibleForTesting
    public static PackageStateAndStorageTypeChange getPackageInStoreChange(HelixPackage hp) {
        // Carries only the package id, the IN_STORE state and a true flag. Other package fields
        // are not put into the change.
        return new PackageStateAndStorageTypeChange(hp.getPackageId(), PackageState.IN_STORE, true);
    }
}
