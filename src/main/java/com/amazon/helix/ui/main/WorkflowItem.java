package com.amazon.helix.ui.main;

import com.amazon.helix.ui.domain.WorkflowState;

/**
 * Binds a WorkflowState to the String that populates the list menu of choices
 */
public class WorkflowItem {
    /**
     * Set only in the constructor, with no setters and no null checks. An item never changes after
     * it is created.
     */
    private WorkflowState workflowState;
    private String choiceString;

    public WorkflowItem(WorkflowState workflowState,
                        String choiceString){
        this.workflowState = workflowState;
        this.choiceString = choiceString;
    }

    public WorkflowState getWorkflowState() {
        return workflowState;
    }

    public String getChoiceString() {
        return choiceString;
    }
}
