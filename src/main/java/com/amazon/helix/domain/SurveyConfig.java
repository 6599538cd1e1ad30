/*
 * Gson target for the survey feature's configuration: a map from survey type to notification text,
 * plus a webview endpoint.
 */
package com.amazon.helix.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public class SurveyConfig {
    /**
     * The annotation pins the JSON key, so renaming the Java field will not change which key is
     * read.
     */
    @SerializedName("surveyTypeToNotificationTextMap")
    private Map<String, String> surveyTypeToNotificationTextMap;

    @SerializedName("webviewEndpoint")
    private String webviewEndpoint;

    /**
     * Lombok supplies only getters here, so the setters are written by hand.
     */
    public void setSurveyTypeToNotificationTextMap(final Map<String, String> surveyTypeToNotificationTextMap) {
        this.surveyTypeToNotificationTextMap = surveyTypeToNotificationTextMap;
    }

    public void setWebviewEndpoint(final String webviewEndpoint) {
        this.webviewEndpoint = webviewEndpoint;
    }
}
