/*
 * Records one customer return at a time. onCustomerCodeScan supplies the package, an item-label
 * scan holds a tracking id, and scan completion writes that id onto the current item and hands the
 * package and index to the completion strategy. A container label scan completes the current item
 * first and then links its id to the container. The package, current index and pending tracking id
 * are shared across these callbacks, so onCustomerCodeScan must come before any callback that
 * reads the package.
 */
package com.amazon.helix.workflow.delegate.creturn;

import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;

import lombok.NonNull;

import timber.log.Timber;

public class AcceptReturnWorkflowStore implements CustomerReturnWorkflowStore {

    private static final String TAG = AcceptReturnWorkflowStore.class.getName();

    /**
     * Null until onCustomerCodeScan; reset and complete null it again.
     */
    private HelixReturnPackage returnPackage;
    /**
     * Index of the item that scan completion maps; only onReturnItemSkip and reset change it.
     */
    private int itemIndex;
    private String returnTrackingId;
    private final CustomerReturnCompletionStrategy returnCompletionStrategy;

    public AcceptReturnWorkflowStore(@NonNull final CustomerReturnCompletionStrategy returnCompletionStrategy) {
        if (returnCompletionStrategy == null) {
            throw new IllegalArgumentException("returnCompletionStrategy is null");
        }

        this.returnCompletionStrategy = returnCompletionStrategy;
        this.itemIndex = 0;
        this.returnPackage = null;
    }

    @Override
    public void onPotentialReturnItemLabelScan(String returnItemTrackingId) {
        // Reads the package's RMA id, so this throws if no package has been set yet.
        Timber.tag(TAG).d("Scanned return item %s to id %s for return RMA %s ", itemIndex, returnItemTrackingId, returnPackage.getRmaId());
        this.returnTrackingId = returnItemTrackingId;
    }

    @Override
    public void onReturnItemSkip(int itemIndex) {
        // Accepts 0 to size - 1: with three items, 2 is kept and 3 throws, as does any index
        // before a package is set.
        if (itemIndex < 0 || returnPackage == null || returnPackage.getItems().size() <= itemIndex) {
            throw new RuntimeException("Invalid item index: " + itemIndex);
        }

        this.itemIndex = itemIndex;
    }

    @Override
    public void onReturnItemScanComplete() {
        Timber.tag(TAG).d("Mapping return item %s to id %s for return RMA %s ", itemIndex, returnTrackingId, returnPackage.getRmaId());
        // The id goes onto the item before the strategy call, so the strategy sees it; the pending
        // id is cleared afterwards and the index is left where it was.
        returnPackage.getItems().get(itemIndex).setReturnItemId(returnTrackingId);
        returnCompletionStrategy.mapReturnItemToReturnId(returnPackage, itemIndex);

        returnTrackingId = null;
    }

    @Override
    public void onReturnContainerLabelScan(String containerTrackingId) {
        Timber.tag(TAG).d("return container trackingId: %s", containerTrackingId);
        // finish mapping the current item, then attach it to the container
        onReturnItemScanComplete();
        // Reads the id back from the item because the completion call above has already cleared
        // returnTrackingId.
        returnCompletionStrategy.mapReturnItemToContainer(returnPackage.getItems().get(itemIndex).getReturnItemId(), containerTrackingId);
    }

    @Override
    public void onCustomerCodeScan(@NonNull final HelixReturnPackage returnPackage) {
        if (returnPackage == null) {
            throw new IllegalArgumentException("returnPackage is null");
        }
        Timber.tag(TAG).d("setting returnpackage %s", returnPackage.toString());
        this.returnPackage = returnPackage;
    }

    @Override
    public void reset() {
        returnPackage = null;
        itemIndex = 0;
        returnTrackingId = null;
    }

    @Override
    public void complete() {
        reset();
    }
}
