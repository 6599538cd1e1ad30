/*
 * Finishes a carrier drop-off with stow by turning each package item into stored records. A
 * scanned item gets a history event, a state and location update to IN_STORE, and a location
 * history event, while an item marked missing only sends an analytics event. The constructor hands
 * the state-to-metric table, a completion metric and a completion analytics event to
 * AbstractCompletionStrategy, whose inherited providers, transformer and analytics client
 * processPackageItem uses. getEvent, getPackageChange and getPackageLocationHistoryEvent each
 * build one record from the item's package, and processPackageItem decides which of them reach
 * storage.
 */
package com.amazon.helix.workflow.strategy.completion.workflows;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.PackageEventType;
import com.amazon.helix.domain.PackageState;
import com.amazon.helix.domain.PackageStateStorageTypeLocationChange;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageHistoryEvent;
import com.amazon.helix.domain.entities.PackageLocationHistoryEvent;
import com.amazon.helix.domain.transformer.PackageHistoryEventTransformer;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.provider.HelixPackageProvider;
import com.amazon.helix.provider.PackageHistoryEventProvider;
import com.amazon.helix.provider.PackageLocationHistoryEventProvider;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.strategy.completion.AbstractCompletionStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Completes drop off pending scan packages with stow workflow.
 */
public class CarrierDropOffWithStowCompletionStrategy extends AbstractCompletionStrategy {
    private static final String TAG = CarrierDropOffWithStowCompletionStrategy.class.getSimpleName();
    /**
     * Maps a UI package state to the metric name handed to the base class. It is filled once in
     * the static block below with four keys, and a lookup for any other state on this HashMap
     * returns null.
     */
    private static final Map<UIPackageState, MetricUtils.MetricName> METRIC_NAME = new HashMap<>();

    static {
        METRIC_NAME.put(UIPackageState.SCANNED, MetricUtils.MetricName.DROPOFF_WITH_STOW_PACKAGE_SCANNED);
        METRIC_NAME.put(UIPackageState.AWAITING_SCAN, MetricUtils.MetricName.DROPOFF_WITH_STOW_SKIPPED_PACKAGE);
        METRIC_NAME.put(UIPackageState.REJECTED_DAMAGED, MetricUtils.MetricName.DROPOFF_WITH_STOW_DAMAGED);
        // MISSING reuses a pending-scan metric name rather than a drop-off-with-stow one.
        METRIC_NAME.put(UIPackageState.MISSING, MetricUtils.MetricName.DROPOFF_PENDING_SCAN_MISSING);
    }

    @Inject
    public CarrierDropOffWithStowCompletionStrategy(final HelixPackageProvider helixPackageProvider,
                                                    final PackageHistoryEventProvider packageHistoryEventProvider,
                                                    final PackageLocationHistoryEventProvider packageLocationHistoryEventProvider,
                                                    final PackageHistoryEventTransformer transformer,
                                                    final MetricUtils metricUtils,
                                                    final HelixAnalyticsClient analyticsClient) {
        // The base class receives the shared providers plus this workflow's metric table,
        // completion metric and completion analytics event.
        super(helixPackageProvider,
                packageHistoryEventProvider,
                packageLocationHistoryEventProvider,
                transformer,
                metricUtils,
                METRIC_NAME,
                MetricUtils.MetricName.DROPOFF_WITH_STOW_COMPLETE,
                Event.USER_COMPLETED_CARRIER_DROPOFF_WITH_STOW,
                analyticsClient
        );
    }

    @VisibleForTesting
    @Override
    public void processPackageItem(final HelixPackageItem item) {
        Timber.d(" processPackageItem for packageID: %s ", item.getHelixPackage().getPackageId());
        Timber.tag(TAG).i(
            "processPackageItem for UIPackageState: %s, to location: %s for packageId: %s",
            item.getUiPackageState(),
            item.getHelixPackage().getPackageLocationBarcode() == null ? "null" : item.getHelixPackage().getPackageLocationBarcode(),
            item.getHelixPackage().getPackageId());
        // Items the delegate flagged are left untouched, and this check comes before any state
        // check.
        if (item.shouldSkipProcessing()) {
            Timber.d("skipping processPackageItem, the delegate has requested not to process this item");
            return;
        }
        // Only SCANNED and MISSING go on; for example, an AWAITING_SCAN or REJECTED_DAMAGED item
        // returns here with nothing written or sent.
        if (item.getUiPackageState() != UIPackageState.SCANNED && item.getUiPackageState() != UIPackageState.MISSING) {
            return;
        }

        final HelixPackage helixPackage = item.getHelixPackage();

        // Both records are built for every item that reaches this point, including MISSING ones,
        // which use neither of them.
        final PackageStateStorageTypeLocationChange packageChange = getPackageChange(helixPackage);
        final PackageHistoryEvent event = getEvent(helixPackage);

        // A missing package changes no stored data; only the analytics event records it.
        if (item.getUiPackageState() == UIPackageState.MISSING) {
            analyticsClient.sendEventForHelixPkgs(Event.USER_MARKED_PACKAGE_MISSING_IN_PENDING_SCAN_FLOW, Collections.singletonList(helixPackage));
        } else {
            // For a scanned item the history event is written first, then the package is moved to
            // IN_STORE at its location barcode, then a location history event is added from the
            // same package.
            packageHistoryEventProvider.addPackageHistoryEvent(event);
            helixPackageProvider.updatePackageStateStorageTypeAndLocation(packageChange);

            final PackageLocationHistoryEvent packageLocationHistoryEvent = getPackageLocationHistoryEvent(helixPackage);
            packageLocationHistoryEventProvider.addPackageLocationHistoryEvent(packageLocationHistoryEvent);
        }
    }

    /**
     * Builds the location history record with event type DROPPED_OFF_BY_CARRIER through the
     * inherited transformer.
     */
    private PackageLocationHistoryEvent getPackageLocationHistoryEvent(final HelixPackage hp) {
        Timber.d("adding PackageLocationHistoryEvent for packageID: %s location: %s", hp.getPackageId(), hp.getPackageLocationBarcode());
        return packageHistoryEventTransformer.transformPackageToLocationHistoryEvent(hp, PackageEventType.DROPPED_OFF_BY_CARRIER);
    }

    @VisibleForTesting
    public PackageHistoryEvent getEvent(final HelixPackage hp) {
        // The history event records the package as IN_STORE with event type
        // DROPPED_OFF_BY_CARRIER.
        return packageHistoryEventTransformer.transformPackageToEvent(hp, PackageState.IN_STORE, PackageEventType.DROPPED_OFF_BY_CARRIER);
    }

    /**
     * Static and dependent only on hp, so tests can call it without an instance. The new location
     * is the package's current location barcode, which may be null, and the last argument is
     * always Boolean.TRUE.
     */
    @VisibleForTesting
    public static PackageStateStorageTypeLocationChange getPackageChange(final HelixPackage hp) {
        return new PackageStateStorageTypeLocationChange(
                hp.getPackageId(),
                PackageState.IN_STORE,
                hp.getPackageLocationBarcode(),
                Boolean.TRUE);
    }
}
