/*
 * Hosts the survey web app. onCreate reads the task and survey IDs from the intent, then
 * displayWebView configures a JavaScript-enabled WebView, attaches the bridge, builds the survey
 * URL from remote config and loads it. The WebView client records each page-start URL and turns
 * main-document load errors into a blocking error dialog plus an analytics event. A web-app
 * version carried in the endpoint URL is compared with the last one stored in shared preferences
 * to decide whether to clear the WebView cache. When the page reports the survey outcome,
 * onSurveyStatusReceived deletes or keeps the stored task, logs the result and closes the
 * activity.
 */
package com.amazon.helix.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.SurveyConfig;
import com.amazon.helix.domain.SurveyConfigAdapter;
import com.amazon.helix.domain.entities.Task;
import com.amazon.helix.event.Attribute;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.notification.impl.SurveyTaskMetadata;
import com.amazon.helix.provider.TaskProvider;
import com.amazon.helix.ui.dialog.HelixDialog;
import com.amazon.helix.ui.dialog.ReturnAlertDialogBuilder;
import com.amazon.helix.ui.notification.survey.SurveyFeature;
import com.amazon.helix.ui.util.CountrySelectionUtil;
import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.Nullable;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Shows the survey in a WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SurveyWebViewActivity extends HelixActivity {

    /**
     * Query parameter names appended to the survey endpoint URL.
     */
    private static final String LANGUAGE = "language";
    private static final String QUERY_PARAM_SURVEY_ID = "surveyId";
    private static final String CALL_CONTEXT_ID = "callContextId";

    /**
     * The version of the survey web app, read from the endpoint URL. When it differs from the last seen version,
     * the WebView's cache is cleared.
     */
    private static final String QUERY_PARAM_WEB_APP_VERSION = "surveyWebAppVersion";

    /**
     * Row ID of the task being answered; it is 0 when the intent lacks TASK_ID.
     */
    private Long taskAutoIncrementId;
    private String surveyId;

    /**
     * Set by the first showErrorDialog call and never cleared here, so at most one error dialog
     * appears per activity instance.
     */
    private AtomicBoolean isShowingErrorDialog = new AtomicBoolean(false);

    /**
     * Written on the UI thread and read from the bridge thread in isSurveyPageLoaded, hence
     * volatile. surveyEndpointUri holds the URL actually loaded, and currentPageUrl holds the URL
     * of the latest page start.
     */
    private volatile Uri surveyEndpointUri;
    private volatile String currentPageUrl;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.loader)
    ConstraintLayout loaderView;

    @Inject
    CountrySelectionUtil countrySelectionUtil;

    @Inject
    TaskProvider taskProviderLite;

    @Inject
    SurveyConfigAdapter surveyConfigAdapter;

    @Inject
    HelixAnalyticsClient analyticsClient;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Shared with SurveyJavascriptInterface for parsing event JSON, and used here to parse the
     * stored C2C task.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before any injected field is read. ButterKnife.bind must run after
        // setContentView and before displayWebView, which dereferences webView.
        HelixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_survey_web_view);
        taskAutoIncrementId = getIntent().getLongExtra("TASK_ID", 0L);
        surveyId = getIntent().getStringExtra("SURVEY_ID");
        ButterKnife.bind(this);
        displayWebView();
    }

    @SuppressLint("AddJavascriptInterface")
    private void displayWebView() {
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                /** This callback is also triggered for javascript, CSS and other sub-resources of the page.
                 * Only errors for the main URL (or the bundle) are handled here.
                 * The {@link WebView#getOriginalUrl()} method returns the request URL for the current page.*/
                if (webView.getOriginalUrl() == null
                    || request.getUrl().toString().equals(webView.getOriginalUrl())
                    || request.getUrl().toString().contains("bundle")) {

                    int errorCode = error.getErrorCode();
                    Timber.e("error loading WebView: %s", errorCode);
                    // Repeated errors show no second dialog because showErrorDialog returns early
                    // once its flag is set, but each error still sends an event.
                    showErrorDialog();

                    // The description text goes into the event; the deprecated overload below has
                    // none and passes null, which becomes an empty string.
                    fireAnalyticsEventForWebViewLoadError(errorCode, error.getDescription().toString());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded so that isSurveyPageLoaded can check which origin the current page
                // belongs to before a token is handed out.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            // Left empty because the loader is hidden when the web app calls onFinishedLoading,
            // not when the page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Older callback signature, applying the same filter, but no description is available
            // for the event.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                /** This callback is also triggered for javascript, CSS and other sub-resources of the page.
                 * Only errors for the main URL (or the bundle) are handled here.
                 * The {@link WebView#getOriginalUrl()} method returns the request URL for the current page.*/
                if (webView.getOriginalUrl() == null
                    || failingUrl.equals(webView.getOriginalUrl())
                    || failingUrl.contains("bundle")) {
                    Timber.e("error loading WebView: %s", errorCode);
                    showErrorDialog();

                    fireAnalyticsEventForWebViewLoadError(errorCode, null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }
        });
        // Registered before loadUrl; the page reaches these methods through the global object
        // named Android.
        webView.addJavascriptInterface(new SurveyJavascriptInterface(this), "Android");

        try {
            Optional<SurveyConfig> surveyConfigOptional = surveyConfigAdapter.getFeatureConfig();

            // Without remote survey config nothing is loaded and no error is reported.
            if (!surveyConfigOptional.isPresent()) {
                return;
            }

            final SurveyConfig surveyConfig = surveyConfigOptional.get();
            final Uri.Builder builder = Uri.parse(surveyConfig.getWebviewEndpoint()).buildUpon();
            builder.appendQueryParameter(QUERY_PARAM_SURVEY_ID, surveyId);
            // Locale.toString gives forms such as en_US.
            builder.appendQueryParameter(LANGUAGE, Locale.getDefault().toString());

            // callContextId is appended only when the stored C2C task matches this survey.
            if (shouldAddCallContextId(surveyId)) {
                builder.appendQueryParameter(CALL_CONTEXT_ID, getMostRecentContextId());
            }

            Uri surveyWebViewUri = builder.build();
            // The version comes from the configured endpoint's own query string, since none of the
            // parameters appended above carry it.
            String surveyWebAppVersion = surveyWebViewUri.getQueryParameter(QUERY_PARAM_WEB_APP_VERSION);
            String lastSeenSurveyWebAppVersion = sharedPreferences.getString(QUERY_PARAM_WEB_APP_VERSION, "");
            // Example: a stored "2" and a URL version "3" clear the cache and store "3"; the next
            // launch with "3" keeps the cache. A missing stored value reads as "", so the first
            // launch with a version always clears.
            if (hasWebAppVersionUpdated(surveyWebAppVersion, lastSeenSurveyWebAppVersion)) {
                Timber.e("survey web app version updated, clearing web view cache");
                // Passing true also removes disk-cached files, so the web app is fetched again.
                webView.clearCache(true);
                sharedPreferences.edit().putString(QUERY_PARAM_WEB_APP_VERSION, surveyWebAppVersion).apply();
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.CLEARED__SURVEY_WEB_VIEW_CACHE));
            }

            // Set before loading so that isSurveyPageLoaded has an endpoint to compare against
            // when the page first calls the bridge.
            surveyEndpointUri = surveyWebViewUri;
            String urlString = surveyWebViewUri.toString();
            Timber.i("Opening webview with URL %s", urlString);
            webView.loadUrl(urlString);
        } catch (Exception e) {
            // Any failure while reading config or building the URL, such as an unparsable
            // endpoint, is reported as code 400 with the exception message.
            showErrorDialog();
            fireAnalyticsEventForWebViewLoadError(400, e.getMessage());
            Timber.e(e);
        }
    }

    /**
     * Compares only the scheme and host (both case-insensitively) and the port of the current page
     * against the loaded endpoint; paths and queries are ignored. An https page on the same host
     * with a different path matches, while the same host over http does not. Uri.getPort returns
     * -1 when no port is written, so an explicit default port does not match an omitted one.
     */
    final boolean isSurveyPageLoaded() {
        final Uri endpoint = surveyEndpointUri;
        final String pageUrl = currentPageUrl;
        if (endpoint == null || pageUrl == null) {
            return false;
        }
        final Uri page = Uri.parse(pageUrl);
        return endpoint.getScheme() != null
                && endpoint.getScheme().equalsIgnoreCase(page.getScheme())
                && endpoint.getHost() != null
                && endpoint.getHost().equalsIgnoreCase(page.getHost())
                && endpoint.getPort() == page.getPort();
    }

    private boolean hasWebAppVersionUpdated(@Nullable String currentVersion, @Nullable String lastSeenVersion) {
        // A missing version on either side counts as an update, so an endpoint without the version
        // parameter clears the cache on every launch.
        if ((currentVersion == null) || (lastSeenVersion == null)) {
            return true;
        }
        return !currentVersion.equals(lastSeenVersion);
    }

    /**
     * Checks for the following :
     * <ul>
     * <li> there is a C2C task stored locally </li>
     * <li> If so, match its ID with that of the survey ID </li>
     * </ul>
     *
     * @param surveyId the ID of the survey task received
     * @return true if a C2C task exists and the surveyID of that task matches with the given surveyId.false is any of the above assumptions are
     * not true.
     */
    private boolean shouldAddCallContextId(final String surveyId) {

        // The task JSON is read from a private preferences file under a key built from the C2C
        // feature name, not from the injected SharedPreferences.
        final String savedC2C = this.getSharedPreferences(
                "com.amazon.helix",
                Context.MODE_PRIVATE)
                .getString("EVERY_TIME_SURVEY_"+SurveyFeature.C2C, "");
        if(StringUtils.isEmpty(savedC2C)) {
            Timber.i("No C2C task synced to app yet");
            return false;
        }
        try {
            // A JSON parse failure, or a null identifier on the task, falls into the catch and
            // yields false.
            Task latestC2CTask = this.gson.fromJson(savedC2C, Task.class);
            Timber.i("C2C Task is  %s", latestC2CTask.toString());
            // The identifiers are compared ignoring case.
            if(latestC2CTask.getTaskExtIdentifier().equalsIgnoreCase(surveyId)) return true;
        } catch (Exception e) {
            Timber.e(e, "Error converting the c2c survey task. ");
        }
        return false;
    }

    private String getMostRecentContextId() {
        // The default empty string means the parameter is still appended, with an empty value,
        // when no context ID was saved.
        return this.getSharedPreferences(
                "com.amazon.helix",
                Context.MODE_PRIVATE)
                .getString("LatestCallContextId", "");
    }

    final void fireAnalyticsEventForWebViewLoadError(final int errorCode,
                                                     @Nullable final String description) {
        // Example: code 404 with the description "Not Found" gives "WebViewErrorCode: 404,
        // WebViewErrorDescription: Not Found"; Locale.ENGLISH keeps the digits ASCII whatever the
        // device locale.
        analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.ERROR_LOADING_SURVEY)
                .withAttribute(Attribute.ERROR_TYPE,
                        String.format(Locale.ENGLISH, "WebViewErrorCode: %d, WebViewErrorDescription: %s",
                                errorCode,
                                description == null ? "" : description))
                .withAttribute(Attribute.SURVEY_ID, surveyId)
                .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, taskAutoIncrementId.toString())
                .withAttribute(Attribute.SURVEY_ID, surveyId));
    }


    private void showErrorDialog() {
        if (isShowingErrorDialog.get()) {
            return;
        }
        isShowingErrorDialog.set(true);
        final HelixDialog dialog = ReturnAlertDialogBuilder.builder()
                .withContext(this)
                .withDialogTitle(getString(R.string.survey_banner_click_offline_title))
                .withDisplayIcon(R.drawable.alert_black)
                .withBackButtonDismiss(false)
                .withDialogText(getString(R.string.survey_banner_click_offline_string))
                .withPrimaryButton(() -> {
                            // Dismissing the dialog ends the activity, and the back button cannot
                            // dismiss it.
                            finish();
                            return null;
                        },
                        R.string.app_common_ok)
                .buildAndReturnDialog();

        dialog.setStyle(R.style.Theme_AppCompat_Light, R.style.Theme_Design_NoActionBar);
        dialog.show(this);
        // Hides both views so that only the dialog remains on screen.
        webView.setVisibility(View.GONE);
        loaderView.setVisibility(View.GONE);
    }

    final void onSurveyStatusReceived(final boolean isSurveyCompleted) {
        try {
            final Task task = taskProviderLite.getTaskById(taskAutoIncrementId);
            if (task != null) {
                // The metadata supplies the survey feature attribute for either outcome event.
                final SurveyTaskMetadata surveyTaskMetadata = new Gson().fromJson(task.getTaskMetadata(), SurveyTaskMetadata.class);
                if (isSurveyCompleted) {
                    Timber.i("Successfully responded for surveyId %s and SQL AutoincrementId %s", surveyId, taskAutoIncrementId);
                    // Only completion deletes the task; a cancelled survey stays stored.
                    taskProviderLite.deleteTask(task);
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_FINISHED_SURVEY)
                            .withAttribute(Attribute.SURVEY_FEATURE, surveyTaskMetadata.getSurveyFeature())
                            .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, taskAutoIncrementId.toString())
                            .withAttribute(Attribute.SURVEY_ID, surveyId));
                } else {
                    Timber.i("User could not complete surveyId %s and SQL AutoincrementId %s", surveyId, taskAutoIncrementId);
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_CANCELLED_SURVEY)
                            .withAttribute(Attribute.SURVEY_FEATURE, surveyTaskMetadata.getSurveyFeature())
                            .withAttribute(Attribute.SURVEY_AUTOINCREMENT_ID, taskAutoIncrementId.toString())
                            .withAttribute(Attribute.SURVEY_ID, surveyId));
                }
            } else {
                Timber.i("No task exists with Id %s", taskAutoIncrementId);
                finish();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Runs on every path, including parse or database exceptions, so the activity always
            // closes after the page reports a status.
            finish();
        }
    }
}
