/*
 * Pairs each notification row kind with a fixed int, which getValue returns.
 */
package com.amazon.helix.ui.notification;

/**
 * The view types of NotificationAdapter's rows.
 */
public enum NotificationType {
    SURVEY(0), ALERT(1);

    private final int value;

    NotificationType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
