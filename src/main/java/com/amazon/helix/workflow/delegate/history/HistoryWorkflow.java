/*
 * Implements the history variant of the workflow delegate callbacks: a scan looks the barcode up
 * through the history data source and hands the returned packages to the event emitter as already
 * processed. Container-label, cancel and container-id callbacks do nothing. State changes and
 * completion record a metric and then throw, so callers must not drive this workflow toward a
 * finished pickup.
 */
package com.amazon.helix.workflow.delegate.history;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;

import java.util.List;

import lombok.NonNull;

/**
 * This workflow handles requests specific for the history workflow
 */
public class HistoryWorkflow implements WorkflowDelegate {
    /**
     * Source of the package records returned for a scanned barcode; it is the only lookup this
     * workflow makes.
     */
    private HistoryWorkflowDataSource historyRetrievalStrategy;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;

    public HistoryWorkflow(@NonNull HistoryWorkflowDataSource historyRetrievalStrategy,
                           @NonNull MetricUtils metricUtils,
                           @NonNull EventEmitter eventEmitter) {
        // Rejects each missing dependency up front, so a bad wiring fails when the workflow is
        // built rather than on its first callback.
        if (historyRetrievalStrategy == null)
            throw new IllegalArgumentException("historyRetrievalStrategy is null");
        if (metricUtils == null)
            throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null)
            throw new IllegalArgumentException("eventEmitter is null");

        this.historyRetrievalStrategy = historyRetrievalStrategy;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
    }

    @Override
    public void onScan(@NonNull String barcode) {
        if (barcode == null)
            throw new IllegalArgumentException("barcode is null");

        // No emptiness check is made, so a scan that matches nothing still emits the
        // already-processed event with whatever list the data source returns.
        List helixPackages = historyRetrievalStrategy.retrieveData(barcode);
        eventEmitter.emitPackageAlreadyProcessedEvent(helixPackages);
    }

    @Override
    public void onContainerLabelSelection(String label) {
        // no-op
    }

    @Override
    public void onPackageStateChange(int position, @NonNull UIPackageState uiPackageState) {
        if (uiPackageState == null)
            throw new IllegalArgumentException("uiPackageState is null");

        // The metric is emitted before the throw, so every unsupported attempt is counted even
        // though the caller receives an exception.
        metricUtils.emitMetric(MetricUtils.MetricName.HISTORY_WORKFLOW_CHANGE_PACKAGE_STATE_ATTEMPTED_NOT_SUPPORTED, "onPackageStateChange");
        throw new IllegalArgumentException("Changing a package state is not supported from the history workflow.");
    }

    @Override
    public void onCancel() {
        // no-op
    }

    @Override
    public void onContainerIdResult(String containerId) {
        // no-op
    }

    @Override
    public void onComplete() {
        // Counted the same way as an unsupported state change: metric first, then the exception.
        metricUtils.emitMetric(MetricUtils.MetricName.HISTORY_WORKFLOW_COMPLETE_ATTEMPTED_NOT_SUPPORTED, "onComplete");
        throw new IllegalArgumentException("Completing the history workflow is not supported.");
    }
}
