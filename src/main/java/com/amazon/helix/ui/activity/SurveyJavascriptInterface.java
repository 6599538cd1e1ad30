/*
 * Bridge that the survey page's JavaScript calls to hide the loader, forward analytics events,
 * dismiss the keyboard, report whether the survey was completed and fetch an access token. Each
 * method delegates to the owning SurveyWebViewActivity and uses its views, Gson, analytics client
 * and page-origin check. WebView invokes these methods off the UI thread, so view work is posted
 * to the main thread.
 */
package com.amazon.helix.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import com.amazon.helix.auth.metrics.HelixOAuthHelper;
import com.amazon.helix.auth.metrics.MetricTokenException;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;

import timber.log.Timber;

class SurveyJavascriptInterface extends SurveyWebViewInterface {
    final SurveyWebViewActivity activity;

    SurveyJavascriptInterface(SurveyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public void onFinishedLoading() {
        // Posted to the view because JavaScript bridge calls do not arrive on the UI thread.
        activity.loaderView.post(() -> activity.loaderView.setVisibility(View.GONE));
    }

    @Override
    @JavascriptInterface
    public void recordHelixAnalyticsEvent(String helixAnalyticsEventJson) {
        Timber.i("Event json is %s", helixAnalyticsEventJson);
        HelixAnalyticsEvent helixAnalyticsEvent = null;
        try {
            helixAnalyticsEvent = this.activity.gson.fromJson(helixAnalyticsEventJson, HelixAnalyticsEvent.class);
        } catch (Exception e) {
            Timber.e(e, "Could not parse helixAnalyticsEvent");
            return;
        }
        activity.analyticsClient.sendEvent(helixAnalyticsEvent);
    }

    @Override
    @JavascriptInterface
    public void hideKeyBoard() {
        activity.runOnUiThread(() -> {
            final View focusedView = this.activity.getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // happens.
            if(focusedView != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                focusedView.clearFocus();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void sendSurveyStatusToApp(boolean userCompletedSurvey) {
        activity.onSurveyStatusReceived(userCompletedSurvey);
    }

    @Override
    @JavascriptInterface
    public String getAtnaToken() {
        // Only a page whose scheme, host and port match the loaded survey endpoint gets a token;
        // after navigating elsewhere the page receives null.
        if (!activity.isSurveyPageLoaded()) {
            Timber.w("Access token requested by a page outside the survey endpoint");
            return null;
        }
        try {
            HelixOAuthHelper helper = new HelixOAuthHelper();
            return helper.getAccessToken();
        } catch (MetricTokenException e) {
            Timber.e(e);
            // Reported with code 401 through the same load-error event the activity uses for page
            // failures.
            activity.fireAnalyticsEventForWebViewLoadError(401, e.getMessage());
            return null;
        }
    }
}
