/*
 * Event asking to dismiss one survey item, which must not be null.
 */
package com.amazon.helix.ui.events;

import com.amazon.helix.ui.notification.model.SurveyItem;

import lombok.Getter;
import lombok.NonNull;

public class DismissSurveyEvent {

    @Getter
    @NonNull
    private final SurveyItem surveyItem;

    /**
     * A null survey item throws IllegalArgumentException, so no event without an item is ever
     * created.
     */
    public DismissSurveyEvent(@NonNull final SurveyItem surveyItem) {
        if (surveyItem == null) {
            throw new IllegalArgumentException("surveyItem is null");
        }
        this.surveyItem = surveyItem;
    }
}
