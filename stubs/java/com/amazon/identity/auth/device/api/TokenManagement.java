/**
 * Stand-in for the sign-in SDK's TokenManagement: gives the registered account's tokens (under "value_key")
 * and cookies (Set-Cookie strings under the cookie key), made by the stand-in (see AccountStore) and kept
 * until the account is deregistered. A request for an account that is not registered gets an error bundle.
 * Results come back at once through the Callback.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class TokenManagement {
    private final AccountStore store;

    public TokenManagement(Context context) {
        store = new AccountStore(context);
    }

    public void getToken(String accountId, String tokenKey, Bundle options, Callback callback) {
        if (!isRegistered(accountId, callback)) {
            return;
        }
        String clientId = options == null ? null : options.getString(AccountStore.OPTION_CLIENT_ID);
        Bundle result = new Bundle();
        result.putString(AccountStore.KEY_VALUE, store.getOrMake("token." + tokenKey + "." + clientId, 32));
        callback.onSuccess(result);
    }

    /** Cookies for the host of domain, which may be a host name or a URL. */
    public void getCookies(String accountId, String domain, Bundle options, Callback callback) {
        if (!isRegistered(accountId, callback)) {
            return;
        }
        String host = domain == null ? null : domain.contains("://") ? Uri.parse(domain).getHost() : domain;
        if (host == null || host.isEmpty()) {
            callback.onError(AccountStore.error(MAPAccountManager.RegistrationError.INTERNAL_ERROR,
                    "No domain to make cookies for: " + domain));
            return;
        }
        String attributes = "; Domain=" + host + "; Path=/; Secure; HttpOnly";
        Bundle result = new Bundle();
        result.putStringArray(AccountStore.KEY_COOKIES, new String[] {
                "session-id=" + store.getOrMake("cookie.session-id." + host, 12) + attributes,
                "session-token=" + store.getOrMake("cookie.session-token." + host, 48) + attributes});
        callback.onSuccess(result);
    }

    private boolean isRegistered(String accountId, Callback callback) {
        if (accountId != null && accountId.equals(store.getAccount())) {
            return true;
        }
        callback.onError(AccountStore.error(MAPAccountManager.RegistrationError.ALREADY_DEREGISTERED,
                "The account is not registered on this device"));
        return false;
    }
}
