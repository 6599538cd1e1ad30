/*
 * Logs out the account that the MAP SDK reports as signed in and tells the Capacitor caller how it
 * went. deregisterAccount looks up the current directed id. With none, it resolves the call at
 * once. Otherwise it starts SDK deregistration and leaves the reply to LogoutResponseCallback,
 * which holds the same PluginCall.
 */
package com.amazon.solenoid.authplugin.helpers;

import android.app.Activity;
import android.util.Log;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.solenoid.authplugin.mapr5.LogoutResponseCallback;
import com.amazon.solenoid.authplugin.pojo.LogoutResponse;
import com.amazon.solenoid.authplugin.util.PojoToJsonUtil;
import com.getcapacitor.PluginCall;

/**
 * Static class assisting the {@link com.amazon.solenoid.authplugin.SolenoidAuthPlugin SolenoidAuthPlugin} logout functionality
 */
public final class Deregister {
    /**
     * Throws even when reached through reflection, so the class is only ever used through its
     * static method.
     */
    private Deregister() {
        throw new AssertionError("No Deregister Object instances for you!");
    }

    private static final String TAG = Deregister.class.getSimpleName();

    /**
     * Performs the logout functionality by using MAP SDK
     *
     * @param activity The current Activity
     * @param call     The current PluginCall
     */
    public static void deregisterAccount(Activity activity, PluginCall call) {
        MAPAccountManager mapAccountManager = new MAPAccountManager(
                activity.getApplicationContext());
        String currentUserDirectedId = mapAccountManager.getAccount();
        if (currentUserDirectedId == null) {
            Log.e(TAG, "No User to deregister");

            // Having no account counts as a successful logout: success is true, while the error
            // code and reason tell the caller that nothing was removed.
            call.resolve(PojoToJsonUtil.getParsedJson(LogoutResponse.builder().success(true)
                    .errorCode(MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED.value())
                    .errorReason("No User to deregister")
                    .build()
            ));
        } else {
            Log.i(TAG, "Starting to deregister User with directedId: " + currentUserDirectedId);
            mapAccountManager.deregisterAccount(currentUserDirectedId, new LogoutResponseCallback(call));
        }
    }
}
