/**
 * Stand-in for the AWS SDK's CognitoCachingCredentialsProvider: no identity service. The identity id for the
 * pool is made by the stand-in on first use ("<region>:<uuid>") and cached in the app's SharedPreferences,
 * so it stays the same across runs.
 */
package com.amazonaws.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.regions.Regions;

import java.util.UUID;

/**
 * Offers only an identity id; the SDK's provider also hands out temporary AWS credentials through
 * getCredentials.
 */
public class CognitoCachingCredentialsProvider {
    private final SharedPreferences preferences;
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.preferences = context.getSharedPreferences("cognito_identity_cache", Context.MODE_PRIVATE);
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    public synchronized String getIdentityId() {
        String key = "identityId." + identityPoolId;
        String identityId = preferences.getString(key, null);
        if (identityId == null) {
            identityId = region.getName() + ":" + UUID.randomUUID();
            preferences.edit().putString(key, identityId).apply();
        }
        return identityId;
    }
}
