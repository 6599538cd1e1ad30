package com.amazon.helix.workflow.strategy.identification;

import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.google.common.base.Optional;

/**
 * Methods for identifying the appropriate workflow delegate for a scanned code
 */
public interface DelegateIdentificationStrategy {

    /**
     * Finds the {@link WorkflowDelegate} for the workflowState
     * @param workflowState A state that the caller wants to transition too
     * @return the {@link WorkflowDelegate} that matches the state
     */
    Optional<WorkflowDelegate> findWorkflow(WorkflowState workflowState);

    /**
     * Identifies the {@link WorkflowDelegate} that is associated to the unknownIdentifier
     * @param unknownIdentifier is the scanned code we wish to find the workflow for
     * @return the {@link WorkflowDelegate} for the scanned code
     */
    Optional<WorkflowDelegate> findWorkflow(String unknownIdentifier);
}
