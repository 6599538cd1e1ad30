/*
 * Attaches stored auth cookies to WebView requests for the tax interview and turns in-page
 * navigation into a status update. For each request whose host matches the configured logistics
 * host, ignoring case, every semicolon-separated piece of the auth cookie string is stored in the
 * shared CookieManager for that URL, and the request then proceeds as the default client would
 * handle it. Any navigation other than to the exact launch URL or to a URL containing the document
 * download fragment is consumed: it sends a tax interview status update through the agent and,
 * unless the app state is EXECUTION, opens the onboarding dashboard. The progress bar is hidden as
 * soon as a page starts loading.
 */
package com.amazon.trans.storeapp.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingDashboard;
import com.amazon.trans.storeapp.activities.onboarding.OnboardingTaxInterviewActivity;
import com.amazon.trans.storeapp.service.AdmiralAgent;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.LogUtils;

/**
 * Custom WebViewClient that intercepts post/get request and adds the required auth tokens
 */
public class TaxInterviewWebViewClient extends WebViewClient {

    private final String TAG = getClass().getSimpleName();
    private ProgressBar progressBar;
    private String authCookieString;
    private String interviewLaunchUrl;
    private OnboardingTaxInterviewActivity onboardingTaxInterviewActivity;
    /**
     * Both config values are read once, when the class is first initialised, from the app's config
     * map.
     */
    private static final String TIMS_DOCUMENT_DOWNLOAD_URL =
            StoreApp.getContext().getConfigMap().getString("TIMS_DOCUMENT__DOWNLOAD_URL");
    /**
     * Compared with the request's host, so it has to hold a bare host name with no scheme or path
     * to ever match.
     */
    private static final String LOGISTICS_URL_PREFIX =
            StoreApp.getContext().getConfigMap().getString("LOGISTICS_URL_PREFIX");


    /**
     * The cookie string must be non-null, because setAuthCookies splits it on every matching
     * request.
     */
    public TaxInterviewWebViewClient(final ProgressBar progressBar,
                                     final OnboardingTaxInterviewActivity onboardingTaxInterviewActivity,
                                     final String interviewLaunchUrl, final String authCookieString) {
        this.progressBar = progressBar;
        this.onboardingTaxInterviewActivity = onboardingTaxInterviewActivity;
        this.interviewLaunchUrl = interviewLaunchUrl;
        this.authCookieString = authCookieString;
    }

    /**
     * Only side effects happen here; the result always comes from the superclass, so the WebView
     * still fetches the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d(TAG, "Intercepting post request to set auth cookies in request");
        if(request!=null && request.getUrl()!=null && LOGISTICS_URL_PREFIX.equalsIgnoreCase(request.getUrl().getHost())) {
            setAuthCookies(request.getUrl().toString());
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * String-based overload of the same hook, kept for older API levels; it applies the same host
     * check by parsing the URL.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.d(TAG, "Intercepting post request to set auth cookies in url "+url);
        if(url!=null && LOGISTICS_URL_PREFIX.equalsIgnoreCase(Uri.parse(url).getHost())) {
            setAuthCookies(url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Each piece is stored as it stands, so "a=1;b=2" sets "a=1" and then " b=2", the leading
     * space included.
     */
    private void setAuthCookies(String url) {
        LogUtils.d(TAG, "Setting auth tokens to request url " + url);
        final String[] cookie = authCookieString.split(";");
        for (String token : cookie) {
            CookieManager.getInstance().setCookie(url, token);
        }
    }

    /**
     * The bar is hidden when loading starts, not when it finishes.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.GONE);
        super.onPageStarted(view, url, favicon);

    }

    /**
     * Returning true stops the WebView from loading the URL; false lets it load. The launch URL
     * must match exactly, while the download URL only needs to appear somewhere in the URL.
     */
    @Override
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(!url.equals(this.interviewLaunchUrl) && !url.contains(TIMS_DOCUMENT_DOWNLOAD_URL)) {
            LogUtils.d(TAG, "Inside WebView, handling url change, current url " + url);
            return handleUrlChangeInWebView();
        }
        return false;
    }

    /**
     * Same rule as the string overload, for API levels that pass a request object.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if(!url.equals(this.interviewLaunchUrl) && !url.contains(TIMS_DOCUMENT_DOWNLOAD_URL)) {
            LogUtils.d(TAG, "Inside WebView, handling url change, current url " + url);
            return handleUrlChangeInWebView();
        }
        return false;
    }

    /**
     * Always returns true, so the WebView never loads the URL that triggered the status update.
     */
    private boolean handleUrlChangeInWebView() {
        LogUtils.d(TAG, "Calling Admiral to update the current tax interview status ");
        final AdmiralAgent admiralAgent = StoreApp.getContext().getAdmiralAgent();
        admiralAgent.executeOperation(ServiceOperation.UPDATE_TAX_INTERVIEW_STATUS, null,
                onboardingTaxInterviewActivity, onboardingTaxInterviewActivity, R.string.dialog_onboardingdashboard_waiting);

        // The state is compared by the enum constant's name string; in EXECUTION the intent stays
        // null and no activity is started.
        Intent taxInterviewStartIntent =
                StoreApp.StoreAppState.EXECUTION.name().equals(StoreApp.getContext().getStoreAppState()) ? null : new Intent(
                        onboardingTaxInterviewActivity.getApplicationContext(), OnboardingDashboard.class);

        if (taxInterviewStartIntent != null) {
            onboardingTaxInterviewActivity.startActivity(taxInterviewStartIntent);
        }
        return true;
    }
}
