/*
 * Drives a customer pickup as a two-phase scan session built on the shared list adapter. The first
 * scan, made while the adapter is empty, resolves the barcode to a package through the data
 * source, loads that package's related packages into the list and tells the emitter a pickup code
 * was given; a miss asks for a pickup code instead. Later scans look the barcode up among the
 * listed items and mark a match as SCANNED. Completion hands the adapter's current items to the
 * completion strategy, so the adapter's contents are the session state.
 */
package com.amazon.helix.workflow.delegate.pickup;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.HelixPackageMapper;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import timber.log.Timber;

/**
 * This workflow handles requests specific for the customer pickup workflow
 */
public class CustomerPickupWorkflow implements WorkflowDelegate {

    /**
     * Resolves a scanned code to one package and then to its related packages; it is consulted
     * only on a first scan.
     */
    private WorkflowDataSource customerPickupRetrievalStrategy;
    private CompletionStrategy customerPickupCompletionStrategy;
    /**
     * Package list shown to the user; its emptiness decides which scan phase runs, and its items
     * are what completion submits.
     */
    private HelixPackageListAdapter listAdapter;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private HelixAnalyticsClient analyticsClient;

    public CustomerPickupWorkflow(@NonNull WorkflowDataSource customerPickupRetrievalStrategy,
                                  @NonNull CompletionStrategy customerPickupCompletionStrategy,
                                  @NonNull HelixPackageListAdapter listAdapter,
                                  @NonNull MetricUtils metricUtils,
                                  @NonNull EventEmitter eventEmitter,
                                  @NonNull HelixAnalyticsClient analyticsClient) {
        if (customerPickupRetrievalStrategy == null)
            throw new IllegalArgumentException("customerPickupRetrievalStrategy is null");
        if (customerPickupCompletionStrategy == null)
            throw new IllegalArgumentException("customerPickupCompletionStrategy is null");
        if (listAdapter == null)
            throw new IllegalArgumentException("listAdapter is null");
        if (metricUtils == null)
            throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null)
            throw new IllegalArgumentException("eventEmitter is null");
        if (analyticsClient == null)
            throw new IllegalArgumentException("analyticsClient is null");

        this.customerPickupRetrievalStrategy = customerPickupRetrievalStrategy;
        this.customerPickupCompletionStrategy = customerPickupCompletionStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.analyticsClient = analyticsClient;
    }

    @Override
    public void onScan(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // The phase is chosen by list emptiness alone, so a first scan that finds nothing leaves
        // the list empty and the next scan is again treated as a first scan.
        if (isThisAFirstScan()) {
            consolidateDataFromBarcode(barcode);
        } else {
            handlePotentialBarcodeMatch(barcode);
        }
    }

    @Override
    public void onContainerLabelSelection(String label) {
        // no-op
    }

    @Override
    public void onPackageStateChange(int position, @NonNull UIPackageState uiPackageState) {
        if (uiPackageState == null)
            throw new IllegalArgumentException("uiPackageState is null");

        // Position indexes the adapter's items, as returned by
        // findPositionOfItemBasedOnIdentifier; no range check is made here.
        listAdapter.modifyPackageState(position, uiPackageState);
    }

    @Override
    public void onCancel() {
        // Cancel only counts the event; the adapter's items are left as they are.
        metricUtils.emitMetric(MetricUtils.MetricName.CUST_PICKUP_CANCELLED, "onCancel");
    }

    @Override
    public void onContainerIdResult(String containerId) {
        // no-op
    }

    @Override
    public void onComplete() {
        // Passes whatever items and states the adapter holds right now; nothing here checks that
        // every item was scanned first.
        customerPickupCompletionStrategy.complete(listAdapter.getItems());
    }

    private boolean isThisAFirstScan() {
        return listAdapter.isEmpty();
    }

    private void consolidateDataFromBarcode(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        Optional<HelixPackage> customerPackageItem = customerPickupRetrievalStrategy.requestData(barcode);

        // On a miss the user is asked for a pickup code and an analytics event tagged with the
        // scanned value is sent, then the method returns without touching the list.
        if (!customerPackageItem.isPresent()) {
            Timber.w("Customer pickup off workflow was selected but the barcode scanned is not a packageId or customer pickup code.");
            metricUtils.emitMetric(MetricUtils.MetricName.CUST_PICKUP_BARCODE_SCANNED_NOT_FOUND, "onScan");
            eventEmitter.emitNeedPickupCodeEvent(barcode);

            analyticsClient.sendEvent(
                    new HelixAnalyticsEvent(Event.USER_SCANNED_INVALID_CODE_DURING_CUSTOMER_PICK_UP)
                            .withAttribute(Attribute.PACKAGE_TRACKING_ID, barcode));
            return; // invalid barcode scanned
        }

        // Reached only for a barcode the data source resolved, which is then reported as the
        // pickup code.
        eventEmitter.emitPickupCodeProvidedEvent(barcode);
        // The list is filled from requestRelatedData only, so the found package appears in it only
        // if the data source includes it among the related results.
        List<HelixPackage> packages = customerPickupRetrievalStrategy.requestRelatedData(customerPackageItem.get());
        listAdapter.addAll(HelixPackageMapper.mapToHelixPackageItems(packages));
        analyticsClient.sendEvent(
                new HelixAnalyticsEvent(
                        Event.USER_SCANNED_VALID_PICK_UP_CODE_IN_CUSTOMER_PICKUP));
    }

    private void handlePotentialBarcodeMatch(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // A negative position means no listed item matches; position 0 is a valid match, hence the
        // > -1 test.
        final int itemPosition = listAdapter.findPositionOfItemBasedOnIdentifier(barcode);

        if (itemPosition > -1) {
            HelixPackageItem item = listAdapter.getItems().get(itemPosition);
            HelixPackage helixPackage = item.getHelixPackage();
            // Routed through onPackageStateChange so scan-driven and UI-driven changes take the
            // same adapter path; rescanning an already scanned item sets SCANNED again and
            // re-sends the events.
            onPackageStateChange(itemPosition, UIPackageState.SCANNED);
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            analyticsClient.sendEventForHelixPkgs(
                    Event.USER_SCANNED_PKG_IN_CUSTOMER_PICK_UP,
                    Arrays.asList(helixPackage));
        } else {
            // Unmatched later scans do not change the list; they only notify the user and record
            // the barcode in analytics.
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            analyticsClient.sendEvent(
                    new HelixAnalyticsEvent(Event.USER_SCANNED_INVALID_PKG_DURING_CUSTOMER_PICK_UP)
                            .withAttribute(Attribute.PACKAGE_TRACKING_ID, barcode));
        }
    }
}
