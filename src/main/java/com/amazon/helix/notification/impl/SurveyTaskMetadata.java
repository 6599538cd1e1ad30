/*
 * Holds the fields parsed by Gson from a survey task's metadata JSON, each @SerializedName giving
 * the matching JSON key. Lombok generates the getters, builder and toString, and
 * SurveyNotification reads surveyFeature.
 */
package com.amazon.helix.notification.impl;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@Builder
@ToString
public class SurveyTaskMetadata {
    @Getter(AccessLevel.PUBLIC)
    @SerializedName("surveyFeature")
    private String surveyFeature;

    @Getter(AccessLevel.PUBLIC)
    @SerializedName("surveyType")
    private String surveyType;

    @Getter(AccessLevel.PUBLIC)
    @SerializedName("surveyTrigger")
    private String surveyTrigger;

    @Getter(AccessLevel.PUBLIC)
    @SerializedName("createdTimestamp")
    private String createdTimestamp;
}
