/** Stand-in for the sign-in SDK's TokenKeys: names the device token kept for an app package. */
package com.amazon.identity.auth.device.api;

public final class TokenKeys {
    private TokenKeys() {
    }

    public static String getAdpTokenKeyForPackage(String packageName) {
        return "adp_token." + packageName;
    }
}
