/*
 * Serializable base for list items that expose their display text.
 */
package com.amazon.helix.ui.notification.model;

import java.io.Serializable;

public abstract class NotificationItem implements Serializable {

    abstract String getNotificationText();
}
