package com.amazon.helix.ui.activity;

import android.webkit.JavascriptInterface;

public abstract class SurveyWebViewInterface {

    /**
     This function is called from the web view to record an analytics event. This event will then appear on Pinpoint.
     * @param helixAnalyticsEventJson a JSON representation of a
     * {@link com.amazon.helix.event.pinpoint.HelixAnalyticsEvent}
     */
    @JavascriptInterface
    public abstract void recordHelixAnalyticsEvent(final String helixAnalyticsEventJson);

    /**
     * Gets the accessToken to be used by the web-view
     */
    @JavascriptInterface
    public abstract String getAtnaToken();

    /**
     * Clears focus of the currently focused view
     */
    @JavascriptInterface
    public abstract void hideKeyBoard();

    /**
     * Called by the Survey web app once it has finished loading, so that the loader can be hidden
     */
    @JavascriptInterface
    public abstract void onFinishedLoading();

    /**
     * Callback method to get the user response to the Survey. If user completed the survey, remove it from the database,
     * else keep the survey task.
     *
     * @param completed True if the survey response request was sent successfully to service
     */
    @JavascriptInterface
    public abstract void sendSurveyStatusToApp(boolean completed);
}
