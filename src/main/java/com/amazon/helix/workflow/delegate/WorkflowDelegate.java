package com.amazon.helix.workflow.delegate;

import com.amazon.helix.domain.TaskStateUpdateAttributes;
import com.amazon.helix.ui.domain.UIPackageState;

import java.util.Map;

/**
 * Interface across all app processes
 */
public interface WorkflowDelegate {
    /**
     * Runs when barcode is available
     *
     * @param barcode - barcode (source: hardware scan or manually input by user)
     */
    void onScan(String barcode);

    /**
     * Runs when the UIPackageState of a Helix Package needs to be modified
     *
     * @param position       - this is the position of the package in the list
     * @param uiPackageState - the UIPackageState the package needs to be updated to
     */
    void onPackageStateChange(int position, UIPackageState uiPackageState);

    /**
     * Runs when a container id is available
     */
    void onContainerIdResult(String trackingId);

    /**
     * Runs when a container label is selected
     */
    void onContainerLabelSelection(String containerLabel);

    /**
     * Runs when the package UIPackageState needs to be persisted at the end of the workflow
     */
    void onComplete();

    /**
     * Runs when the flow is cancelled
     */
    void onCancel();

    /**
     * The empty default lets delegates that ignore bulk container state updates skip overriding
     * it. Calls are dropped unless it is overridden, and ScanExpiredPackagesWorkflow does not
     * override it.
     */
    default void onContainerIdsWithStateUpdate(Map<String, UIPackageState> containerIdStateMap) {
    }

    /**
     * Runs when a task is selected; ignored unless overridden.
     */
    default void onTaskSelection(TaskStateUpdateAttributes taskStateUpdateAttributes) {
    }
}
