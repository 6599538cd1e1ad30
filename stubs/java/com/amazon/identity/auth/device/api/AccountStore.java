/**
 * Part of the sign-in SDK stand-in: keeps the account registered on this device, and the tokens and cookies
 * made for it, in the app's SharedPreferences ("map_account_store"). The device's sign-ins are one user: the
 * account id made at the first registration is kept across deregistration and given again. Tokens and cookie
 * values are random, made once per account and key, and dropped with the account. Also writes the result
 * bundles with the keys that the app reads.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.UUID;

final class AccountStore {
    static final String KEY_ACCOUNT_ID = "com.amazon.dcp.sso.property.account.acctId";
    static final String KEY_ERROR_CODE = "com.amazon.dcp.sso.ErrorCode";
    static final String KEY_ERROR_MESSAGE = "com.amazon.dcp.sso.ErrorMessage";
    static final String KEY_VALUE = "value_key";
    static final String KEY_COOKIES = "com.amazon.identity.auth.device.api.cookiekeys.all";
    static final String OPTION_CLIENT_ID = "client-id";

    private static final String PREFS = "map_account_store";
    private static final String ACCOUNT = "account";
    private static final String DEVICE_ACCOUNT = "device.account";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences preferences;

    AccountStore(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    synchronized String getAccount() {
        return preferences.getString(ACCOUNT, null);
    }

    synchronized String addAccount() {
        String accountId = preferences.getString(DEVICE_ACCOUNT,
                "amzn1.account." + UUID.randomUUID().toString().replace("-", "").toUpperCase());
        preferences.edit().putString(ACCOUNT, accountId).putString(DEVICE_ACCOUNT, accountId).commit();
        return accountId;
    }

    /** Removes the account and everything kept for it but its id. */
    synchronized void removeAccount() {
        preferences.edit().clear().putString(DEVICE_ACCOUNT, preferences.getString(DEVICE_ACCOUNT, null)).commit();
    }

    /** The value kept under name for the account, made from random bytes the first time. */
    synchronized String getOrMake(String name, int randomBytes) {
        String key = "value." + name;
        String value = preferences.getString(key, null);
        if (value == null) {
            byte[] bytes = new byte[randomBytes];
            RANDOM.nextBytes(bytes);
            value = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }

    static Bundle account(String accountId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACCOUNT_ID, accountId);
        return bundle;
    }

    static Bundle error(MAPAccountManager.RegistrationError error, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ERROR_CODE, error.value());
        bundle.putString(KEY_ERROR_MESSAGE, message);
        return bundle;
    }
}
