/*
 * Survey triggers; fromString matches names ignoring case, so "one_time_push" gives ONE_TIME_PUSH,
 * and returns null otherwise.
 */
package com.amazon.helix.ui.notification.survey;

public enum SurveyTrigger {
    ONE_TIME_PUSH,
    EVERY_TIME_USE;

    public static SurveyTrigger fromString(String stringValue) {
        for (SurveyTrigger s : SurveyTrigger.values()) {
            if (s.name().equalsIgnoreCase(stringValue)) {
                return s;
            }
        }
        return null;
    }
}
