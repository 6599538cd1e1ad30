/*
 * Holds the data for one alert banner in the notification list and acts on a tap on it. The
 * constructor rejects a null main text, while every other field may be null or empty and the click
 * handler checks for that. onClick starts a screen by action string when one is set, attaching one
 * extra only when both its key and value are present. It then always reports a banner-click
 * analytics event, tagged with the alert type when there is one.
 */
package com.amazon.helix.ui.notification.model;

import com.amazon.helix.constants.AlertType;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.ui.activity.HelixActivity;

import java.io.Serializable;
import java.util.Date;

import lombok.Builder;
import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

@Builder
public class AlertItem extends NotificationItem {

    @NonNull
    String notificationText;
    String subText;
    String onClickStartActivity;
    Serializable onClickActivityExtra;
    String onClickActivityExtraKey;
    boolean withAlertIcon;
    /**
     * Point in time the banner counts down to; the view holder starts a timer only while this is
     * still in the future.
     */
    Date timeoutTarget;
    AlertItemType type;
    AlertType alertType;

    public AlertItem(@NonNull String notificationText, String subText, String onClickStartActivity, Serializable onClickActivityExtra, String onClickActivityExtraKey, boolean withAlertIcon, Date timeoutTarget, AlertItemType type, AlertType alertType) {
        // A null main text is rejected here with IllegalArgumentException, so getNotificationText
        // never returns null.
        if (notificationText == null) {throw new IllegalArgumentException("notificationText is null");}
        this.notificationText = notificationText;
        this.subText = subText;
        this.onClickStartActivity = onClickStartActivity;
        this.onClickActivityExtra = onClickActivityExtra;
        this.onClickActivityExtraKey = onClickActivityExtraKey;
        this.withAlertIcon = withAlertIcon;
        this.timeoutTarget = timeoutTarget;
        this.type = type;
        this.alertType = alertType;
    }

    public String getSubText() {
        return subText;
    }

    public String getOnClickStartActivity() {
        return onClickStartActivity;
    }

    public Serializable getOnClickActivityExtra() {
        return onClickActivityExtra;
    }

    public String getOnClickActivityExtraKey() {
        return onClickActivityExtraKey;
    }

    public boolean isWithAlertIcon() {
        return withAlertIcon;
    }

    public Date getTimeoutTarget() {
        return timeoutTarget;
    }

    public AlertItemType getType() {
        return type;
    }

    public AlertType getAlertType() { return alertType; }

    @Override
    public String getNotificationText() {
        return notificationText;
    }

    public void onClick(HelixActivity helixActivity) {
        if (StringUtils.isNotEmpty(onClickStartActivity)) {
            // The extra is attached only when both key and value are set; an empty key or a null
            // value falls back to starting the bare action.
            if (StringUtils.isNotEmpty(onClickActivityExtraKey) && onClickActivityExtra !=null ) {
                helixActivity.startHelixActivity().withAction(onClickStartActivity)
                                                  .withExtra(onClickActivityExtraKey, onClickActivityExtra)
                                                  .start();
            } else {
                helixActivity.startHelixActivity().withAction(onClickStartActivity).start();
            }
        }
        // Sent on every tap, even when no screen is started; the ALERT_TYPE attribute is added
        // only for a non-null alert type.
        HelixAnalyticsClient.getInstance(helixActivity).sendEvent(alertType == null
                ? new HelixAnalyticsEvent(Event.USER_CLICKED_ALERT_BANNER)
                : new HelixAnalyticsEvent(Event.USER_CLICKED_ALERT_BANNER)
                        .withAttribute(Attribute.ALERT_TYPE, alertType.getAlertType()));
    }
}
