/*
 * Survey features; fromString matches names ignoring case, so "c2c" gives C2C, and returns null
 * otherwise.
 */
package com.amazon.helix.ui.notification.survey;

public enum SurveyFeature {
    GENERAL,
    GENERAL_ONE_TIME_PUSH,
    C2C;

    public static SurveyFeature fromString(String stringValue) {
        for (SurveyFeature s : SurveyFeature.values()) {
            if (s.name().equalsIgnoreCase(stringValue)) {
                return s;
            }
        }
        return null;
    }
}
