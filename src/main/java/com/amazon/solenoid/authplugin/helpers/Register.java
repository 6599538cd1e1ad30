/*
 * Drives sign-in through the MAP SDK's web sign-in UI and reports the result to the Capacitor
 * call. Both entry points build the same options bundle, UI settings combined with request
 * parameters taken from RegistrationOptions. Both pass an AuthResponseCallback holding the
 * PluginCall to the SDK. registerAccount opens the UI only when no account is signed in, while
 * reauthenticationForHubDPModules always opens a confirm-credentials screen for the current
 * account.
 */
package com.amazon.solenoid.authplugin.helpers;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.SigninOption;
import com.amazon.solenoid.authplugin.R;
import com.amazon.solenoid.authplugin.mapr5.AuthResponseCallback;
import com.amazon.solenoid.authplugin.mapr5.MAPRegistrationOptionsBuilder;
import com.amazon.solenoid.authplugin.mapr5.MAPRequestParametersBuilder;
import com.amazon.solenoid.authplugin.pojo.LoginResponse;
import com.amazon.solenoid.authplugin.util.PojoToJsonUtil;
import com.getcapacitor.PluginCall;

/**
 * Static class assisting the {@link com.amazon.solenoid.authplugin.SolenoidAuthPlugin SolenoidAuthPlugin}'s register functionality
 */
public final class Register {
    /**
     * Private, so the class is used only through its static methods.
     */
    private Register() {
    }

    private static final String TAG = Register.class.getSimpleName();

    /**
     * Performs the register functionality by using MAP SDK
     *
     * @param activity The current Activity
     * @param options  The registration options
     * @param call     The current PluginCall
     */
    public static void registerAccount(
            final Activity activity,
            final RegistrationOptions options,
            final PluginCall call) {

        MAPAccountManager mapAccountManager = new MAPAccountManager(
                activity.getApplicationContext());
        String currentUserDirectedId = mapAccountManager.getAccount();

        // The sign-in UI opens only when the SDK reports no account; otherwise the existing
        // directed id is returned without any UI.
        if (currentUserDirectedId == null) {
            // The UI bundle from getUiOptions seeds the builder, and the request parameters are
            // added to it before the final bundle is built.
            Bundle registrationOptions = MAPRegistrationOptionsBuilder.builder(getUiOptions(options))
                    .withRequestParameters(getRequestParameters(options))
                    .build();

            mapAccountManager.registerAccountWithUI(activity, SigninOption.WebviewSignin, registrationOptions,
                    new AuthResponseCallback(call));
            // Called right after the sign-in UI is launched, so the switch to it plays with no
            // transition animation.
            activity.overridePendingTransition(0, 0);

        } else {
            Log.i(TAG, "User already loggedIn with direct ID: " + currentUserDirectedId);

            // An existing sign-in resolves as success with its directed id, so calling register
            // twice does not start a second sign-in.
            call.resolve(PojoToJsonUtil.getParsedJson(LoginResponse.builder()
                    .success(true)
                    .directedId(currentUserDirectedId)
                    .build()
            ));
        }
    }

    /**
     * Performs the re-authentication functionality for the Hub DP modules
     *
     * @param activity The current Activity
     * @param options  The registration options
     * @param call     The current PluginCall
     */
    public static void reauthenticationForHubDPModules(
            final Activity activity,
            final RegistrationOptions options,
            final PluginCall call) {

        MAPAccountManager mapAccountManager = new MAPAccountManager(
                activity.getApplicationContext());
        String currentUserDirectedId = mapAccountManager.getAccount();

        Bundle registrationOptions = MAPRegistrationOptionsBuilder.builder(getUiOptions(options))
                .withRequestParameters(getRequestParameters(options))
                .build();
        // The current directed id is stored under this account-id key of the options bundle.
        // Unlike registerAccount, there is no null check here, so with no account the stored value
        // is null.
        registrationOptions.putString("com.amazon.dcp.sso.property.account.acctId", currentUserDirectedId);

        // Uses the WebviewConfirmCredentials sign-in option instead of WebviewSignin, and the same
        // callback type reports the result.
        mapAccountManager.authenticateAccountWithUI(activity, SigninOption.WebviewConfirmCredentials, registrationOptions,
                new AuthResponseCallback(call));
    }

    /**
     * Generates a Bundle object to interact with the MAP SDK to customise the UI.
     *
     * @param options The registration options
     * @return The UI options bundle
     */
    private static Bundle getUiOptions(RegistrationOptions options) {
        // Only the sign-in domain varies per request. Portrait sensor orientation, non-full-screen
        // mode, the splash image and the small fading spinner at the bottom right are fixed.
        return MAPRegistrationOptionsBuilder.builder()
                .withFullScreen(false)
                .withSignInDomain(options.getSignInEndpoint())
                .withOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .withSplashScreenResource(R.drawable.helix_logo)
                .withSplashScreenScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .withProgressBarState(MAPAccountManager.AuthPortalActivityUIOptions.ProgressBarState.SPINNER_SMALL)
                .withProgressBarScreenPosition(MAPAccountManager.AuthPortalActivityUIOptions.ScreenPosition.BOTTOM_RIGHT)
                .withProgressBarResource(R.drawable.progress_spinner)
                .withProgressBarFade(true)
                .build();
    }

    /**
     * Generates a Bundle object to interact with the MAP SDK to provide the registration options
     *
     * @param options The registration options
     * @return The request parameters bundle
     */
    private static Bundle getRequestParameters(RegistrationOptions options) {
        // The page id and association handle may be null when the option strings lacked them, and
        // they are passed to the builder as they are.
        return MAPRequestParametersBuilder.builder()
                .withSignInPageId(options.getPageId())
                .withAssociationHandler(options.getAssocHandle())
                .build();
    }
}
