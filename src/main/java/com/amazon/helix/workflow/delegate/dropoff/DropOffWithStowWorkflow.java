/*
 * Runs a two-step stow drop-off. While workflowState is CARRIER_DROP_OFF_WITH_STOW, a scan is
 * looked up as a package and remembered. While it is SCAN_LOCATION_FOR_PACKAGE, a scan must have
 * the location format and is attached to that remembered package. Whether the list adapter held
 * items at the first scan picks the flow. In the pending-scan flow, packages are added to and
 * updated in the adapter, then completed together in onComplete. In the direct flow, each package
 * is completed as soon as its location is scanned. A single shared instance comes from the static
 * factory, which installs the caller's latest adapter and workflow state on every call. Each scan
 * outcome is reported through the event emitter, metrics or analytics.
 */
package com.amazon.helix.workflow.delegate.dropoff;

import androidx.annotation.VisibleForTesting;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskStateUpdateAttributes;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.completion.CompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;

import java.util.Collections;
import java.util.regex.Pattern;

import lombok.NonNull;

import timber.log.Timber;

public final class DropOffWithStowWorkflow implements WorkflowDelegate {

    private static final String TAG = DropOffWithStowWorkflow.class.getName();
    /**
     * Created lazily under the class lock. Its other collaborators keep the values passed on the
     * first creation.
     */
    private static DropOffWithStowWorkflow dropOffWithStowWorkflow;

    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private HelixAnalyticsClient analyticsClient;
    private WorkflowDataSource<HelixPackage, String> dropOffRetrievalStrategy;
    private CompletionStrategy dropOffWithStowCompletionStrategy;
    private HelixPackageListAdapter listAdapter;
    /**
     * Set only while isThisAFirstScan holds, then kept for later scans. It is true when the
     * adapter already had items at that point.
     */
    private boolean isPendingPackageScanFlow;
    /**
     * Links a package scan to the following location scan. It is never cleared here, so each later
     * valid location scan applies to the same package until another package is found.
     */
    private HelixPackage lastScannedHelixPackage;
    /**
     * Compared with equals in onScan; any value other than the two handled states makes scans do
     * nothing.
     */
    private WorkflowState workflowState;

    private DropOffWithStowWorkflow(@NonNull WorkflowDataSource dropOffRetrievalStrategy,
                                    @NonNull CompletionStrategy dropOffWithStowCompletionStrategy,
                                    @NonNull HelixPackageListAdapter listAdapter,
                                    @NonNull MetricUtils metricUtils,
                                    @NonNull EventEmitter eventEmitter,
                                    @NonNull HelixAnalyticsClient analyticsClient,
                                    @NonNull WorkflowState workflowState) {
        if (dropOffRetrievalStrategy == null) {
            throw new IllegalArgumentException("dropOffRetrievalStrategy is null");
        }

        if (dropOffWithStowCompletionStrategy == null) {
            throw new IllegalArgumentException("dropOffWithStowCompletionStrategy is null");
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

        if (workflowState == null) {
            throw new IllegalArgumentException("workflowState is null");
        }

        this.dropOffRetrievalStrategy = dropOffRetrievalStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.dropOffWithStowCompletionStrategy = dropOffWithStowCompletionStrategy;
        this.analyticsClient = analyticsClient;
        this.workflowState = workflowState;
    }

    public static DropOffWithStowWorkflow getDropOffWorkflowWithStow(@NonNull WorkflowDataSource dropOffRetrievalStrategy,
                                                                       @NonNull CompletionStrategy dropOffWithStowCompletionStrategy,
                                                                       @NonNull HelixPackageListAdapter listAdapter,
                                                                       @NonNull MetricUtils metricUtils,
                                                                       @NonNull EventEmitter eventEmitter,
                                                                       @NonNull HelixAnalyticsClient analyticsClient,
                                                                       @NonNull WorkflowState workflowState) {
        if (dropOffRetrievalStrategy == null) {
            throw new IllegalArgumentException("dropOffRetrievalStrategy is null");
        }

        if (dropOffWithStowCompletionStrategy == null) {
            throw new IllegalArgumentException("dropOffWithStowCompletionStrategy is null");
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

        if (workflowState == null) {
            throw new IllegalArgumentException("workflowState is null");
        }

        // Only the first call constructs the instance. Later calls reuse it and ignore their
        // retrieval strategy, completion strategy, metrics, emitter and analytics arguments.
        synchronized (DropOffWithStowWorkflow.class) {
            if (dropOffWithStowWorkflow == null) {
                dropOffWithStowWorkflow = new DropOffWithStowWorkflow(dropOffRetrievalStrategy, dropOffWithStowCompletionStrategy, listAdapter, metricUtils, eventEmitter, analyticsClient, workflowState);
            }
        }
        // These two are replaced on every call, so the shared instance always works on the most
        // recently supplied list and step.
        dropOffWithStowWorkflow.listAdapter = listAdapter;
        dropOffWithStowWorkflow.workflowState = workflowState;
        return dropOffWithStowWorkflow;
    }

    @Override
    public void onScan(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }

        Timber.d("onScan method of DropOffWorkflowWithStow called for barcode: %s", barcode);
        // Example: with three listed items and none yet scanned, the flow becomes pending. With an
        // empty list it becomes direct. Once an item is scanned, the flag stops being recomputed.
        if (isThisAFirstScan()) {
            isPendingPackageScanFlow = isPendingScanFlow(listAdapter);
        }

        if (WorkflowState.CARRIER_DROP_OFF_WITH_STOW.equals(workflowState)) {
            handlePackageBarcodeScan(barcode);
        } else if (WorkflowState.SCAN_LOCATION_FOR_PACKAGE.equals(workflowState)) {
            handleLocationBarcodeScan(barcode);
        }
    }

    @Override
    public void onPackageStateChange(int position, @NonNull UIPackageState uiPackageState) {
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }

        listAdapter.modifyPackageState(position, uiPackageState);
    }

    @Override
    public void onContainerIdResult(String containerId) {
        // do nothing
    }

    @Override
    public void onContainerLabelSelection(String label) {
        // do nothing
    }

    @Override
    public void onTaskSelection(TaskStateUpdateAttributes taskStateUpdateAttributes) {
        //do nothing
    }

    @Override
    public void onCancel() {
        metricUtils.emitMetric(MetricUtils.MetricName.DROPOFF_WITH_STOW_CANCELLED, "onCancel");
    }

    @Override
    public void onComplete() {
        // An empty adapter skips completion. In the direct flow, packages were already completed
        // one at a time when their locations were scanned.
        if (!listAdapter.isEmpty()) {
            dropOffWithStowCompletionStrategy.complete(listAdapter.getItems());
        }
    }

    @VisibleForTesting
    boolean isThisAFirstScan() {
        // True while the adapter is empty or reports no scanned items; this is the window in which
        // the flow mode may still change.
        return listAdapter.isEmpty() || listAdapter.noItemsScanned();
    }

    private void handlePackageBarcodeScan(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }

        // A location-format barcode during the package step is ignored silently, with no event,
        // metric or analytics.
        if (isValidLocationBarcodeFormat(barcode)) {
            return; //do not do anything when dropoff with stow selected and package id scan is done but location barcode scanned.
        }

        Optional<HelixPackage> helixPackageOptional = dropOffRetrievalStrategy.requestData(barcode);

        // An absent Optional means the retrieval strategy knows no package for this barcode. The
        // user gets a not-recognized event, and analytics records which flow it happened in.
        if (!helixPackageOptional.isPresent()) {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            Timber.tag(TAG).w("Drop off workflow with stow was selected but the barcode scanned is not a packageId : %s", barcode);
            metricUtils.emitMetric(MetricUtils.MetricName.DROPOFF_WITH_STOW_SELECTED_BUT_NOT_PKG_ID, "onScan");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(isPendingPackageScanFlow ? Event.USER_SCANNED_INVALID_PKG_PENDING_SCAN_FLOW_WITH_STOW : Event.USER_SCANNED_INVALID_PKG_DURING_CARRIER_DROPOFF_WITH_STOW));
        } else {
            Timber.tag(TAG).d("DropOffWithStowWorkflow: Found package for barcode %s", barcode);
            HelixPackage hp = helixPackageOptional.get();
            analyticsClient.sendEventForHelixPkgs(isPendingPackageScanFlow ? Event.USER_SCANNED_PKG_IN_PENDING_SCAN_FLOW_WITH_STOW : Event.USER_SCANNED_PKG_IN_CARRIER_DROPOFF_WITH_STOW, Collections.singletonList(hp));
            // Remembered before any list change, so the next location scan applies to this package
            // even if it was already listed.
            lastScannedHelixPackage = hp;
            // The list is searched by identifier, where -1 means absent. In the pending flow, an
            // unlisted package is appended as AWAITING_SCAN so the location step can find it by
            // package id.
            if (isPendingPackageScanFlow && listAdapter.findPositionOfItemBasedOnIdentifier(barcode) == -1) {
                listAdapter.add(new HelixPackageItem(hp, UIPackageState.AWAITING_SCAN));
            }
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
        }
    }

    private void handleLocationBarcodeScan(@NonNull String barcode) {
        if (barcode == null) {
            throw new IllegalArgumentException("barcode is null");
        }

        Timber.tag(TAG).d("handleLocationBarcodeScan method called for barcode %s:", barcode);
        // Anything that fails the location format in this step is reported as not recognized and
        // changes no state.
        if (!isValidLocationBarcodeFormat(barcode)) {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            return; //a location barcode was expected; anything else is reported as not recognized
        }
        // A valid location scanned before any package was found emits nothing at all.
        if (lastScannedHelixPackage != null) {
            Timber.d("helixPackage last scanned found with PackageId: %s", lastScannedHelixPackage.getPackageId());
            if (isPendingPackageScanFlow) { //will update the package state and location in list adapter
                // The position is looked up by package id and used directly for both the location
                // and the state update.
                int itemIndex = listAdapter.findPositionOfItemBasedOnPackageId(lastScannedHelixPackage.getPackageId());
                listAdapter.updatePackageLocation(itemIndex, barcode);
                listAdapter.modifyPackageState(itemIndex, UIPackageState.SCANNED);
            } else {
                // Direct flow: the location is written onto the package itself, and a single-item
                // SCANNED list is completed at once.
                lastScannedHelixPackage.setPackageLocationBarcode(barcode);
                dropOffWithStowCompletionStrategy.complete(Collections.singletonList(new HelixPackageItem(lastScannedHelixPackage, UIPackageState.SCANNED)));
            }

            Timber.tag(TAG).d("sending PackageStowSuccessEvent for barcode: %s", barcode);
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            // Success is emitted in both flows, after the list update or the completion call has
            // run.
            eventEmitter.emitPackageStowSuccessEvent(barcode);

        }
    }

    private boolean isValidLocationBarcodeFormat(@NonNull String potentialCode) {
        if (potentialCode == null) {
            throw new IllegalArgumentException("potentialCode is null");
        }

        // The input is first stripped of everything but letters, digits and hyphens, then must
        // match the whole pattern. Example: "A-B12-C34 " loses the trailing space and matches; "A
        // B12 C34" becomes "AB12C34" and fails; "a-b12-c34" fails because case is not changed;
        // "OVERFLOW" matches.
        final String LOCATION_CODE_REGEX = "[A-Z]-[A-Z][\\d]{2}-[A-Z][\\d]{2}|OVERFLOW";
        Timber.d("validate string: %s", potentialCode);
        boolean matched = Pattern.matches(LOCATION_CODE_REGEX, potentialCode.replaceAll("[^a-zA-Z0-9-]", ""));
        Timber.d("isValid location string: %s", matched);
        return matched;
    }

    private boolean isPendingScanFlow(HelixPackageListAdapter listAdapter) {
        // A non-empty adapter at the first scan means a list of pending packages was supplied,
        // which selects the pending-scan flow.
        return !listAdapter.isEmpty();
    }
}
