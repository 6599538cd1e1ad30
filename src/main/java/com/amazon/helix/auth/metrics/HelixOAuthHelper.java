/*
 * Gives the metrics transport the token from AuthModule's component. It throws
 * MetricTokenException when AuthModule is not initialized or when that token is null or empty, so
 * callers never get a blank token.
 */
package com.amazon.helix.auth.metrics;

import android.text.TextUtils;

import com.amazon.client.metrics.thirdparty.transport.OAuthHelper;
import com.amazon.helix.auth.api.AuthModule;

public class HelixOAuthHelper implements OAuthHelper {

    @Override
    public String getAccessToken() throws MetricTokenException {
        // Helix doesn't have any atnToken
        if (!AuthModule.isInitialized()) {
            throw new MetricTokenException("There is no Amazon credentials on the device.");
        }
        String atnToken = AuthModule.getComponent().provideAtnToken();
        if (TextUtils.isEmpty(atnToken)) {
            throw new MetricTokenException("Could not retrieve the ADP token.");
        }
        return atnToken;
    }
}
