/*
 * Routes every UI action to one workflow delegate held in an Optional, which is supplied at
 * construction, set by pickWorkflow from a WorkflowState, or found by the identification strategy
 * from a scanned barcode when none is held yet. Once set, the delegate stays in place across calls
 * and receives scans, package state changes, container callbacks, completion and cancellation.
 * complete also posts a SyncRequestEvent whether or not a delegate exists, while
 * completeWithoutSync only notifies the delegate. changePackageState and completeWithoutSync call
 * get() with no presence check, so a delegate must be set before they run.
 */
package com.amazon.helix.workflow.engine;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.events.SyncRequestEvent;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;
import com.google.common.base.Optional;

import java.util.Map;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Main Workflow engine for Helix.
 *
 * It will receive all the input from the UI layer and will redirect the call to the specific workflow. (Obtained
 * from {@link WorkflowDelegate}).
 */
public class MainWorkflowEngine implements WorkflowEngine {

    private static final String TAG = MainWorkflowEngine.class.getCanonicalName();
    private DelegateIdentificationStrategy delegateIdentificationStrategy;
    /**
     * Current delegate. complete and cancel leave it in place, so it remains set after they run.
     * pickWorkflow may set it back to absent, and an absent value makes the next scan look it up
     * again.
     */
    private Optional<WorkflowDelegate> workflowDelegate;
    private MetricUtils metricUtils;
    private EventBus eventBus;

    public MainWorkflowEngine(final DelegateIdentificationStrategy delegateIdentificationStrategy,
                              Optional<WorkflowDelegate> workflowDelegate,
                              final MetricUtils metricUtils,
                              final EventBus eventBus) {
        this.delegateIdentificationStrategy = delegateIdentificationStrategy;
        this.workflowDelegate = workflowDelegate;
        this.metricUtils = metricUtils;
        this.eventBus = eventBus;
    }

    /**
     * Lazily binds a delegate from the first barcode that identifies one; every later scan goes to
     * that delegate without another lookup, even if the barcode belongs to a different record.
     */
    @Override
    public void scan(final String barcode) {
        // If there's no workflow delegate configured, then we need to first find it based on
        // scanned input.
        if (!workflowDelegate.isPresent()) {
            Timber.d("Determining workflow delegate from MainWorkflowEngine.");
            Optional<WorkflowDelegate> possibleWorkflowDelegate = delegateIdentificationStrategy.findWorkflow(barcode);

            // No workflow is associated with this barcode, so we skip it.
            if (!possibleWorkflowDelegate.isPresent()) {
                Timber.d("MainWorkflowEngine returned an empty identifier strategy. The barcode is not associated to a record on the device: %s", barcode);
                // The barcode is dropped after this metric and the delegate stays absent, so the
                // next scan tries identification again.
                metricUtils.emitMetric(MetricUtils.MetricName.MAIN_WORKFLOW_ENGINE_NO_WORKFLOW_FOUND, "onScan");
                return;
            }

            // Caching the found delegate here is what makes later scans skip the identification
            // strategy.
            workflowDelegate = Optional.of(possibleWorkflowDelegate.get());
        }

        workflowDelegate.get().onScan(barcode);
    }


    @Override
    public void changePackageState(final int adapterPosition, @NonNull final UIPackageState uiPackageState) {
        if (uiPackageState == null) {
            throw new IllegalArgumentException("uiPackageState is null");
        }

        // Precondition: a delegate must already be set; Guava's get() on an absent Optional throws
        // IllegalStateException.
        workflowDelegate.get().onPackageStateChange(adapterPosition, uiPackageState);
    }

    @Override
    public void complete() {
        // The null check covers a null Optional passed to the constructor; an absent delegate just
        // skips the callback.
        if (workflowDelegate != null && workflowDelegate.isPresent()) {
            workflowDelegate.get().onComplete();
        }
        // Post sync request on all completions.
        eventBus.post(new SyncRequestEvent());
    }

    @Override
    public void completeWithoutSync() {
        // No presence check and no SyncRequestEvent, unlike complete; an absent delegate makes
        // get() throw.
        workflowDelegate.get().onComplete();
    }

    @Override
    public void pickWorkflow(@NonNull final WorkflowState workflowState) {
        if (workflowState == null) {
            throw new IllegalArgumentException("workflowState is null");
        }

        // Replaces the delegate unconditionally; if the strategy finds none for this state, the
        // earlier delegate is discarded and the next scan falls back to barcode identification.
        workflowDelegate = delegateIdentificationStrategy.findWorkflow(workflowState);
    }

    @Override
    public void cancel() {
        // Silent no-op when no delegate is set; the delegate is kept after cancelling.
        if (workflowDelegate != null && workflowDelegate.isPresent()) {
            workflowDelegate.get().onCancel();
        }
    }

    @Override
    public void onReturnContainerLabelSelection(@NonNull final String containerLabel) {
        if (containerLabel == null) {
            throw new IllegalArgumentException("containerLabel is null");
        }

        // Dropped without error when no delegate is set, after the label has been null-checked.
        if (workflowDelegate != null && workflowDelegate.isPresent()) {
            workflowDelegate.get().onContainerLabelSelection(containerLabel);
        }
    }

    @Override
    public void onReturnContainerIdResult(@NonNull final String containerTrackingId) {
        if (containerTrackingId == null) {
            throw new IllegalArgumentException("containerTrackingId is null");
        }

        // Same rule as label selection: the tracking id is only forwarded if a delegate is
        // present.
        if (workflowDelegate != null && workflowDelegate.isPresent()) {
            workflowDelegate.get().onContainerIdResult(containerTrackingId);
        }
    }

    @Override
    public void onContainerIdsWithStateUpdate(Map<String, UIPackageState> containerIds) {
        // The map is passed through unchecked; a null map reaches the delegate as is.
        if (workflowDelegate != null && workflowDelegate.isPresent()) {
            workflowDelegate.get().onContainerIdsWithStateUpdate(containerIds);
        }
    }
}
