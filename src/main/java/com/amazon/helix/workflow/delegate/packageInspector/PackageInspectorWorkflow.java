package com.amazon.helix.workflow.delegate.packageInspector;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.domain.TaskStateUpdateAttributes;
import com.amazon.helix.domain.entities.HelixPackage;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.domain.HelixPackageItem;
import com.amazon.helix.ui.domain.HelixPackageListAdapter;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;

import java.util.Collections;

import lombok.NonNull;

import timber.log.Timber;

/**
 * WorkflowDelegate to inspect a package by tracking ID.
 * This is a very minimal class to inspect a package and does not need to trigger any other workflows.
 */
public class PackageInspectorWorkflow implements WorkflowDelegate {

    /**
     * Dependencies are set once in the constructor and never reassigned, so they are non-null for
     * the object's whole life.
     */
    private WorkflowDataSource packageInspectorRetrievalStrategy;
    private HelixPackageListAdapter listAdapter;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private HelixAnalyticsClient analyticsClient;

    public PackageInspectorWorkflow(@NonNull final WorkflowDataSource packageInspectorRetrievalStrategy,
                                    @NonNull final HelixPackageListAdapter listAdapter,
                                    @NonNull final MetricUtils metricUtils,
                                    @NonNull final EventEmitter eventEmitter,
                                    @NonNull final HelixAnalyticsClient analyticsClient) {
        // A missing dependency stops construction here. The scan handler can then use every field
        // without its own null checks.
        if (packageInspectorRetrievalStrategy == null) {
            throw new IllegalArgumentException("packageInspectorRetrievalStrategy is null");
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

        this.packageInspectorRetrievalStrategy = packageInspectorRetrievalStrategy;
        this.listAdapter = listAdapter;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.analyticsClient = analyticsClient;

    }

    /**
     * In this workflow every scan is treated as a tracking ID. No container or location scan is
     * expected.
     */
    @Override
    public void onScan(String barcode) {
        handleSinglePackageScan(barcode);
    }

    /**
     * The remaining callbacks do nothing. The workflow keeps no state apart from the single item
     * in the list adapter.
     */
    @Override
    public void onCancel() {
        // nothing to clean up
    }

    @Override
    public void onComplete() {
        // nothing to do here
    }

    @Override
    public void onTaskSelection(TaskStateUpdateAttributes taskUpdates) {
        // nothing to do here
    }

    @Override
    public void onContainerLabelSelection(String containerLabelId) {
        // nothing to do here
    }

    @Override
    public void onContainerIdResult(String containerId) {
        // nothing to do here
    }

    @Override
    public void onPackageStateChange(int positionInList, UIPackageState uiPackageState) {
        // nothing to do here
    }

    /**
     * Scanned barcode should be a Tracking ID. Get the package list and set the package state.
     * - We only keep track of one package at a time in the package list.
     * @param barcode - Scanned barcode.
     */
    private void handleSinglePackageScan(final String barcode) {
        /* Look up the package for the scanned tracking id */
        final Optional<HelixPackage> optionalPackage = packageInspectorRetrievalStrategy.requestData(barcode);

        // An unknown barcode returns before the list is touched, so the package inspected last
        // stays on screen.
        if (!optionalPackage.isPresent()) {
            Timber.w("Package Inspector Workflow is selected by barcode scanned is not tracking id");
            metricUtils.emitMetric(MetricUtils.MetricName.PACKAGE_INSPECTOR_BARCODE_SCAN_NOT_FOUND, "onScan");
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SCANNED_INVALID_PKG_FOR_INSPECT));
            return;
        }

        final HelixPackage hp = optionalPackage.get();
        // Clearing before adding keeps the list at exactly one package. A new scan replaces the
        // old one instead of adding to it.
        listAdapter.clear();
        listAdapter.add(new HelixPackageItem((hp), UIPackageState.SCANNED));
        // The recognised event is sent only after the item is in the adapter.
        eventEmitter.emitBarcodeRecognizedEvent(barcode);
        analyticsClient.sendEventForHelixPkgs(Event.USER_SCANNED_PKG_IN_PACKAGE_INSPECTOR, Collections.singletonList(hp));
    }
}
