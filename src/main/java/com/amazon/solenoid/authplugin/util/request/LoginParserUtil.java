/*
 * Builds a LoginInput from a Capacitor plugin call, copying only its targetCountry value, which
 * may be null when the call lacks it.
 */
package com.amazon.solenoid.authplugin.util.request;

import com.amazon.solenoid.authplugin.pojo.LoginInput;
import com.getcapacitor.PluginCall;

public final class LoginParserUtil {
    public static LoginInput getLoginInPut(final PluginCall pluginCall) {
        final String targetCountry = pluginCall.getString("targetCountry");
        return LoginInput.builder()
                .targetCountry(targetCountry)
                .build();
    }
}
