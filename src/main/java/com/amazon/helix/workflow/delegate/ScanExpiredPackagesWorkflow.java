/*
 * Drives a scan-expired-packages flow over a shared list adapter. While the list is empty, a scan
 * asks the retrieval strategy for data; once items are present, each scan is looked up among the
 * listed items' identifiers. A match marks that row SCANNED and sends a recognized event plus an
 * analytics event for the package, while a miss sends a not-recognized event plus an invalid-input
 * analytics event carrying the barcode. onComplete hands all adapter items to the completion
 * strategy, and onCancel only records a metric and an analytics event.
 */
package com.amazon.helix.workflow.delegate;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import java.util.Arrays;

import lombok.NonNull;

import timber.log.Timber;

public class ScanExpiredPackagesWorkflow implements WorkflowDelegate {
    private static final String TAG = ScanExpiredPackagesWorkflow.class.getName();

    /**
     * Every field is set once in the constructor and is non-null once it returns.
     */
    private WorkflowDataSource scanExpiredPackagesRetrievalStrategy;
    private CompletionStrategy scanExpiredPackageCompletionStrategy;
    private HelixPackageListAdapter listAdapter;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private HelixAnalyticsClient analyticsClient;

    public ScanExpiredPackagesWorkflow(@NonNull WorkflowDataSource scanExpiredPackagesRetrievalStratgey,
                                       @NonNull CompletionStrategy scanExpiredPackageCompletionStrategy,
                                       @NonNull HelixPackageListAdapter listAdapter,
                                       @NonNull MetricUtils metricUtils,
                                       @NonNull EventEmitter eventEmitter,
                                       @NonNull HelixAnalyticsClient analyticsClient) {
        if (scanExpiredPackagesRetrievalStratgey == null) {
            throw new IllegalArgumentException("scanExpiredPackagesRetrievalStratgey is null");
        }

        if (scanExpiredPackageCompletionStrategy == null) {
            throw new IllegalArgumentException("scanExpiredPackageCompletionStrategy is null");
        }

        if (listAdapter == null) {
            throw new IllegalArgumentException("listAdapter is null");
        }

        if (metricUtils == null) {
            throw new IllegalArgumentException("metricUtils is null");
        }

        if (eventEmitter == null) {
            throw new IllegalArgumentException("eventEmitter is null");
        }

        if (analyticsClient == null) {
            throw new IllegalArgumentException("analyticsClient is null");
        }

        this.scanExpiredPackagesRetrievalStrategy = scanExpiredPackagesRetrievalStratgey;
        this.scanExpiredPackageCompletionStrategy = scanExpiredPackageCompletionStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.analyticsClient = analyticsClient;
    }

    @Override
    public void onScan(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }

        Timber.tag(TAG).d("processing barcode %s ", barcode);

        // Only the adapter's emptiness picks the branch, so until the list holds items each scan
        // triggers another data request and no barcode is matched.
        if (isThisAFirstScan()) {
            consolidateDataFromBarcode(barcode);
        } else {
            handlePotentialBarcodeMatch(barcode);
        }
    }

    @Override
    public void onPackageStateChange(int position, @NonNull UIPackageState uiPackageState) {
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }

        // The adapter applies the new state at this position; inside this class the position
        // always comes from an identifier lookup.
        listAdapter.modifyPackageState(position, uiPackageState);
    }

    /**
     * Container label selections and container id results are ignored in this flow.
     */
    @Override
    public void onContainerLabelSelection(String containerLabel) {

    }

    @Override
    public void onContainerIdResult(String trackingId) {
        // NO-OP.
    }

    @Override
    public void onCancel() {
        // Cancelling only records a metric and an analytics event; the list adapter and both
        // strategies are left unchanged.
        metricUtils.emitMetric(MetricUtils.MetricName.SCAN_EXPIRED_PKG_CANCELLED, "onCancel");
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CANCELLED_EXPIRED_PACKAGES_FLOW));
    }

    @Override
    public void onComplete() {
        // The whole item list goes to the completion strategy, scanned rows and unscanned rows
        // alike, each with its current UI state.
        scanExpiredPackageCompletionStrategy.complete(listAdapter.getItems());
    }

    @VisibleForTesting
    boolean isThisAFirstScan() {
        // An empty adapter means nothing has been loaded yet, which the flow treats as the first
        // scan.
        return listAdapter.isEmpty();
    }

    @VisibleForTesting
    void consolidateDataFromBarcode(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }

        // The barcode is checked but not passed on; requestData receives null, so the request is
        // the same whatever code was scanned.
        scanExpiredPackagesRetrievalStrategy.requestData(null);
    }

    @VisibleForTesting
    void handlePotentialBarcodeMatch(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }

        // Any value above -1 is a row index, while -1 means no listed item carries this
        // identifier. For example, a barcode matching the third item's identifier gives 2, and
        // that row turns SCANNED.
        int position = listAdapter.findPositionOfItemBasedOnIdentifier(barcode);

        if (position > -1) {
            // The package is read before its state changes.
            HelixPackage pkg = listAdapter.getItems().get(position).getHelixPackage();

            // Scanning a row that is already SCANNED sets the same state again and re-sends both
            // events.
            onPackageStateChange(position, UIPackageState.SCANNED);
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            analyticsClient.sendEventForHelixPkgs(Event.USER_SCANNED_PKG_FOR_SCAN_EXPIRED_FLOW, Arrays.asList(pkg));
        } else {
            // On a miss the list is left untouched; only the not-recognized event and an analytics
            // event tagged with the raw barcode are sent.
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(
                    Event.USER_SCANNED_INVALID_INPUT_DURING_SCAN_EXPIRED)
                    .withAttribute(Attribute.PACKAGE_TRACKING_ID, barcode));
        }
    }
}
