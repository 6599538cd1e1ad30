/*
 * Collects container-state changes for closing containers and hands them to the completion
 * strategy on complete. State updates merge into one map keyed by container id, a selected label
 * is kept alongside, and complete processes the map and then clears both.
 */
package com.amazon.helix.workflow.delegate.creturn;

import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

public class CloseContainerWorkflowStore implements CustomerReturnWorkflowStore {

    private String containerLabel;
    private Map<String, UIPackageState> containerIdsWithState;
    private CustomerReturnCompletionStrategy returnCompletionStrategy;

    public CloseContainerWorkflowStore(@NonNull final CustomerReturnCompletionStrategy returnCompletionStrategy) {
        if (returnCompletionStrategy == null) {
            throw new IllegalArgumentException("returnCompletionStrategy is null");
        }
        this.returnCompletionStrategy = returnCompletionStrategy;
        this.containerIdsWithState = new HashMap<>();
    }

    @Override
    public void onContainerLabelSelection(String containerLabel) {
        this.containerLabel = containerLabel;
    }

    @Override
    public void onContainerIdsWithStateUpdate(final Map<String, UIPackageState> containerIdsWithState) {
        // Merges rather than replaces: ids already present take the new state, and the others keep
        // theirs.
        this.containerIdsWithState.putAll(containerIdsWithState);
    }

    @Override
    public Map<String, UIPackageState> getContainerIdsWithState() {
        // Returns the live map, so later updates and reset show through to callers holding it.
        return containerIdsWithState;
    }

    @Override
    public Optional<String> getContainerLabel() {
        return Optional.fromNullable(containerLabel);
    }

    @Override
    public void reset() {
        containerIdsWithState.clear();
        containerLabel = null;
    }

    @Override
    public void complete() {
        // The map passed here is the same object that reset clears on the next line.
        returnCompletionStrategy.processContainerUpdates(containerIdsWithState);
        reset();
    }
}
