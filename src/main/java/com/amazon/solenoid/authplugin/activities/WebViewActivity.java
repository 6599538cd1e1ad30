/*
 * Shows a web page in an embedded WebView seeded with session cookies, and closes itself once
 * navigation reaches a given return URL. onCreate reads the page URL, the cookie string and the
 * return URL from the launching intent and passes them to load. load turns on JavaScript, stores
 * the cookies for the page's host, then installs two clients. A WebViewClient re-stores the
 * cookies on requests to that host and watches page starts; a WebChromeClient watches progress and
 * serves file-picker requests. A file pick leaves through startActivityForResult and comes back in
 * onActivityResult, which answers the page callback kept in uploadMessage.
 */
package com.amazon.solenoid.authplugin.activities;

import static com.amazon.solenoid.authplugin.constants.CommonConstants.COOKIE_SPLITTER;
import static com.amazon.solenoid.authplugin.constants.CommonConstants.INTENT_KEY_COOKIE;
import static com.amazon.solenoid.authplugin.constants.CommonConstants.INTENT_KEY_RETURN_URL;
import static com.amazon.solenoid.authplugin.constants.CommonConstants.INTENT_KEY_URL_TO_LOAD;
import static com.amazon.solenoid.authplugin.constants.CommonConstants.INTENT_TYPE_ALL;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.solenoid.authplugin.R;
import com.amazon.solenoid.authplugin.exceptions.InvalidInputException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import lombok.NonNull;

public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Bound in onCreate before load runs, because load and both clients dereference it.
     */
    public WebView webView;

    /**
     * Set only by the legacy openFileChooser path.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, kept until the picker result arrives; null means no
     * pick is outstanding.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Request codes let onActivityResult tell which chooser path a result belongs to: 100 for
     * onShowFileChooser, 1 for the legacy path.
     */
    private static final int REQUEST_SELECT_FILE = 100;
    private static final int FILECHOOSER_RESULTCODE = 1;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_FILE) {
            // The result can arrive with no callback pending, for example after a failed chooser
            // launch cleared it.
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so the next onShowFileChooser does not send a second value to a callback
            // that has already been answered.
            uploadMessage = null;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // requireNonNull throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        final Intent intent = getIntent();
        final String urlToLoad = intent.getStringExtra(INTENT_KEY_URL_TO_LOAD);
        final String returnUrl = intent.getStringExtra(INTENT_KEY_RETURN_URL);
        final String cookie = intent.getStringExtra(INTENT_KEY_COOKIE);
        webView = (WebView) findViewById(R.id.web_view);

        try {
            // Lombok @NonNull on load throws NullPointerException if any of the three extras is
            // missing; a malformed URL becomes the unchecked InvalidInputException.
            load(urlToLoad, cookie, returnUrl);
        } catch (MalformedURLException e) {
            throw new InvalidInputException(e);
        }
    }

    private void load(@NonNull final String url, @NonNull final String cookie, @NonNull final
    String returnUrl) throws MalformedURLException {

        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();

        final String domain = new URL(url).getHost();
        // "a=1;b=2" splits into "a=1" and "b=2", and each is stored with its own setCookie call.
        for (final String cookieEntry : cookie.split(COOKIE_SPLITTER)) {
            cookieManager.setCookie(domain, cookieEntry);
        }

        // Lets pages from other hosts inside this WebView keep cookies as well.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap
                    favicon) {

                Log.d(TAG, "Page Started: " + url);
                if (url.equalsIgnoreCase(returnUrl)) {
                    webView.destroy();
                    WebViewActivity.this.finish();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
                Log.d(TAG, "Intercepting to set auth cookies in request");
                if (request != null) {
                    final Uri requestUrl = request.getUrl();

                    if (requestUrl != null && domain.equalsIgnoreCase(requestUrl.getHost())) {
                        Log.d(TAG, "Setting auth tokens to request url " + requestUrl.getHost());
                        for (final String cookieEntry : cookie.split(COOKIE_SPLITTER)) {
                            CookieManager.getInstance().setCookie(requestUrl.getHost(), cookieEntry);
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                Log.d(TAG, "Page Changed: " + view.getUrl());
                // A second check against the view's current URL; calling equalsIgnoreCase on
                // returnUrl means a null getUrl just fails the match instead of throwing.
                if (returnUrl.equalsIgnoreCase(view.getUrl())) {
                    webView.destroy();
                    WebViewActivity.this.finish();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Any earlier pending request is cancelled with null before the new callback
                // replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                final Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (final ActivityNotFoundException e) {
                    // Cleared before returning false, which tells the WebView the request was not
                    // handled.
                    uploadMessage = null;
                    Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            // Legacy file chooser callback used by older WebView versions
            public void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType, final String capture) {
                // Opens a chooser for any openable file type with the legacy request code.
                mUploadMessage = uploadMsg;
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(INTENT_TYPE_ALL);
                startActivityForResult(
                        Intent.createChooser(intent, ""), FILECHOOSER_RESULTCODE);
            }
        });
        // Called last, so the cookies and both clients are in place before the first request.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is gone.
        webView.destroy();
    }
}
