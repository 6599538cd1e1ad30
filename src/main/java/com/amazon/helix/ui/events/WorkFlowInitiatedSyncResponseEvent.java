package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Event to report the result of a workflow-initiated sync.
 */
@Data
@AllArgsConstructor
public class WorkFlowInitiatedSyncResponseEvent {
    private boolean syncSuccess;
}
