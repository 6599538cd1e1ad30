/*
 * Builds and caches one shared TTLResourceRetriever for each supported resource type: one wraps an
 * ATN token fetch and the other a cookie fetch. getInstance dispatches on ResourceType to lazily
 * created static singletons guarded by double-checked locking. Whatever a call passes, it gets the
 * object made on the first call for that type, built with that call's context, activity and
 * country code. Each retriever holds a supplier that asks MAPAccountManager for the current
 * account and then calls retrieveToken or retrieveCookie. Those helpers wrap any failure from the
 * MAP retrievers in DependencyFailureException and turn an empty result into
 * InvalidAuthResourceException.
 */
package com.amazon.solenoid.authplugin.factory;

import static com.amazon.solenoid.authplugin.constants.AuthConstants.ATN_STRING;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.solenoid.authplugin.R;
import com.amazon.solenoid.authplugin.exceptions.DependencyFailureException;
import com.amazon.solenoid.authplugin.exceptions.InvalidAuthResourceException;
import com.amazon.solenoid.authplugin.helpers.TTLResourceRetriever;
import com.amazon.solenoid.authplugin.mapr5.MAPCookieRetriever;
import com.amazon.solenoid.authplugin.mapr5.MAPTokenRetriever;
import com.amazon.solenoid.authplugin.pojo.ResourceType;
import com.amazon.solenoid.authplugin.util.RegistrationUtil;
import com.amazon.solenoid.authplugin.util.StringUtil;

import lombok.NonNull;

public final class TTLResourceRetrieverFactory {

    /**
     * volatile is needed for the double-checked locking below: a thread that sees a non-null value
     * also sees the object fully built. The fields are static, so one instance of each serves the
     * whole process.
     */
    private static volatile TTLResourceRetriever<String> COOKIE_RESOURCE_INSTANCE;
    private static volatile TTLResourceRetriever<String> ATN_TOKEN_RESOURCE_INSTANCE;

    private TTLResourceRetrieverFactory() {
        throw new UnsupportedOperationException("No TTLResourceRetrieverFactory Object instances for you!");
    }

    /**
     * Lombok null-checks resourceType, context and activity here. countryCode is checked only on
     * the cookie path, at the entry to getCookieResourceInstance, so a null country code throws
     * for that type even when the instance already exists.
     */
    public static TTLResourceRetriever<String> getInstance(@NonNull final ResourceType
                                                                   resourceType,
                                                           @NonNull final Context context,
                                                           @NonNull final AppCompatActivity
                                                                   activity, final String countryCode) throws
            UnsupportedOperationException {

        switch (resourceType) {
            case ATN_TOKEN_RESOURCE_TYPE:
                return getAtnTokenResourceInstance(context, activity);
            case COOKIE_RESOURCE_TYPE:
                return getCookieResourceInstance(context, activity, countryCode);
            // Reached by any ResourceType constant other than the two cases above.
            default:
                throw new UnsupportedOperationException("ResourceType " + resourceType +
                        " is invalid");
        }
    }

    private static TTLResourceRetriever<String> getAtnTokenResourceInstance(final Context context, final AppCompatActivity
            activity) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (ATN_TOKEN_RESOURCE_INSTANCE == null) {
            synchronized (TTLResourceRetrieverFactory.class) {
                if (ATN_TOKEN_RESOURCE_INSTANCE == null) {
                    ATN_TOKEN_RESOURCE_INSTANCE = createInstanceOfATNResourceRetriever(context, activity);
                }
            }
        }
        return ATN_TOKEN_RESOURCE_INSTANCE;
    }

    private static TTLResourceRetriever<String> getCookieResourceInstance(@NonNull final Context context, @NonNull final AppCompatActivity
            activity, @NonNull final String countryCode) {
        if (COOKIE_RESOURCE_INSTANCE == null) {
            synchronized (TTLResourceRetrieverFactory.class) {
                if (COOKIE_RESOURCE_INSTANCE == null) {
                    COOKIE_RESOURCE_INSTANCE = createInstanceOfCookieResourceRetriever(context, activity, countryCode);
                }
            }
        }
        return COOKIE_RESOURCE_INSTANCE;
    }

    /**
     * The client id is read from resources once, when the retriever is built, while the account is
     * read again on every supplier call.
     */
    private static TTLResourceRetriever<String> createInstanceOfATNResourceRetriever(final Context context, final AppCompatActivity
            activity) {
        final TokenManagement tokenManagement = new TokenManagement(context);
        final MAPAccountManager mapAccountManager = new MAPAccountManager(activity.getApplicationContext());
        final String lwaClientId = context.getString(R.string.authModule_settings_token_lwa_clientId);

        return new TTLResourceRetriever<>(ResourceType.ATN_TOKEN_RESOURCE_TYPE, () -> {
            final String directedId = mapAccountManager.getAccount();
            return retrieveToken(ATN_STRING, tokenManagement, directedId,
                    "com.amazon.dcp.sso.token.oauth.amazon.access_token", lwaClientId);
        });
    }

    private static TTLResourceRetriever<String> createInstanceOfCookieResourceRetriever(final Context context, final
    AppCompatActivity activity, final String countryCode) {
        final TokenManagement tokenManagement = new TokenManagement(context);
        final String lwaClientId = context.getString(R.string.authModule_settings_token_lwa_clientId);
        final MAPAccountManager mapAccountManager = new MAPAccountManager(activity.getApplicationContext());
        // Sign-in endpoint is read once here and stays fixed for this retriever's lifetime; the
        // account id is read inside the supplier, so each refresh uses the currently registered account.
        final String domain = RegistrationUtil.getRegistrationOptions(context, countryCode).getSignInEndpoint();
        return new TTLResourceRetriever<>(ResourceType.COOKIE_RESOURCE_TYPE, () -> {
            final String directedId = mapAccountManager.getAccount();
            return retrieveCookie(tokenManagement, directedId, domain, lwaClientId);
        });
    }

    /**
     * tokenType is used only in the failure message. The client id travels in a fresh options
     * Bundle under "client-id".
     */
    private static String retrieveToken(
            @NonNull final String tokenType,
            @NonNull final TokenManagement tokenManagement,
            @NonNull final String directId,
            @NonNull final String tokenKey,
            @NonNull final String lwaClientId)
            throws DependencyFailureException, InvalidAuthResourceException {

        final Bundle options = new Bundle();
        options.putString("client-id", lwaClientId);
        final String token;
        try {
            token = MAPTokenRetriever.builder()
                    .tokenManagement(tokenManagement)
                    .directId(directId)
                    .tokenKey(tokenKey)
                    .options(options)
                    .build().retrieve();
        } catch (final Exception exception) {
            throw new DependencyFailureException("Error retrieving " + tokenType
                    + " token.", exception);
        }
        // Checked after the try block, so callers can tell an empty result
        // (InvalidAuthResourceException) from a failed call (DependencyFailureException).
        if (token == null) {
            throw new InvalidAuthResourceException("Null ATN token received");
        }
        return token;
    }

    /**
     * Has the same shape as retrieveToken, but passes the sign-in domain fixed when the retriever
     * was built.
     */
    private static String retrieveCookie(@NonNull final TokenManagement tokenManagement,
                                         @NonNull final String directId,
                                         @NonNull final String domain,
                                         @NonNull final String lwaClientId)
            throws DependencyFailureException, InvalidAuthResourceException {
        final Bundle options = new Bundle();
        options.putString("client-id", lwaClientId);
        final String cookie;
        try {
            cookie = MAPCookieRetriever.builder()
                    .tokenManagement(tokenManagement)
                    .directId(directId)
                    .domain(domain)
                    .options(options)
                    .build().retrieve();
        } catch (final Exception exception) {
            throw new DependencyFailureException("Unknown exception occurred while retrieving " +
                    "Cookies from MAP!!", exception);
        }
        // Stricter than the null check for tokens: any value StringUtil.isEmptyOrWhitespace flags
        // is rejected, not just null.
        if (StringUtil.isEmptyOrWhitespace(cookie)) {
            throw new InvalidAuthResourceException("Null Cookie returned from MAP!!");
        }

        return cookie;
    }
}
