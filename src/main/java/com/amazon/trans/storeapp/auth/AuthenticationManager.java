/*
 * Eagerly created singleton that asks SolenoidAuth for an ATN token and a cookie scoped to the
 * stored country, then wraps them in TokenData. When either value is missing it shows a toast and
 * returns null, so every caller must check for null.
 */
package com.amazon.trans.storeapp.auth;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.solenoid.authplugin.SolenoidAuth;
import com.amazon.solenoid.authplugin.pojo.AuthTokenResponse;
import com.amazon.solenoid.authplugin.pojo.ResourceType;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

public class AuthenticationManager {

    private static final String TAG = AuthenticationManager.class.getSimpleName();

    private static final AuthenticationManager INSTANCE = new AuthenticationManager();
    /**
     * Both resource types are requested in one call; the check below needs both to be present.
     */
    private static final List<ResourceType> RESOURCE_TYPES = Arrays.asList(ResourceType.ATN_TOKEN_RESOURCE_TYPE,
            ResourceType.COOKIE_RESOURCE_TYPE);

    public static AuthenticationManager getInstance() {
        return INSTANCE;
    }

    public TokenData getTokenData(@NonNull Activity activity) {
        // The cast throws ClassCastException unless the activity is an AppCompatActivity.
        SolenoidAuth solenoidAuth = new SolenoidAuth(activity.getApplicationContext(), (AppCompatActivity) activity);
        // The country comes from preferences and is empty when none is stored.
        AuthTokenResponse authTokenResponse = solenoidAuth.getAuthToken(
                RESOURCE_TYPES,
                PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""));

        LogUtils.d(TAG, "AuthTokenResponse obtained from MAP");
        // A toast is shown here and no token data is returned.
        if (authTokenResponse.getAtnToken() == null || authTokenResponse.getCookie() == null) {
            // Tokens come back null when the auth resource data could not be retrieved
            ToastUtils.showCustomToast(
                    ResUtils.getString(R.string.toast_cannot_connect_to_server),
                    R.color.background_grey);
            // Callers receive null here, not an exception.
            return null;
        }
        // Both values were checked above, so the non-null checks on the TokenData fields cannot
        // throw.
        return TokenData.builder()
                .atnToken(authTokenResponse.getAtnToken())
                .cookies(authTokenResponse.getCookie())
                .build();
    }

}
