/*
 * Builds the Intent that opens WebViewActivity with a page URL, a return URL and a session cookie.
 * getIntent validates the PluginCall, fetches the cookie for the given country from SolenoidAuth
 * and packs the three values as extras. Starting the activity is left to the caller.
 */
package com.amazon.solenoid.authplugin.helpers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazon.solenoid.authplugin.SolenoidAuth;
import com.amazon.solenoid.authplugin.activities.WebViewActivity;
import com.amazon.solenoid.authplugin.exceptions.InvalidInputException;
import com.amazon.solenoid.authplugin.pojo.ResourceType;
import com.getcapacitor.PluginCall;

import java.util.Collections;

/**
 * Static class assisting the {@link com.amazon.solenoid.authplugin.SolenoidAuthPlugin SolenoidAuthPlugin}'s webView functionality
 */
public class WebView {
    private static final String TAG = WebView.class.getSimpleName();
    /**
     * Throws on any instantiation, so the class is used only through its static methods.
     */
    private WebView() {
        throw new AssertionError("No WebView Object instances for you!!!");
    }
    /**
     * Validates the input, fetches the cookie and builds the intent for the web view.
     *
     * @param call                Current PluginCall
     * @param context             Context
     * @param solenoidAuth        SolenoidAuth of the current activity
     * @return the {@link Intent Intent} for opening the {@link WebViewActivity WebViewActivity}
     * @throws InvalidInputException Invalid User Input - it will be thrown in case of invalid inputs
     */
    public static Intent getIntent(final PluginCall call, final Context context, SolenoidAuth solenoidAuth) throws InvalidInputException {
        // Validation comes first, so a missing field fails with InvalidInputException before any
        // cookie is fetched.
        validateInput(call);

        String urlToLoad = call.getString("urlToLoad");
        String returnUrl = call.getString("returnUrl");
        String countryCode = call.getString("countryCode");
        Log.d(TAG, "URL to load: " + urlToLoad);
        Log.d(TAG, "Return URL: " + returnUrl);
        Log.d(TAG, "Country Code: " + countryCode);

        // Only the cookie resource is requested here, and no access token is placed in the intent.
        String cookie = solenoidAuth.getAuthToken(Collections.singletonList(ResourceType.COOKIE_RESOURCE_TYPE), countryCode).getCookie();
        Intent intent = new Intent();
        // The extras are stored under the keys urlToLoad, returnUrl and cookie, the same names as
        // the call options.
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("urlToLoad", urlToLoad);
        intent.putExtra("returnUrl", returnUrl);
        intent.putExtra("cookie", cookie);
        return intent;
    }

    /**
     * Validate Input!!!
     *
     * @param call Current PluginCall
     * @throws InvalidInputException Invalid User Input - it will be thrown in case of invalid inputs
     */
    private static void validateInput(PluginCall call) throws InvalidInputException {
        // Each option must be present and non-null, though an empty string passes. The checks run
        // in order, so the first missing field decides the message.
        if (!call.hasOption("urlToLoad")  || call.getString("urlToLoad") == null) {
            throw new InvalidInputException("No URL provided in the request");
        }
        if (!call.hasOption("returnUrl") || call.getString("returnUrl") == null) {
            throw new InvalidInputException("No return URL provided in the request");
        }
        if (!call.hasOption("countryCode") || call.getString("countryCode") == null) {
            throw new InvalidInputException("No country code provided in the request");
        }
    }
}
