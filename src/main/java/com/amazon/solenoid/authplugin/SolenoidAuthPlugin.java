/*
 * Exposes the auth features to the web layer as a Capacitor plugin named SolenoidAuth. load
 * creates one SolenoidAuth from the plugin's context and activity, and each plugin method forwards
 * to it. Login and reauthentication first validate and parse the call, while logout passes the
 * call straight on. loadUrl, invokeService and getAuthToken turn failures into rejections, with
 * code 400 for bad input or an unsupported type and 500 otherwise. loadUrl starts an activity
 * whose return is handled by loadUrlCallback.
 */
package com.amazon.solenoid.authplugin;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.amazon.solenoid.authplugin.exceptions.DependencyFailureException;
import com.amazon.solenoid.authplugin.exceptions.InvalidAuthResourceException;
import com.amazon.solenoid.authplugin.exceptions.InvalidInputException;
import com.amazon.solenoid.authplugin.helpers.WebView;
import com.amazon.solenoid.authplugin.pojo.AuthTokenResponse;
import com.amazon.solenoid.authplugin.pojo.InvokeServiceResponse;
import com.amazon.solenoid.authplugin.pojo.LoginInput;
import com.amazon.solenoid.authplugin.util.PojoToJsonUtil;
import com.amazon.solenoid.authplugin.util.request.LoginParserUtil;
import com.amazon.solenoid.authplugin.validators.request.LoginReqValidator;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.gson.JsonParseException;

import java.io.IOException;

@CapacitorPlugin(name = "SolenoidAuth")
public class SolenoidAuthPlugin extends Plugin {
    private static final String TAG = SolenoidAuthPlugin.class.getSimpleName();

    /**
     * Created in load; every plugin method dereferences it, so they rely on load having run first.
     */
    private SolenoidAuth auth;

    @Override
    public void load() {
        auth = new SolenoidAuth(getContext(), getActivity());
    }

    /**
     * Validation runs before parsing; a rejected call goes no further.
     */
    @PluginMethod
    public void requestLogin(PluginCall pluginCall) {
        if (!LoginReqValidator.validate(pluginCall)) {
            return;
        }
        // The parsed country is logged, and the call is handed down unresolved, leaving the answer
        // to the login flow.
        LoginInput loginInput = LoginParserUtil.getLoginInPut(pluginCall);
        Log.d(TAG, "Login request received for the country: " + loginInput.getTargetCountry());
        auth.requestLogin(loginInput, pluginCall);
    }

    /**
     * Guarded and parsed exactly like requestLogin; only the downstream reauthentication path
     * differs.
     */
    @PluginMethod
    public void requestReauthentication(PluginCall pluginCall) {
        if (!LoginReqValidator.validate(pluginCall)) {
            return;
        }
        LoginInput loginInput = LoginParserUtil.getLoginInPut(pluginCall);
        Log.d(TAG, "Reauthentication request received for the country: " + loginInput.getTargetCountry());
        auth.reauthenticationForHubDPModules(loginInput, pluginCall);
    }

    /**
     * No validation is done: this method reads nothing from the call and passes it on to be
     * answered downstream.
     */
    @PluginMethod
    public void requestLogout(PluginCall pluginCall) {
        Log.d(TAG, "Logout request received.");
        auth.requestLogout(pluginCall);
    }

    @PluginMethod
    public void loadUrl(PluginCall pluginCall) {
        Log.d(TAG, "Load URL request received.");
        try {
            Intent intent = WebView.getIntent(pluginCall, getContext(), auth);
            // The callback name must exactly match the @ActivityCallback method below, or
            // Capacitor cannot route the result back. The call is answered there, not here.
            startActivityForResult(pluginCall, intent, "loadUrlCallback");
        } catch (InvalidInputException e) {
            // Input errors from WebView.getIntent map to code 400; any other failure, including
            // one while starting the activity, falls to the 500 branch.
            pluginCall.reject("Invalid input exception while loading the url: " + e.getMessage(), Integer.toString(400));
        } catch (Exception e) {
            pluginCall.reject("Got unknown exception while loading the url: " + e.getMessage(), Integer.toString(500));
        }
    }

    @ActivityCallback
    private void loadUrlCallback(PluginCall pluginCall, ActivityResult result) {
        // The activity's result is ignored: any return, even a cancel, resolves the call with no
        // data. A null call has nothing left to answer.
        if (pluginCall == null) {
            return;
        }

        pluginCall.resolve();
    }

    @PluginMethod
    public void invokeService(PluginCall invokeServiceRequest) {
        Log.d(TAG, "Invoke Service call received.");
        // The response object is converted to a JSObject before resolving, so a conversion failure
        // also lands in the catches below.
        try {
            InvokeServiceResponse response = auth.invokeService(invokeServiceRequest);
            JSObject parsedJson = PojoToJsonUtil.getParsedJson(response);
            invokeServiceRequest.resolve(parsedJson);
        } catch (InvalidInputException | JsonParseException e) {
            // JsonParseException is unchecked, so it has to be named before the generic Exception
            // branch to get 400 instead of 500.
            invokeServiceRequest.reject("Invalid input exception while processing: " + e.getMessage(), Integer.toString(400));
        } catch (IOException e) {
            invokeServiceRequest.reject("IO exception while processing: " + e.getMessage(), Integer.toString(500));
        } catch (Exception e) {
            invokeServiceRequest.reject("Got unknown exception while making the call: " + e.getMessage(), Integer.toString(500));
        }
    }

    @PluginMethod
    public void getAuthToken(PluginCall authTokenRequest) {
        Log.d(TAG, "Auth token request received.");
        try {
            // Uses the no-argument overload, so only the ATN token is requested and the call's
            // arguments are never read. SolenoidAuth has already logged any failure before it
            // reaches these catches.
            AuthTokenResponse authToken = auth.getAuthToken();
            JSObject parsedJson = PojoToJsonUtil.getParsedJson(authToken);
            authTokenRequest.resolve(parsedJson);
        } catch (UnsupportedOperationException e) {
            // An unsupported resource type maps to 400, while dependency and invalid-resource
            // failures map to 500.
            authTokenRequest.reject("UnSupported auth resource type is requested. Error: " + e.getMessage(), Integer.toString(400));
        } catch (DependencyFailureException | InvalidAuthResourceException e) {
            authTokenRequest.reject("Got exception while retrieving Auth ATN token with error: " + e.getMessage(), Integer.toString(500));
        } catch (Exception e) {
            authTokenRequest.reject("Got unknown exception while retrieving Auth ATN token with error: " + e.getMessage(), Integer.toString(500));
        }
    }
}
