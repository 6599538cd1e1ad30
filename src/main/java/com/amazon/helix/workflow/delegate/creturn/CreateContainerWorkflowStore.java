/*
 * Creates a return container from a scanned tracking id and dimensions, using a label chosen
 * earlier through onContainerLabelSelection. A scan before any label is chosen, or after reset or
 * complete, creates nothing.
 */
package com.amazon.helix.workflow.delegate.creturn;

import com.amazon.helix.domain.Dimension;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.google.common.base.Optional;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;

public class CreateContainerWorkflowStore implements CustomerReturnWorkflowStore {

    /**
     * Null until a label is selected; reset clears it.
     */
    private String containerLabel;
    private CustomerReturnCompletionStrategy returnCompletionStrategy;

    public CreateContainerWorkflowStore(@NonNull final CustomerReturnCompletionStrategy returnCompletionStrategy) {
        if (returnCompletionStrategy == null) {
            throw new IllegalArgumentException("returnCompletionStrategy is null");
        }

        this.returnCompletionStrategy = returnCompletionStrategy;
    }

    @Override
    public void onPotentialReturnContainerLabelScan(@NonNull String returnContainerTrackingId, @NonNull Dimension dimensions) {
        if (returnContainerTrackingId == null) {
            throw new IllegalArgumentException("returnContainerTrackingId is null");
        }
        if (dimensions == null) {
            throw new IllegalArgumentException("dimension is null");
        }

        // make sure a valid label has been selected
        if (StringUtils.isNotEmpty(containerLabel)) {
            // Reached only with a non-empty label; a null or empty label drops the scan with no
            // error or log.
            returnCompletionStrategy.createContainer(returnContainerTrackingId, containerLabel, dimensions);
        }
    }

    @Override
    public void onContainerLabelSelection(@NonNull String containerLabel) {
        if (containerLabel == null) {
            throw new IllegalArgumentException("containerLabel is null");
        }

        this.containerLabel = containerLabel;
    }

    @Override
    public Optional<String> getContainerLabel() {
        return Optional.fromNullable(containerLabel);
    }

    @Override
    public void reset() {
        containerLabel = null;
    }

    @Override
    public void complete() {
        // Only clears the label; each container is created per scan, not here.
        reset();
    }

    /**
     * Item-label scans are ignored here, the same as the default.
     */
    @Override
    public void onPotentialReturnItemLabelScan(String returnItemTrackingId) {
    }
}
