/*
 * Mutable event that records which survey banner action happened and an optional row number, both
 * set through plain setters after construction.
 */
package com.amazon.helix.ui.events;

public class SurveyBannerClickedEvent {

    public static final String BANNER_CLICKED = "BannerClicked";
    public static final String DISMISS_CLICKED = "DismissClicked";

    /**
     * Any string is accepted here; BANNER_CLICKED and DISMISS_CLICKED are the only values this
     * class defines.
     */
    private String surveyBannerEvent;

    private Integer rowNumber;

    public String getSurveyBannerEvent() {
        return surveyBannerEvent;
    }

    public void setSurveyBannerEvent(String surveyBannerEvent) {
        this.surveyBannerEvent = surveyBannerEvent;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

}
