/*
 * Runs a seller tax interview web page inside the onboarding screen and obtains the page's
 * authentication through a chain of asynchronous service calls. onCreate starts the chain with a
 * partner id lookup when config lacks one, or else with a request for interview parameters.
 * onTaskExecuted moves each success to the next step: partner id, then request parameters, then
 * auth cookies, then WebView setup and a POST of the encoded parameters. The encoded query is kept
 * in a field between the parameters step and the cookies step. The Chrome client hands file
 * chooser requests to other activities, and onActivityResult returns the picked files to the page.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.admiral.model.TIMSInterviewRequestParams;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.webview.TaxInterviewWebViewClient;

import java.util.Map;

/**
 * Activity that provides option to start a tax interview. Integrates WebView to present Tax
 * Interview to the seller during the onboarding stage. Tax Interview webpage is authenticated by
 * posting the seller-specific query parameters to the URL being loaded into the WebView.
 */

public class OnboardingTaxInterviewActivity extends DrawerActionOnboardingActivity
        implements AsyncTaskListener {
    /**
     * Built from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    // WebView to load the tax interview
    private WebView taxInterviewWebView;
    /**
     * Read once from the app config map when the class initialises; used both as the POST target
     * and as the URL given to the web view client.
     */
    private static final String TAX_INTERVIEW_LAUNCH_URL = StoreApp
            .getContext().getConfigMap().getString("TAX_INTERVIEW_LAUNCH_URL");

    private ProgressBar progressBar;
    /**
     * Single-Uri callback kept by the legacy openFileChooser path, which is tied to
     * FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Null until GET_TIMS_INTERVIEW_REQUEST succeeds; the GET_AUTH_COOKIES branch reads it, so
     * that order of results is required.
     */
    private String postRequestEncodedQuery;

    /**
     * The one pending multi-file callback from onShowFileChooser; it is cleared after it receives
     * a result or when no chooser activity exists.
     */
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * Request code that onActivityResult matches to route the picked files back to uploadMessage.
     */
    private static final int REQUEST_SELECT_FILE = 100;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Add this specific activity view to the main view of onboarding
        // framework
        FrameLayout modelInsertLayout = (FrameLayout) findViewById(R.id.home_container);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent and then added to the onboarding container, so this activity's
        // content sits inside the shared framework layout.
        LinearLayout l = (LinearLayout) layoutInflater.inflate(
                R.layout.activity_onboarding_tax_interview, null);
        modelInsertLayout.addView(l);

        // These lookups find the views only because the inflated layout was attached to
        // home_container just above.
        taxInterviewWebView = (WebView) findViewById(R.id.onboarding_tax_interview_view);
        progressBar = (ProgressBar) findViewById(R.id.onboarding_tax_interview_progress_bar);

        // A null or empty partner id sends the flow through GET_PARTNER_ID first; its success
        // stores the id and then calls getTIMSInterviewRequestParams.
        if (TextUtils.isEmpty(AppConfig.getPartnerId())) {
            LogUtils.d(TAG, "PartnerId is not present in app config, getting partner id");
            StoreApp.getContext().getAdmiralAgent().executeOperation(
                    ServiceOperation.GET_PARTNER_ID, null,
                    this, this, R.string.dialog_onboardingdashboard_waiting);
        } else {
            getTIMSInterviewRequestParams();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Call the super method in order to create top menu options based on
        // onboarding-specific pages, which is based on the parameter in the
        // addDrawerModel API call
        boolean optionCreation = super.onCreateOptionsMenu(menu);

        // Set the TitleText
        TextView title = (TextView) findViewById(R.id.header_text);
        if (title != null) {
            title.setText(ResUtils.getString(R.string.tax_interview_title));
        }
        // Unlike the title, this view and the description are used without a null check, so the
        // parent layout must provide them.
        TextView subTitle = (TextView) findViewById(R.id.onboarding_instruction);
        subTitle.setVisibility(View.GONE);

        TextView description = (TextView) findViewById(R.id.onboarding_instruction_tax);
        description
                .setText(ResUtils.getString(R.string.onboarding_taxinterview_instruction));

        setupDrawer();

        return optionCreation;
    }

    /**
     * Initialise WebView with the appropriate settings, Chrome client and Web
     * client. Invoked once the auth cookies have been retrieved.
     */
    private void setUpWebView(String encodedAuthCookieString) {
        // Called only after cookies arrive; the cookie string and launch URL go to
        // TaxInterviewWebViewClient, which also drives the progress bar.
        WebSettings webSettings = taxInterviewWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // Set display mode
        webSettings.setLoadWithOverviewMode(true);
        taxInterviewWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Set Web view client
        taxInterviewWebView.setWebViewClient(new TaxInterviewWebViewClient(progressBar, this,
                TAX_INTERVIEW_LAUNCH_URL, encodedAuthCookieString));
        // Set Chrome client
        taxInterviewWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one chooser may be pending, so an older callback is answered with null to
                // stop the page from waiting on it forever.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's file input settings, such as its accepted
                // types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no activity to handle the intent, the callback is dropped and false is
                    // returned, telling the WebView the chooser was not shown.
                    uploadMessage = null;
                    ToastUtils.showCustomToast(ResUtils
                                    .getString(R.string.file_uploader_open_error_message),
                            1);
                    return false;
                }
                // Returning true promises the callback a value later, which onActivityResult
                // delivers.
                return true;
            }

            // Legacy file chooser callback (public: the platform declares it public, hidden)
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                           String capture) {
                mUploadMessage = uploadMsg;
                // Legacy path: offers any openable content of any MIME type through a chooser with
                // an empty title.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, ""), FILECHOOSER_RESULTCODE);
            }
        });

    }

    /**
     * Updates the current tax interview status when the user navigates away
     * from the tax interview.
     */
    public void onBackPressed() {
        LogUtils.d(TAG, "Calling Admiral to update the current tax interview status ");
        // The status update is started and the activity then goes back without waiting;
        // onTaskExecuted has no case for this operation, so its result is ignored.
        StoreApp.getContext().getAdmiralAgent()
                .executeOperation(ServiceOperation.UPDATE_TAX_INTERVIEW_STATUS, null,
                        this, this, R.string.dialog_onboardingdashboard_waiting);
        super.onBackPressed();
    }

    /**
     * Completing the tax interview triggers no action here.
     */
    public void onClickComplete(View view) {
    }

    private void getTIMSInterviewRequestParams() {
        LogUtils.d(TAG, "Calling Admiral to get TIMS interview request parameters");
        // Reached from onCreate when a partner id is stored, or from the GET_PARTNER_ID success
        // branch.
        StoreApp.getContext().getAdmiralAgent()
                .executeOperation(ServiceOperation.GET_TIMS_INTERVIEW_REQUEST, null,
                        this, this, R.string.dialog_onboardingdashboard_waiting);
    }

    @Override
    public void onTaskExecuted(TaskResult taskResult) {
        try {
            // Operations without a case fall through. Any exception, including a failed cast of
            // the data, is logged and dropped, leaving the screen without an interview.
            switch ((ServiceOperation) taskResult.getOperation()) {
                // On successful fetch of TIMS interview request parameters, trigger retrieval of
                // auth cookies.
                case GET_TIMS_INTERVIEW_REQUEST:
                    // On failure or null data nothing follows, so the chain stops with no message
                    // to the user.
                    if (taskResult.getStatusCode().equals(StatusCode.SUCCESS) &&
                            null != taskResult.getData()) {
                        LogUtils.d(TAG, "Successfully fetched TIMS request parameters.");
                        postRequestEncodedQuery =
                                getPostRequestEncodedQuery((TIMSInterviewRequestParams) taskResult.getData());
                        getAuthCookies();
                    }
                    break;

                // On Successful reception of auth cookies, set-up the web view and use the auth
                // cookies to launch the interview
                case GET_AUTH_COOKIES:
                    if (taskResult.getStatusCode().equals(StatusCode.SUCCESS) &&
                            null != taskResult.getData()) {
                        String encodedCookieString = (String) taskResult.getData();
                        // The WebView gets its clients before the load so that page events and
                        // file requests are handled from the first request.
                        setUpWebView(encodedCookieString);
                        loadInterview(postRequestEncodedQuery);
                    }
                    break;

                case GET_PARTNER_ID:
                    // A non-success status ends the flow here without a toast; each null or empty
                    // case below shows the same launch error.
                    if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
                        LogUtils.d(TAG, "Retrieved partner details from admiral");
                        PartnerDetails[] result = ((PartnerDetails[]) taskResult.getData());

                        if (null != result && result.length > 0) {
                            // Only the first returned partner is used.
                            PartnerDetails partnerDetails = result[0];
                            if (partnerDetails != null) {
                                LogUtils.d(TAG, "Partner id {} returned from the backend "
                                        + partnerDetails.getPartnerId());
                                if (partnerDetails.getPartnerId() != null
                                        && !TextUtils.isEmpty(partnerDetails.getPartnerId())) {
                                    // Saved in app config so that a later onCreate skips this
                                    // lookup.
                                    AppConfig.setPartnerId(partnerDetails.getPartnerId());
                                    getTIMSInterviewRequestParams();
                                } else {
                                    // Show an error if partnerId value is null or empty.
                                    ToastUtils.showCustomToast(ResUtils
                                                    .getString(R.string.toast_taxInterviewLaunchError),
                                            1);
                                }

                            } else {
                                ToastUtils.showCustomToast(ResUtils
                                                .getString(R.string.toast_taxInterviewLaunchError),
                                        1);
                            }
                        } else {
                            ToastUtils
                                    .showCustomToast(ResUtils
                                                    .getString(R.string.toast_taxInterviewLaunchError),
                                            1);
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            LogUtils.e(TAG,
                    "Error in getting tax interview request parameters from admiral", e);

        }
    }

    private void getAuthCookies() {
        LogUtils.d(TAG, "Retrieving auth cookies");

        // Cookies come from a separate agent whose call takes one extra trailing argument, passed
        // as null.
        StoreApp.getContext().getCookieAgent()
                .executeOperation(ServiceOperation.GET_AUTH_COOKIES, null,
                        this, this, R.string.dialog_onboardingdashboard_waiting, null);
    }

    private String getPostRequestEncodedQuery(TIMSInterviewRequestParams requestParams) {
        Map<String, String> postRequestParamsMap = requestParams.getTimsInterviewRequestParams();
        Uri.Builder builder = new Uri.Builder();
        // Each entry becomes a percent-encoded key=value pair joined by '&', in the map's
        // iteration order; for example {id: "a b", t: "1"} gives "id=a%20b&t=1".
        for (Map.Entry<String, String> postRequestParam : postRequestParamsMap.entrySet()) {
            builder.appendQueryParameter(postRequestParam.getKey(), postRequestParam.getValue());
        }
        return builder.build().getEncodedQuery();

    }

    private void loadInterview(String encodedQueryString) {
        // The encoded query carries the authentication parameters, so it is not logged
        LogUtils.d(TAG, "Launching tax interview using encoded url");
        // postUrl sends the bytes as a form-encoded POST body, so the parameters reach the server
        // in the body, not in the URL.
        taxInterviewWebView.postUrl(TAX_INTERVIEW_LAUNCH_URL, encodedQueryString.getBytes());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_FILE) {
            // Without a pending callback the method returns before calling super.
            if (uploadMessage == null)
                return;
            // parseResult gives null when the user cancels, which the page receives as no file
            // chosen.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so that the next onShowFileChooser call does not answer a finished request.
            uploadMessage = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
