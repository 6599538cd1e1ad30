package com.amazon.helix.workflow.engine;

import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;

import java.util.Map;

/**
 * Engine used for executing a specific workflow delegate inside the Helix application.
 *
 * This is the bridge for the Android classes and the internal Helix Framework.
 */
public interface WorkflowEngine {

    /**
     * Called after scanning is done from a given workflow
     * @param barcode Barcode that was scanned
     */
    void scan(final String barcode);

    /**
     * Used to update the state of a Helix Package.
     * @param adapterPosition Position of the package in the list adapter.
     * @param uiPackageState New UI Package State.
     */
    void changePackageState(final int adapterPosition, final UIPackageState uiPackageState);

    /**
     * Called when a workflow delegate has finished it's execution.
     */
    void complete();

    /**
     * Called when a workflow delegate has been cancelled mid-run.
     */
    void cancel();

    /**
     * Called when this engine is being used to execute a particular workflow explicitly besides the entry-point app.
     * @param workflowState Workflow to execute
     */
    void pickWorkflow(final WorkflowState workflowState);


    /**
     * Passes the container label picked by the user to the active delegate. Implementations may
     * ignore it when no workflow is active.
     */
    void onReturnContainerLabelSelection(final String containerLabel);

    /**
     * Used to signal that a container label was scanned.
     * @param trackingId Tracking id of the container.
     */
    void onReturnContainerIdResult(final String trackingId);

    // TODO: Separate out WorkflowEngine API into others
    void onContainerIdsWithStateUpdate(Map<String, UIPackageState> containerIds);

    /**
     * Finishes the current workflow like complete() but without requesting a sync. Callers must
     * have an active workflow.
     */
    void completeWithoutSync();

}
