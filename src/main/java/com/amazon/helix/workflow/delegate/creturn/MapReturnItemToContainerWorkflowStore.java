/*
 * Links one scanned return item to a container. An item scan stores the item, and the following
 * container scan stores the tracking id and completes at once. Completion maps the item's return
 * id to the container only when both are present, then clears both.
 */
package com.amazon.helix.workflow.delegate.creturn;

import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;

import lombok.NonNull;

public class MapReturnItemToContainerWorkflowStore implements CustomerReturnWorkflowStore {

    private HelixReturnItem returnItem;
    private String returnContainerTrackingId;
    private CustomerReturnCompletionStrategy returnCompletionStrategy;

    public MapReturnItemToContainerWorkflowStore(@NonNull final CustomerReturnCompletionStrategy returnCompletionStrategy) {
        if (returnCompletionStrategy == null) {
            throw new IllegalArgumentException("returnCompletionStrategy is null");
        }

        this.returnCompletionStrategy = returnCompletionStrategy;
    }

    @Override
    public void onReturnItemLabelScan(final HelixReturnPackage returnPackage, @NonNull final HelixReturnItem returnItem) {
        if (returnItem == null) {
            throw new IllegalArgumentException("returnItem is null");
        }
        this.returnItem = returnItem;
    }

    @Override
    public void onReturnContainerLabelScan(String returnContainerTrackingId) {
        // store the container tracking id needed for completion
        this.returnContainerTrackingId = returnContainerTrackingId;
        // The container scan ends the mapping; if no item was scanned first, the reset inside
        // complete discards the container id.
        complete();
    }

    @Override
    public void reset() {
        returnContainerTrackingId = null;
        returnItem = null;
    }

    @Override
    public void complete() {
        // If either part is missing, the strategy call is skipped, but reset still runs.
        if (returnItem != null && returnContainerTrackingId != null) {
            returnCompletionStrategy.mapReturnItemToContainer(returnItem.getReturnItemId(), returnContainerTrackingId);
        }
        reset();
    }
}
