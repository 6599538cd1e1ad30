/*
 * Holds a list of notification items for subscribers; Lombok adds a getter and equality based on
 * that list.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.ui.notification.model.NotificationItem;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode
@Getter
public class ShowMoreNotificationsClickedEvent {
    private List<NotificationItem> notificationItemList;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter.
     */
    public ShowMoreNotificationsClickedEvent(List<NotificationItem> notifications) {
        this.notificationItemList = notifications;
    }
}
