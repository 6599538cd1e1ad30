/*
 * Banner styles; the alert view holder styles INFO and DEFAULT alike.
 */
package com.amazon.helix.ui.notification.model;

public enum AlertItemType {
    INFO,
    ALERT,
    WARNING,
    DEFAULT
}
