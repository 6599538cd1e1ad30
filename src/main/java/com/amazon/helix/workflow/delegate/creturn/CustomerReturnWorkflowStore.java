/*
 * Callback contract shared by the customer-return workflow stores. Every method has a default, so
 * each store overrides only the scan and selection events its workflow uses and ignores the rest.
 * Queries default to nothing stored: an absent label, an empty map, false, or null.
 */
package com.amazon.helix.workflow.delegate.creturn;

import com.amazon.helix.domain.Dimension;
import com.amazon.helix.domain.TaskState;
import com.amazon.helix.domain.TaskStateUpdateAttributes;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.ui.domain.UIPackageState;
import com.google.common.base.Optional;

import java.util.Collections;
import java.util.Map;

public interface CustomerReturnWorkflowStore {
    default Optional<String> getContainerLabel() {
        return Optional.absent();
    }

    default Map<String, UIPackageState> getContainerIdsWithState() {
        // The shared empty map is immutable, so callers must not write into what a default store
        // returns.
        return Collections.emptyMap();
    }

    default void complete() {
    }

    default void onContainerIdsWithStateUpdate(final Map<String, UIPackageState> containerIdsWithState) {
    }

    default void onContainerLabelSelection(String containerLabel) {
    }

    default void onCustomerCodeScan(HelixReturnPackage returnPackage) {
    }

    default void onPotentialReturnContainerLabelScan(String returnContainerTrackingId, Dimension dimensions) {
    }

    default void onPotentialReturnItemLabelScan(String returnItemTrackingId) {
    }

    default void onReturnContainerLabelScan(String containerTrackingId) {
    }

    default void onReturnItemLabelScan(final HelixReturnPackage returnPackage, final HelixReturnItem returnItem) {
    }

    default void onReturnItemScanComplete() {
    }

    default void onReturnItemSkip(int itemIndex) {
    }

    default void reset() {
    }

    default void onTaskSelection(TaskStateUpdateAttributes taskStateUpdateAttributes) {
    }

    default boolean isLockerSourceValid(String barcodeCurrent) {
        // Rejects every barcode unless a store overrides it.
        return false;
    }

    default String getRMAIdForLockerSource(String fetchData) {
        // Returns null when no store supplies an RMA id.
        return null;
    }

    default void onUpdateStateOfTask(TaskState selectedTaskState) {
    }
}
