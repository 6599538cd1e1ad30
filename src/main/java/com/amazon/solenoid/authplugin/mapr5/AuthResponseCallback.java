/*
 * Turns the outcome of a MAP sign-in or registration into a LoginResponse and hands it back to the
 * Capacitor caller. The MAP layer calls onSuccess or onError with a Bundle. onError sends an
 * already-registered account down the success path and every other error to handleError. Every
 * path resolves the same PluginCall and none rejects it, so the JavaScript side must read the
 * success flag to tell the outcomes apart.
 */
package com.amazon.solenoid.authplugin.mapr5;

import android.os.Bundle;
import android.util.Log;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.SigninOption;
import com.amazon.solenoid.authplugin.pojo.LoginResponse;
import com.amazon.solenoid.authplugin.util.PojoToJsonUtil;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

/**
 * Callback to process authorization response that simply forwards the response back.
 */
public class AuthResponseCallback implements Callback {

    private static final String TAG = AuthResponseCallback.class.getSimpleName();

    private final PluginCall pluginCall;

    public AuthResponseCallback(final PluginCall pluginCall) {
        this.pluginCall = pluginCall;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(final Bundle bundle) {

        // check for ACCOUNT_ALREADY_EXIST error during Registration
        final int errorCode = bundle.getInt("com.amazon.dcp.sso.ErrorCode",
                MAPAccountManager.RegistrationError.INTERNAL_ERROR.value());

        // An ACCOUNT_ALREADY_EXISTS code counts as success. onSuccess then reads the account id
        // from this error bundle, so directedId is null when that bundle lacks the acctId key.
        if (MAPAccountManager.RegistrationError.fromValue(errorCode)
                == MAPAccountManager.RegistrationError.ACCOUNT_ALREADY_EXISTS) {
            // If device is already registered then proceed with response.
            onSuccess(bundle);
        } else {
            handleError(bundle);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(final Bundle accountBundle) {
        // Obtain the user DirectedId.
        final String acctId = accountBundle.getString("com.amazon.dcp.sso.property.account.acctId");
        Log.i(TAG, "Login request is successful with direct ID: " + acctId);

        final JSObject loginResponse = PojoToJsonUtil.getParsedJson(LoginResponse.builder()
                .success(true)
                .directedId(acctId)
                .build());

        pluginCall.resolve(loginResponse);
    }

    /**
     * Handle any error returned.
     */
    private void handleError(final Bundle bundle) {
        // Without the error code key, getInt yields 0 and errorMessage stays empty. With the key
        // present, the message is read and is null if the message key is absent.
        final int errorCode = bundle.getInt("com.amazon.dcp.sso.ErrorCode");
        String errorMessage = "";
        if (bundle.containsKey("com.amazon.dcp.sso.ErrorCode")) {
            errorMessage = bundle.getString("com.amazon.dcp.sso.ErrorMessage");
        }

        Log.e(TAG, "Register via " + SigninOption.WebviewSignin.name() + " was a failure with Error code:" +
                errorCode + " Error Message:" + errorMessage);

        final JSObject loginResponse = PojoToJsonUtil.getParsedJson(LoginResponse.builder()
                .success(false)
                .errorCode(errorCode)
                .errorReason(errorMessage)
                .build());

        pluginCall.resolve(loginResponse);
    }

}
