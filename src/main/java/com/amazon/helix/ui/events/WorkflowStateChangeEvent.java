/*
 * Event that announces a workflow state; Lombok adds the getter and equality on that single state.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.ui.domain.WorkflowState;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode
@Getter
public class WorkflowStateChangeEvent {

    /** Workflow identified */
    WorkflowState workflowIdentified;

    /**
     * Accepts null; EventEmitter rejects null before building one.
     */
    public WorkflowStateChangeEvent(WorkflowState workflowIdentified) {
        this.workflowIdentified = workflowIdentified;
    }

}
