/*
 * Immutable event that pairs a target date and alert type with whether the timer is being
 * activated or completed; EventEmitter builds it only with ACTIVATION.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.constants.AlertType;

import java.util.Date;

public class TimerEvent {
    /**
     * The Date object is kept as passed, so changes the caller makes to it later show through
     * getTimerTarget.
     */
    private final Date timerTarget;
    private final AlertType alertType;
    private final TimerEventType eventType;

    public enum TimerEventType {
        ACTIVATION,
        COMPLETION,
    }

    public TimerEvent(Date timerTarget, AlertType alertType, TimerEventType eventType) {
        this.timerTarget = timerTarget;
        this.alertType = alertType;
        this.eventType = eventType;
    }

    public Date getTimerTarget() {
        return timerTarget;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public TimerEventType getEventType() {
        return eventType;
    }
}
