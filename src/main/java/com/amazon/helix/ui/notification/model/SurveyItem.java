/*
 * Carries a survey banner's text, survey id, auto-increment id and feature name. Lombok's @Data
 * supplies the remaining accessors, equals and hashCode, and the survey view holder reads these
 * values for analytics.
 */
package com.amazon.helix.ui.notification.model;

import lombok.Data;

@Data
public class SurveyItem extends NotificationItem {
    private String notificationText;
    private String surveyId;
    private Long autoIncrementId;
    private String surveyFeature;

    public SurveyItem(String notificationText, String surveyId, Long autoIncrementId, String surveyFeature) {
        this.notificationText = notificationText;
        this.surveyId = surveyId;
        this.autoIncrementId = autoIncrementId;
        this.surveyFeature = surveyFeature;
    }

    @Override
    public String getNotificationText() {
        return notificationText;
    }
}
