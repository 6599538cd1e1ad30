package com.amazon.solenoid.authplugin.validators.request;

import com.getcapacitor.PluginCall;

public final class LoginReqValidator {
    public static boolean validate(final PluginCall pluginCall) {
        if (pluginCall == null) {
            pluginCall.reject(
                    "PluginCall should not be null",
                    Integer.toString(400));
        }

        final String targetCountry = pluginCall.getString("targetCountry");

        // A missing targetCountry is reported through reject with the code string "400", not by
        // throwing, and answers false so that the caller stops.
        if (targetCountry == null) {
            pluginCall.reject(
                    "targetCountry should not be null",
                    Integer.toString(400));
            return false;
        }
        return true;
    }
}
