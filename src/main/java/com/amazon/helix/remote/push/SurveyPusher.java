/*
 * Contract for dismissing surveys remotely, given their ids.
 */
package com.amazon.helix.remote.push;

import java.util.List;

public interface SurveyPusher {
    void dismissSurvey(List<String> surveyIds);
}
