/*
 * Drives a manual carrier pickup as a two-phase scan session built on the shared list adapter.
 * While the list is empty, a scan is tried first as a package code, whose package and related
 * packages are listed and whose carrier pickup codes are collected, and then as a return container
 * code, listed as a single already scanned item; if neither resolves, the barcode is reported
 * unrecognized. Once items are listed, a scan marks a matching item SCANNED, and a non-matching
 * scan equal to a collected pickup code is reported as provided although not needed. Completion
 * passes the adapter's items to the completion strategy.
 */
package com.amazon.helix.workflow.delegate.pickup;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.HelixReturnContainer;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * This workflow handles requests specific for the manual carrier pickup workflow.
 */
public class ManualCarrierPickupWorkflow implements WorkflowDelegate {

    /**
     * Carrier pickup codes gathered from related packages on the package branch of a first scan;
     * nothing here clears the set, so codes last for the object's lifetime and are read to pick
     * the first item's state and to classify later unmatched scans.
     */
    private Set<String> pickupCodes = new HashSet<String>();
    private WorkflowDataSource carrierPickupRetrievalStrategy;
    /**
     * Looks up return containers; consulted only when the package lookup on a first scan misses.
     */
    private WorkflowDataSource customerReturnContainerRetrievalStrategy;
    private CompletionStrategy carrierPickupCompletionStrategy;
    /**
     * Shared list of package and container items; empty means the next scan is a first scan.
     */
    private HelixPackageListAdapter listAdapter;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private HelixAnalyticsClient analyticsClient;

    public ManualCarrierPickupWorkflow(@NonNull WorkflowDataSource carrierPickupRetrievalStrategy,
                                       @NonNull WorkflowDataSource customerReturnContainerRetrievalStrategy,
                                       @NonNull CompletionStrategy carrierPickupCompletionStrategy,
                                       @NonNull HelixPackageListAdapter listAdapter,
                                       @NonNull MetricUtils metricUtils,
                                       @NonNull EventEmitter eventEmitter,
                                       @NonNull HelixAnalyticsClient analyticsClient) {
        if (carrierPickupRetrievalStrategy == null)
            throw new IllegalArgumentException("carrierPickupRetrievalStrategy is null");
        if (customerReturnContainerRetrievalStrategy == null)
            throw new IllegalArgumentException("customerReturnContainerRetrievalStrategy is null");
        if (carrierPickupCompletionStrategy == null)
            throw new IllegalArgumentException("carrierPickupCompletionStrategy is null");
        if (listAdapter == null)
            throw new IllegalArgumentException("listAdapter is null");
        if (metricUtils == null)
            throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null)
            throw new IllegalArgumentException("eventEmitter is null");
        if (analyticsClient == null)
            throw new IllegalArgumentException("analyticsClient is null");

        this.carrierPickupRetrievalStrategy = carrierPickupRetrievalStrategy;
        this.customerReturnContainerRetrievalStrategy = customerReturnContainerRetrievalStrategy;
        this.carrierPickupCompletionStrategy = carrierPickupCompletionStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.analyticsClient = analyticsClient;
    }

    @Override
    public void onScan(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // A first scan that resolves to nothing leaves the list empty, so the next scan is again
        // treated as a first scan.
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

        listAdapter.modifyPackageState(position, uiPackageState);
    }

    @Override
    public void onCancel() {
        metricUtils.emitMetric(MetricUtils.MetricName.MANUAL_CARRIER_PICKUP_CANCELLED, "onCancel");
    }

    @Override
    public void onContainerIdResult(String containerId) {
        // no-op
    }

    @Override
    public void onComplete() {
        carrierPickupCompletionStrategy.complete(listAdapter.getItems());
    }

    @VisibleForTesting
    boolean isThisAFirstScan() {
        return listAdapter.isEmpty();
    }

    @VisibleForTesting
    void consolidateDataFromBarcode(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // Package lookup runs before container lookup, so a barcode both sources recognize is
        // handled as a package and the container source is never queried.
        if (handlePotentialPackageBarcodeMatch(barcode))
            return;
        if (handlePotentialContainerBarcodeMatch(barcode))
            return;

        // Reached only when both lookups miss; the list stays empty, and unlike later unmatched
        // scans no analytics event is sent.
        eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
    }

    boolean handlePotentialContainerBarcodeMatch(@NonNull String barcode) {

        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        Timber.d("Handling potential container pickup code");
        Optional<HelixReturnContainer> container = customerReturnContainerRetrievalStrategy.requestData(barcode);
        if (container.isPresent()) {
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            // The container enters the list already SCANNED, so a later scan of the same code only
            // sets the state it already has.
            HelixPackageItem packageItem = HelixPackageMapper.mapContainerToHelixPackageItem(container.get(), UIPackageState.SCANNED);
            listAdapter.add(packageItem);
        }

        // The result tells consolidateDataFromBarcode whether to stop; true also means the list is
        // no longer empty.
        return container.isPresent();
    }

    boolean handlePotentialPackageBarcodeMatch(@NonNull String barcode) {

        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        Optional<HelixPackage> helixPackage = carrierPickupRetrievalStrategy.requestData(barcode);
        if (helixPackage.isPresent()) {
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            List<HelixPackage> relatedPackages = carrierPickupRetrievalStrategy.requestRelatedData(helixPackage.get());
            // Blank and null codes are skipped because StringUtils.isNotBlank is false for both,
            // so the set holds only real codes.
            for (HelixPackage hp : relatedPackages) {
                if (StringUtils.isNotBlank(hp.getCarrierPickupCode())) {
                    pickupCodes.add(hp.getCarrierPickupCode());
                }
            }
            // If the scanned value is itself one of the collected pickup codes, for example the
            // barcode equals a related package's carrier pickup code, the found package shows
            // AWAITING_SCAN and still needs its own scan; otherwise it starts SCANNED.
            HelixPackageItem packageItem = new HelixPackageItem(helixPackage.get(),
                    pickupCodes.contains(barcode) ? UIPackageState.AWAITING_SCAN : UIPackageState.SCANNED);
            listAdapter.add(packageItem);

            // The related packages are mapped with the found package passed as a separate
            // argument, and their items are appended after the found package's own item.
            List<HelixPackageItem> items = HelixPackageMapper.mapToHelixPackageItems(helixPackage.get(), relatedPackages);
            listAdapter.addAll(items);
        }

        return helixPackage.isPresent();
    }

    @VisibleForTesting
    void handlePotentialBarcodeMatch(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // A negative position means no listed item matches; position 0 is a valid match, hence the
        // > -1 test.
        final int itemPosition = listAdapter.findPositionOfItemBasedOnIdentifier(barcode);

        if (itemPosition > -1) {
            HelixPackageItem item = listAdapter.getItems().get(itemPosition);
            HelixPackage helixPackage = item.getHelixPackage();
            // Shares the UI path through onPackageStateChange; rescanning an already scanned item
            // sets SCANNED again and re-sends the events.
            onPackageStateChange(itemPosition, UIPackageState.SCANNED);
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            analyticsClient.sendEventForHelixPkgs(
                    Event.USER_SCANNED_PKG_IN_MANUAL_CARRIER_PICK_UP,
                    Arrays.asList(helixPackage));
        } else {
            // A barcode that matches no listed item may still be a collected pickup code, which is
            // reported differently from an unknown code.
            handlePotentialScanOfAPickupCode(barcode);
        }
    }

    @VisibleForTesting
    void handlePotentialScanOfAPickupCode(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // Only codes gathered on a first scan hit this branch, and it sends no analytics event,
        // unlike the unrecognized branch below.
        if (pickupCodes.contains(barcode)) {
            eventEmitter.emitCarrierCodeProvidedAlthoughNotNeededEvent(barcode);
        } else {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            analyticsClient.sendEvent(
                    new HelixAnalyticsEvent(Event.USER_SCANNED_INVALID_INPUT_DURING_MANUAL_CARRIER_PICK_UP)
                            .withAttribute(Attribute.PACKAGE_TRACKING_ID, barcode));
        }
    }
}
