/*
 * Dagger module supplying MAP objects for the auth scope: a TokenManagement and a
 * MAPAccountManager built from the Context, the current account id read from the account manager,
 * and two token retrievers. Each retriever wraps retrieveToken for one token key and captures the
 * directId resolved when the retriever was built. The unscoped adpToken and atnToken bindings ask
 * their retriever for a value on every injection. Failures are logged and reported rather than
 * thrown, so the token bindings may yield null.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.helix.auth.helpers.TTLResourceRetriever;
import com.amazon.helix.auth.mapr5.MAPTokenRetriever;
import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenKeys;
import com.amazon.identity.auth.device.api.TokenManagement;

import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@dagger.Module
public class MAPModule {

    @AuthScope
    @Provides
    @NonNull
    public TokenManagement providesTokenManagement(@NonNull Context context) {
        return new TokenManagement(context);
    }

    @AuthScope
    @Provides
    @NonNull
    public MAPAccountManager providesMAPAccountManager(@NonNull Context context) {
        return new MAPAccountManager(context);
    }

    @AuthScope
    @Provides
    @Nullable
    @Named("directId")
    public String providesDirectId(@NonNull MAPAccountManager mapAccountManager) {
        return mapAccountManager.getAccount();
    }

    @AuthScope
    @Provides
    @NonNull
    @Named("adpTokenRetriever")
    public TTLResourceRetriever<String> providesAdpResourceRetriever(@NonNull Context context,
                                                                     @NonNull TokenManagement tokenManagement,
                                                                     @Nullable @Named("directId") String directId) {
        // The ADP key is derived from this app's package name, and no client id is passed, so
        // retrieveToken sends no options Bundle.
        return new TTLResourceRetriever<>("ADP token", () -> retrieveToken("ADP",
                                          tokenManagement,
                                          directId,
                                          TokenKeys.getAdpTokenKeyForPackage(context.getPackageName()),
                                          null));
    }

    @AuthScope
    @Provides
    @NonNull
    @Named("atnTokenRetriever")
    public TTLResourceRetriever<String> providesAtnResourceRetriever(@NonNull TokenManagement tokenManagement,
                                                                     @Nullable @Named("directId") String directId,
                                                                     @NonNull @Named("lwaClientId") String clientId) {
        // Passes the lwaClientId binding, which retrieveToken puts in the options Bundle under
        // "client-id" alongside the fixed key string.
        return new TTLResourceRetriever<>("ATN token", () -> retrieveToken("ATN",
                                          tokenManagement,
                                          directId,
                                          "com.amazon.dcp.sso.token.oauth.amazon.access_token",
                                          clientId));
    }

    @Provides
    @Nullable
    @Named("adpToken")
    public String providesAdpToken(@NonNull @Named("adpTokenRetriever") TTLResourceRetriever<String> tokenRetriever) {
        return tokenRetriever.getResource();
    }

    @Provides
    @Nullable
    @Named("atnToken")
    public String providesAtnToken(@NonNull @Named("atnTokenRetriever") TTLResourceRetriever<String> tokenRetriever) {
        return tokenRetriever.getResource();
    }

    /**
     * Returns the retriever's token, or null if building or retrieval throws. The error callback
     * only logs the error code and message, while a caught exception is both logged and sent to
     * crash analytics.
     */
    private String retrieveToken(@NonNull String tokenType,
                                 @NonNull TokenManagement tokenManagement,
                                 @Nullable String directId,
                                 @NonNull String tokenKey,
                                 @Nullable String clientId) {
        Bundle options = null;
        String token = null;
        if (clientId != null) {
            options = new Bundle();
            options.putString("client-id", clientId);
        }
        try {
            token = MAPTokenRetriever.builder()
                                     .tokenManagement(tokenManagement)
                                     .directId(directId)
                                     .tokenKey(tokenKey)
                                     .options(options)
                                     .build()
                                     .retrieve((error, errorMessage) ->
                                               Timber.e("Unable to retrieve %s MAPr5 token.\nError code: %d\n" +
                                                        "Error message: %s", tokenType, error, errorMessage));
        } catch (Exception e) {
            Timber.e(e, "Error retrieving %s token.", tokenType);
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
        return token;
    }
}
