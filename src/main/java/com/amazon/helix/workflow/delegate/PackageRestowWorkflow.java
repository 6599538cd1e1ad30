package com.amazon.helix.workflow.delegate;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskStateUpdateAttributes;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.PackageLocation;
import com.amazon.helix.ui.domain.PackageLocationType;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import lombok.NonNull;

import timber.log.Timber;

/**
 * This class represents the workflow for package restow.
 * <p>
 * A singleton object is kept so that the package scanned first is still known
 * when its restow location is scanned afterwards.
 * </p>
 */
public class PackageRestowWorkflow implements WorkflowDelegate {

    /**
     * One shared instance, so the package accepted in one state is still known when its location
     * is scanned in the next.
     */
    private static PackageRestowWorkflow packageRestowWorkflow;
    private static final String TAG = "com.amazon.helix.workflow.delegate.PackageRestowWorkflow";
    private CompletionStrategy packageRestowCompletionStrategy;
    private HelixPackageListAdapter listAdapter;
    /**
     * Index into listAdapter of the last accepted package scan. It is 0 until a package scan is
     * accepted, and a rejected scan leaves it unchanged.
     */
    private int lastScannedPackagePosition;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private HelixAnalyticsClient analyticsClient;
    private WorkflowState workflowState;
    private PackageLocationType expectedPackageLocationType;

    /**
     * Use {@link com.amazon.helix.workflow.delegate.PackageRestowWorkflow#getPackageRestowWorkflow}
     * instead.
     */
    public PackageRestowWorkflow(final @NonNull CompletionStrategy packageRestowCompletionStrategy,
                                 final @NonNull HelixPackageListAdapter listAdapter,
                                 final @NonNull MetricUtils metricUtils,
                                 final @NonNull EventEmitter eventEmitter,
                                 final @NonNull HelixAnalyticsClient analyticsClient) {
        if (packageRestowCompletionStrategy == null)
            throw new IllegalArgumentException("packageRestowCompletionStrategy is null");
        if (listAdapter == null) throw new IllegalArgumentException("listAdapter is null");
        if (metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null) throw new IllegalArgumentException("eventEmitter is null");
        if (analyticsClient == null) throw new IllegalArgumentException("analyticsClient is null");
        this.packageRestowCompletionStrategy = packageRestowCompletionStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.analyticsClient = analyticsClient;
    }

    /**
     * Return the singleton object of {@link PackageRestowWorkflow}. Creates a new object if one is not
     * available or if the {@link WorkflowState} is not {@link WorkflowState#PACKAGE_RESTOW_SCAN_LOCATION}.
     */
    public static PackageRestowWorkflow getPackageRestowWorkflow(@NonNull final CompletionStrategy packageStowCompletionStrategy,
                                                                 @NonNull final HelixPackageListAdapter listAdapter,
                                                                 @NonNull final MetricUtils metricUtils,
                                                                 @NonNull final EventEmitter eventEmitter,
                                                                 @NonNull final HelixAnalyticsClient analyticsClient,
                                                                 @NonNull final WorkflowState workflowState) {
        if (packageStowCompletionStrategy == null) throw new IllegalArgumentException("packageStowCompletionStrategy is null");
        if (listAdapter == null) throw new IllegalArgumentException("listAdapter is null");
        if (metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null) throw new IllegalArgumentException("eventEmitter is null");
        if (analyticsClient == null) throw new IllegalArgumentException("analyticsClient is null");
        if (workflowState == null) throw new IllegalArgumentException("workflowState is null");

        // The existing workflow is reused only while scanning the location; otherwise a new one is created.
        synchronized (PackageRestowWorkflow.class) {
            // Any state other than PACKAGE_RESTOW_SCAN_LOCATION creates a fresh instance, dropping
            // the remembered position and expected location type. When the instance is reused, its
            // completion strategy, metrics, emitter and analytics client are the ones from its
            // creation, not the arguments of this call.
            if ((packageRestowWorkflow == null) ||
                    (!WorkflowState.PACKAGE_RESTOW_SCAN_LOCATION.equals(workflowState))) {
                packageRestowWorkflow = new PackageRestowWorkflow(packageStowCompletionStrategy,
                        listAdapter, metricUtils, eventEmitter, analyticsClient);
            }
        }
        Timber.tag(TAG).i("Choosing PackageRestowWorkflow %s", workflowState.toString());
        // Adapter and state are replaced even on reuse. The remembered position stays correct only
        // if the new adapter lists the items in the same order.
        packageRestowWorkflow.listAdapter = listAdapter;
        packageRestowWorkflow.workflowState = workflowState;
        return packageRestowWorkflow;
    }

    @Override
    public void onScan(final String barcode) {
        // Each package-scan state sets the expected location type before validating. Every other
        // state, including PACKAGE_RESTOW_SCAN_LOCATION, treats the barcode as a location and
        // relies on the type set by the earlier package scan.
        if (WorkflowState.PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE.equals(workflowState)) {
            expectedPackageLocationType = PackageLocationType.ABANDONED;
            handlePackageScan(barcode);
        } else if (WorkflowState.PACKAGE_RESTOW_SCAN_PACKAGE.equals(workflowState)) {
            expectedPackageLocationType = PackageLocationType.SHELF;
            handlePackageScan(barcode);
        } else if (WorkflowState.PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID.equals(workflowState)) {
            expectedPackageLocationType = PackageLocationType.SHELF;
            handlePackageScan(barcode);
        } else {
            handleLocationScan(barcode);
        }
    }

    @Override
    public void onContainerLabelSelection(final String truncatedBarCode) {
        // No action needed
    }

    @Override
    public void onContainerIdResult(final String containerId) {
        // No action needed
    }

    @Override
    public void onTaskSelection(final TaskStateUpdateAttributes taskStateAttributes) {
        // No action needed
    }

    @Override
    public void onPackageStateChange(final int position, final UIPackageState uiPackageState) {
        listAdapter.modifyPackageState(position, uiPackageState);
    }

    @Override
    public void onCancel() {
        metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_RESTOW_CANCELLED,
                "onCancel");

        analyticsClient.sendEvent(
                new HelixAnalyticsEvent(Event.USER_CLOSED_PACKAGE_RESTOW_WITHOUT_COMPLETION));
    }

    @Override
    public void onComplete() {
        // Completes with just the last accepted package; if none was accepted, the item at
        // position 0 is used.
        packageRestowCompletionStrategy.complete(
                Collections.singletonList(listAdapter.getItem(lastScannedPackagePosition)));
    }

    /**
     * Validates the package and if it is a valid package, then we emit the
     * BarCodeRecognizedEvent.
     *
     * @param barcode Barcode of the package.
     */
    private void handlePackageScan(final String barcode) {
        // A negative position means no item matches the barcode.
        final int position = listAdapter.findPositionOfItemBasedOnIdentifier(barcode);

        // The position check comes first, so isExpectedPackageType is never called with a negative
        // index.
        if (position > -1 && isExpectedPackageType(position)) {
            // Only an accepted scan updates the remembered position, which the later location scan
            // and onComplete read.
            lastScannedPackagePosition = position;

            final HelixPackage scannedHelixPackage =
                    listAdapter.getItems().get(position).getHelixPackage();

            eventEmitter.emitBarcodeRecognizedEvent(barcode);

            analyticsClient.sendEventForHelixPkgs(Event.USER_SCANNED_PKG_FOR_RESTOW,
                    Arrays.asList(scannedHelixPackage));
        } else {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(
                    Event.USER_SCANNED_INVALID_PKG_FOR_RESTOW));
        }
    }

    /**
     * Checks if the provided package position corresponds to the
     * current workflow for the restow operation, depending on whether the package restowed is
     * Pickup Later or Abandoned type, or is restowed directly to the shelf.
     *
     * @param position The position of the item in the list
     * @return true or false depending on if the package is of the right type for the current workflow
     */
    private boolean isExpectedPackageType(final int position) {
        final UIPackageState packageState = listAdapter.getItem(position).getUiPackageState();
        // For example, in PACKAGE_RESTOW_SCAN_PACKAGE only a REJECTED_PICKUP_LATER package passes.
        // In PACKAGE_RESTOW_SCAN_ABANDONED_PACKAGE only REJECTED_DAMAGED or REJECTED_UNWANTED
        // pass. In PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID the last clause lets any package state
        // pass.
        return isRequiredAndScannedAbandonedPackageType(packageState)
                || isRequiredAndScannedPickupLaterPackageType(packageState)
                || isPackageRestowToShelfLocation();
    }

    /**
     * Checks if we are trying to restow a package from ABANDONED PackageLocationType, and also if the
     * scanned package is an Abandoned package. All REJECTED_DAMAGED and REJECTED_UNWANTED package types
     * are considered Abandoned packages.
     *
     * @param packageState UI package state
     * @return returns true or false
     */
    private boolean isRequiredAndScannedAbandonedPackageType(final UIPackageState packageState) {
        return PackageLocationType.ABANDONED.equals(expectedPackageLocationType)
                && (UIPackageState.REJECTED_DAMAGED.equals(packageState)
                || UIPackageState.REJECTED_UNWANTED.equals(packageState));
    }

    /**
     * Checks if we are trying to restow a package from SHELF PackageLocationType, and also if the
     * scanned package is a Pickup Later package.
     *
     * @param packageState UI package state
     * @return returns true or false
     */
    private boolean isRequiredAndScannedPickupLaterPackageType(final UIPackageState packageState) {
        return PackageLocationType.SHELF.equals(expectedPackageLocationType)
                && UIPackageState.REJECTED_PICKUP_LATER.equals(packageState);
    }

    /**
     * Checks if we are trying to restow a package DIRECTLY to the Shelf, i.e. the workflow state is
     * PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID and the expected location type is SHELF.
     *
     * @return returns true or false
     */
    private boolean isPackageRestowToShelfLocation() {
        return WorkflowState.PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID.equals(workflowState)
                && PackageLocationType.SHELF.equals(expectedPackageLocationType);
    }

    /**
     * Called when a package location is scanned. It will validate the package location type.
     *
     * @param barcode Barcode of the package location scanned
     */
    private void handleLocationScan(final String barcode) {
        if (isValidLocation(barcode)) {
            final HelixPackageItem scannedPackageForRestow = listAdapter.getItem(lastScannedPackagePosition);
            // Throws NullPointerException with this message if the adapter returns no item at the
            // remembered position.
            Objects.requireNonNull(scannedPackageForRestow, "There is no item in the position provided");
            // The location barcode is stored on the package before its state changes, so listeners
            // of the state change see the new location.
            scannedPackageForRestow.getHelixPackage().setPackageLocationBarcode(barcode);
            // Rejected packages get the matching *_STOWED state; any other package is marked RESTOWED.
            final UIPackageState uiPackageState = scannedPackageForRestow.getUiPackageState();
            if (UIPackageState.REJECTED_DAMAGED.equals(uiPackageState)) {
                scannedPackageForRestow.modifyPackageState(UIPackageState.REJECTED_DAMAGED_STOWED);
            } else if (UIPackageState.REJECTED_UNWANTED.equals(uiPackageState)) {
                scannedPackageForRestow.modifyPackageState(UIPackageState.REJECTED_UNWANTED_STOWED);
            } else if (UIPackageState.REJECTED_PICKUP_LATER.equals(uiPackageState)) {
                scannedPackageForRestow.modifyPackageState(UIPackageState.REJECTED_PICKUP_LATER_STOWED);
            } else {
                // Reached, for example, by a package accepted in
                // PACKAGE_RESTOW_PACKAGE_WITH_TRACKING_ID whose state is not one of the rejected
                // ones.
                scannedPackageForRestow.modifyPackageState(UIPackageState.RESTOWED);
            }
            // Recognition is emitted only after the package's location and state are updated.
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
        } else {
            // An invalid location leaves the package's location and state untouched, so the user
            // can scan again.
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SCANNED_INVALID_LOCATION_FOR_RESTOW));
        }
    }

    /**
     * Determines whether the scanned location barcode corresponds to the expected location type in the
     * workflow. The Scanned Location can also be of Overflow type if the expected type is shelf.
     *
     * @param barcode of the scanned location
     * @return true or false depending on whether the expected location type matches the actual
     * type of scanned location barcode. Incase scanned position is Overflow position then it
     * is valid if we are trying to restow to Shelf location
     */
    private boolean isValidLocation(final String barcode) {
        final PackageLocationType actualLocationType = new PackageLocation(barcode).getLocationType();
        // For example, expected SHELF with a scanned OVERFLOW location is valid, while expected
        // ABANDONED with OVERFLOW is not.
        return (expectedPackageLocationType == actualLocationType
                || isExpectedShelfAndScannedOverflowLocation(actualLocationType));
    }

    /**
     * Determines whether the restow is to Shelf location and if the scanned location is Overflow location.
     *
     * @param actualLocationType of the scanned location
     * @return return true or false if scanned overflow location is valid to restow to shelf
     */
    private boolean isExpectedShelfAndScannedOverflowLocation(final PackageLocationType actualLocationType) {
        // Overflow stands in only for shelf, never for any other expected type.
        return PackageLocationType.SHELF.equals(expectedPackageLocationType)
                && PackageLocationType.OVERFLOW.equals(actualLocationType);
    }

}
