/*
 * Turns the result of a MAP logout or deregistration into a LogoutResponse for the Capacitor
 * caller. onSuccess sends only a true success flag, and onError sends false with the MAP error
 * code and message. Both paths resolve the PluginCall rather than rejecting it, so callers must
 * check success.
 */
package com.amazon.solenoid.authplugin.mapr5;

import android.os.Bundle;
import android.util.Log;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.solenoid.authplugin.pojo.LogoutResponse;
import com.amazon.solenoid.authplugin.util.PojoToJsonUtil;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

/**
 * Callback to process logout response that simply forwards the response back.
 */
public class LogoutResponseCallback implements Callback {

    private static final String TAG = LogoutResponseCallback.class.getSimpleName();

    private final PluginCall pluginCall;

    public LogoutResponseCallback(final PluginCall pluginCall) {
        this.pluginCall = pluginCall;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(final Bundle bundle) {
        // The incoming bundle is not read; a successful logout carries no data back.
        Log.i(TAG, "Logout/Deregister request is successful.");
        final JSObject logoutResponse =
                PojoToJsonUtil.getParsedJson(LogoutResponse.builder()
                        .success(true)
                        .build());

        pluginCall.resolve(logoutResponse);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(final Bundle bundle) {
        // A bundle without the error code key gives 0 here and leaves the message empty. With the
        // key, the message is read and is null if the message key is absent.
        final int errorCode = bundle.getInt("com.amazon.dcp.sso.ErrorCode");
        String errorMessage = "";
        if (bundle.containsKey("com.amazon.dcp.sso.ErrorCode")) {
            errorMessage = bundle.getString("com.amazon.dcp.sso.ErrorMessage");
        }

        Log.e(TAG, "Logout/Deregister is a failure with Error code:" +
                errorCode + " Error Message:" + errorMessage);

        final JSObject logoutResponse =
                PojoToJsonUtil.getParsedJson(LogoutResponse.builder()
                        .success(false)
                        .errorCode(errorCode)
                        .errorReason(errorMessage)
                        .build());

        pluginCall.resolve(logoutResponse);
    }
}
