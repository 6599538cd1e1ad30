/*
 * Drives a package drop-off scanning session over a list adapter. Each scan resolves the barcode
 * to a stored package through the retrieval source, emits recognition events, metrics and
 * analytics, and either marks the matching list row scanned or adds a new scanned row. While the
 * list still counts as a first scan, the flow flag is set from whether the list already held rows,
 * and that flag picks the analytics event kind for later scans. A lookup that fails on a shared
 * identifier falls back to the first matching package, and identifier collisions are logged.
 * Completion passes the adapter's items to the completion strategy.
 */
package com.amazon.helix.workflow.delegate.dropoff;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.domain.entities.PackageIdentifier;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

import org.greenrobot.greendao.DaoException;

import timber.log.Timber;

public class DropOffWorkflow implements WorkflowDelegate {

    private static final String TAG = DropOffWorkflow.class.getName();
    private WorkflowDataSource<HelixPackage, String> dropOffRetrievalStrategy;
    private HelixPackageListAdapter listAdapter;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private CompletionStrategy dropOffCompletionStrategy;
    private HelixAnalyticsClient analyticsClient;
    /**
     * Set only while isThisAFirstScan holds, so it keeps its value across later scans; false until
     * the first scan.
     */
    private boolean isPendingPackageScanFlow;

    public DropOffWorkflow(@NonNull final WorkflowDataSource dropOffRetrievalStrategy,
                           @NonNull final CompletionStrategy dropOffCompletionStrategy,
                           @NonNull final HelixPackageListAdapter listAdapter,
                           @NonNull final MetricUtils metricUtils,
                           @NonNull final EventEmitter eventEmitter,
                           @NonNull final HelixAnalyticsClient analyticsClient) {
        // All six collaborators are required; a null one fails construction with
        // IllegalArgumentException before any field is set.
        if (dropOffRetrievalStrategy == null) {
            throw new IllegalArgumentException("dropOffRetrievalStrategy is null");
        }
        if (dropOffCompletionStrategy == null) {
            throw new IllegalArgumentException("dropOffCompletionStrategy is null");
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

        this.dropOffRetrievalStrategy = dropOffRetrievalStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.dropOffCompletionStrategy = dropOffCompletionStrategy;
        this.analyticsClient = analyticsClient;
    }

    @Override
    public void onScan(@NonNull final String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        // Evaluated on every scan, so the flag is recomputed each time the list still counts as a
        // first scan, not just once.
        if (isThisAFirstScan()) {
            // decide the flow before the first scan changes the adapter contents
            isPendingPackageScanFlow = isPendingScanFlow(listAdapter);
        }
        processBarcode(barcode);
        // Checked again after processing, so collision logging runs only when the list is still
        // empty or reports no scans, for example after an unrecognized barcode on an empty list.
        if (isThisAFirstScan()) {
            logPackageIdentifierCollisions();
        }
    }

    @Override
    public void onPackageStateChange(int position, @NonNull final UIPackageState state) {
        if (state == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }
        // The position goes straight to the adapter; no range check is done here.
        this.listAdapter.modifyPackageState(position, state);
    }

    @Override
    public void onCancel() {
        // Only a metric is emitted; the list and the flow flag are left as they are.
        this.metricUtils.emitMetric(MetricUtils.MetricName.DROPOFF_CANCELLED, "onCancel");
    }

    @Override
    public void onComplete() {
        // Passes the adapter's items with their current UI states; this class does no filtering.
        this.dropOffCompletionStrategy.complete(this.listAdapter.getItems());
    }

    @VisibleForTesting
    boolean isThisAFirstScan() {
        // True for an empty list, or for a preloaded list until the adapter stops reporting that
        // no items are scanned.
        return this.listAdapter.isEmpty() || this.listAdapter.noItemsScanned();
    }

    /**
     * Responsible for either updating the UI State of
     * the barcode that has been scanned already, or adding an item
     * to the adapter if the package has not been scanned already
     *
     * @param barcode barcode scanned
     */
    private void processBarcode(@NonNull final String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }
        Optional<HelixPackage> helixPackageDbObj = getPackageForIdentifier(barcode);
        // An unknown barcode leaves the list unchanged; it only produces the not-recognized event,
        // a warning, a metric and an analytics event.
        if (!helixPackageDbObj.isPresent()) {
            this.eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            Timber.tag(TAG).w("Drop off workflow was selected but the barcode scanned is not a packageId.");
            this.metricUtils.emitMetric(MetricUtils.MetricName.DROPOFF_BARCODE_SCANNED_NOT_FOUND, "processBarcode");

            // The event kind follows the flow flag set while the list still counted as a first
            // scan.
            this.analyticsClient.sendEvent(new HelixAnalyticsEvent(
                            isPendingPackageScanFlow ? Event.USER_SCANNED_INVALID_PKG_PENDING_SCAN_FLOW : Event.USER_SCANNED_INVALID_PKG_DURING_CARRIER_DROPOFF)
                            .withAttribute(Attribute.PACKAGE_TRACKING_ID, barcode));
        } else {
            this.eventEmitter.emitBarcodeRecognizedEvent(barcode);
            HelixPackage hp = helixPackageDbObj.get();
            this.analyticsClient.sendEventForHelixPkgs(isPendingPackageScanFlow ? Event.USER_SCANNED_PKG_IN_PENDING_SCAN_FLOW : Event.USER_SCANNED_PKG_IN_CARRIER_DROPOFF,
                    Collections.singletonList(hp));

            // -1 means no row matches; a matching row is flipped to SCANNED, so rescanning a
            // barcode adds no duplicate row.
            int index = this.listAdapter.findPositionOfItemBasedOnIdentifier(barcode);
            if (index > -1) {
                this.listAdapter.modifyPackageState(index, UIPackageState.SCANNED);
            } else {
                this.listAdapter.add(new HelixPackageItem(hp, UIPackageState.SCANNED));
            }
        }
    }

    /**
     * Get unique package from database. This should always work; however,
     * if there are two packages with the same identifier, we won't be able to to get
     * the unique package, and will throw an exception.
     *
     * If getting a non-unique package fails, then get all packages with the same
     * identifier, ensure that the first package is returned, log an error for the package
     * identifier collision, then emit metric indicating error has occurred.
     *
     * @param identifier scanned package identifier
     */
    private Optional<HelixPackage> getPackageForIdentifier(@NonNull String identifier) {
        if (identifier == null) {
            throw new IllegalArgumentException("identifier is null");
        }
        try {
            // Normally returns the single match or absent; the catch treats a DaoException as a
            // possible shared identifier.
            return this.dropOffRetrievalStrategy.requestData(identifier);
        } catch (DaoException e) {
            Timber.e("Exception in getting a unique package for identifier %s, %s. Attempting to get all packages with the identifier.", identifier, e.getMessage());
            List<HelixPackage> packagesSharingIdentifier = getPackagesSharingIdentifier(identifier);
            // With zero or one package sharing the identifier the fallback cannot help, so the
            // original exception propagates.
            if (packagesSharingIdentifier == null || packagesSharingIdentifier.size() <= 1) {
                throw e;
            } else {
                // The first package in returned order wins: if A, B and C share the identifier, A
                // is returned and the log lists [B, C] as unscannable by it.
                Optional<HelixPackage> helixPackage = Optional.of(packagesSharingIdentifier.get(0));
                List<String> packageIds = new ArrayList<>();
                for (HelixPackage hp : packagesSharingIdentifier) {
                    packageIds.add(hp.getPackageId());
                }

                Timber.e("Package identifier collision. Multiple packages with same identifier: "
                        + identifier + ". Package: " + packageIds.get(0)
                        + " will be scanned with that identifier. Package(s): "
                        + packageIds.subList(1, packageIds.size()) + " will not be able to be scanned with that identifier.");
                this.metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_IDENTIFIER_COLLISION, "getPackageForIdentifier");

                return helixPackage;
            }
        }
    }

    private List<HelixPackage> getPackagesSharingIdentifier(String identifier) {
        PackageIdentifier identifierObj = new PackageIdentifier();
        identifierObj.setIdentifier(identifier);

        HelixPackage packageInstance = new HelixPackage();
        // A throwaway package carrying only this identifier serves as the query for related
        // packages.
        packageInstance.setIdentifiers(Collections.singletonList(identifierObj));

        return this.dropOffRetrievalStrategy.requestRelatedData(packageInstance);
    }

    /**
     * Iterates through all packages, gets their identifiers and logs an error
     * and emits a metric for every package identifier collision.
     */
    private void logPackageIdentifierCollisions() {
        // Passes null as the query and checks every package returned.
        List<HelixPackage> packages = this.dropOffRetrievalStrategy.requestRelatedData(null);
        Set<String> identifiers = new HashSet<>();
        for (HelixPackage helixPackage : packages) {
            for (PackageIdentifier pi : helixPackage.getIdentifiers()) {
                // The first package seen with an identifier owns it: for A{x}, B{x, y}, C{y}, B is
                // logged for x and C for y, giving two metrics.
                if (identifiers.contains(pi.getIdentifier())) {
                    Timber.e("Package identifier collision. Two packages have the same identifier: "
                            + pi.getIdentifier() + ". Package: " + helixPackage.getPackageId()
                            + " will not be able to be scanned with that identifier.");
                    this.metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_IDENTIFIER_COLLISION, "logPackageIdentifierCollisions");
                } else {
                    identifiers.add(pi.getIdentifier());
                }
            }
        }
    }

    private boolean isPendingScanFlow(HelixPackageListAdapter listAdapter) {
        // a non-empty list means the pending scan flow
        return listAdapter.isEmpty() ? false : true;
    }

    @Override
    public void onContainerIdResult(String containerId) {
        // no-op
    }

    @Override
    public void onContainerLabelSelection(String containerLabel) {
        // no-op
    }
}
