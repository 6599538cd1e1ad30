/*
 * Completes the scan-expired flow by updating each scanned or missing package in place instead of
 * removing it. processPackageItem first honours the item's skip request, then applies the UI state
 * filter. It hands the package to completePackageUpdates, which derives a history event from the
 * package, sets state and event type according to the UI state, stores the event and saves the
 * updated package. Missing packages are also reported through the analytics client.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageSubstate;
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
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ScanExpiredPackageCompletionStrategy extends AbstractCompletionStrategy {

    /**
     * Only SCANNED has a metric name. This map, the completion metric and the processed-flow event
     * are passed to the superclass.
     */
    private static final Map<UIPackageState, MetricUtils.MetricName> METRIC_NAME = new EnumMap<>(UIPackageState.class);

    static {
        METRIC_NAME.put(UIPackageState.SCANNED, MetricUtils.MetricName.SCAN_EXPIRED_PKG_SCANNED);
    }

    @Inject
    public ScanExpiredPackageCompletionStrategy(
            HelixPackageProvider helixPackageProvider,
            PackageHistoryEventProvider packageHistoryEventProvider,
            PackageHistoryEventTransformer packageHistoryEventTransformer,
            MetricUtils metricUtils,
            HelixAnalyticsClient analyticsClient) {
        super(helixPackageProvider, packageHistoryEventProvider, packageHistoryEventTransformer, metricUtils,
                METRIC_NAME, MetricUtils.MetricName.SCAN_EXPIRED_PKG_COMPLETED,
                Event.PACKAGES_PROCESSED_IN_SCAN_EXPIRED_FLOW, analyticsClient);
    }

    @Override
    @VisibleForTesting
    public void processPackageItem(HelixPackageItem helixPackageItem) {
        // The skip check runs before the state filter, so a skipped item is ignored even when it
        // is SCANNED or MISSING.
        if (helixPackageItem.shouldSkipProcessing()) {
            Timber.d("skipping processPackageItem, the delegate has requested not to process this item");
            return;
        }
        // Process only for Scanned and MISSING Helix Packages. Skip others.
        if (helixPackageItem.getUiPackageState() != UIPackageState.SCANNED
                && helixPackageItem.getUiPackageState() != UIPackageState.MISSING) {
            return;
        }

        // Update the package state and add the matching event to its history
        HelixPackage helixPackage = helixPackageItem.getHelixPackage();
        completePackageUpdates(helixPackage, helixPackageItem.getUiPackageState());
    }

    @VisibleForTesting
    public void completePackageUpdates(HelixPackage helixPackage, UIPackageState packageState) {
        // The event is built from the package before any setter runs. Its fields other than state
        // and event type therefore reflect the package as it was, and the setters below set those
        // two explicitly.
        PackageHistoryEvent packageHistoryEvent = packageHistoryEventTransformer.getEventFromPackage(helixPackage);
        if (packageState == UIPackageState.SCANNED) {
            // A scanned expired package goes back to IN_STORE with READY_TO_DEPART as its context,
            // and its event type becomes READY_TO_PICKED_UP_BY_CARRIER.
            helixPackage.setPackageState(PackageState.IN_STORE);
            helixPackage.setContext(PackageSubstate.READY_TO_DEPART.toString());
            packageHistoryEvent.setPackageState(PackageState.IN_STORE);
            packageHistoryEvent.setPackageEventType(PackageEventType.READY_TO_PICKED_UP_BY_CARRIER);
        } else if (packageState == UIPackageState.MISSING) {
            helixPackage.setPackageState(PackageState.MISSING);
            packageHistoryEvent.setPackageState(PackageState.MISSING);
            packageHistoryEvent.setPackageEventType(PackageEventType.MISSING);

            // Sent only in the MISSING case and after the state change, so the package in the list
            // already carries MISSING.
            analyticsClient.sendEventForHelixPkgs(
                    Event.USER_MARKED_PACKAGE_MISSING_DURING_SCAN_EXPIRED,
                    Collections.singletonList(helixPackage));
        }
        // These two calls run for any UI state. If the method is called directly with a state
        // other than SCANNED or MISSING, the event from getEventFromPackage is stored unchanged
        // and the package is saved as it is.
        packageHistoryEventProvider.addPackageHistoryEvent(packageHistoryEvent);
        // The package is updated rather than removed, so it stays in the store with its new state.
        helixPackageProvider.updatePackage(helixPackage);
    }
}
