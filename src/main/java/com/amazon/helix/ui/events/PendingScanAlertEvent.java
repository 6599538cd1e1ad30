/*
 * Event carrying one active flag; Lombok generates isActive, equality and a constructor.
 */
package com.amazon.helix.ui.events;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class PendingScanAlertEvent {
    private boolean active;
}
