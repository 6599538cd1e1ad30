package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Event to request a sync of the given type, initiated by a workflow.
 */
@Data
@AllArgsConstructor
public class WorkFlowInitiatedSyncRequestEvent {
    private String syncType;
}
