/**
 * Stand-in for the sign-in SDK's MAPAccountManager: no sign-in service and no sign-in page. Registration
 * gives this device's one account id, made at the first registration, and keeps it on the device (see
 * AccountStore); authentication confirms the registered account; deregistration removes it but keeps the id.
 * Results come back at once through the Callback, with the bundle keys the app reads (account id, error code
 * and message).
 */
package com.amazon.identity.auth.device.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class MAPAccountManager {
    private static final String TAG = "MAPAccountManager";

    private final AccountStore store;

    public MAPAccountManager(Context context) {
        store = new AccountStore(context);
    }

    /** The registered account's id, or null when none is registered. */
    public String getAccount() {
        return store.getAccount();
    }

    /** Registers a new account, or answers ACCOUNT_ALREADY_EXISTS with the account that is registered. */
    public void registerAccountWithUI(Activity activity, SigninOption option, Bundle options, Callback callback) {
        String accountId = store.getAccount();
        if (accountId != null) {
            Bundle result = AccountStore.error(RegistrationError.ACCOUNT_ALREADY_EXISTS, "An account is already registered");
            result.putString(AccountStore.KEY_ACCOUNT_ID, accountId);
            callback.onError(result);
            return;
        }
        accountId = store.addAccount();
        Log.i(TAG, "Registered " + accountId + " via " + option + " at "
                + (options == null ? null : options.getString("key_sign_in_full_endpoint")));
        callback.onSuccess(AccountStore.account(accountId));
    }

    /** Confirms the registered account (the one named in the options, when they name one). */
    public void authenticateAccountWithUI(Activity activity, SigninOption option, Bundle options, Callback callback) {
        String accountId = store.getAccount();
        String asked = options == null ? null : options.getString(AccountStore.KEY_ACCOUNT_ID);
        if (accountId == null || (asked != null && !asked.equals(accountId))) {
            callback.onError(AccountStore.error(RegistrationError.ALREADY_DEREGISTERED,
                    "The account is not registered on this device"));
            return;
        }
        Log.i(TAG, "Authenticated " + accountId + " via " + option);
        callback.onSuccess(AccountStore.account(accountId));
    }

    public void deregisterAccount(String accountId, Callback callback) {
        if (accountId == null || !accountId.equals(store.getAccount())) {
            callback.onError(AccountStore.error(RegistrationError.ALREADY_DEREGISTERED,
                    "The account is not registered on this device"));
            return;
        }
        store.removeAccount();
        Log.i(TAG, "Deregistered " + accountId);
        callback.onSuccess(AccountStore.account(accountId));
    }

    /** Error codes put under "com.amazon.dcp.sso.ErrorCode". */
    public enum RegistrationError {
        INTERNAL_ERROR(1),
        ACCOUNT_ALREADY_EXISTS(2),
        ALREADY_DEREGISTERED(3);

        private final int value;

        RegistrationError(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** The error with this code, or null for a code that is none of them. */
        public static RegistrationError fromValue(int value) {
            for (RegistrationError error : values()) {
                if (error.value == value) {
                    return error;
                }
            }
            return null;
        }
    }

    /** Names of the sign-in screen's options; this stand-in shows no screen. */
    public static final class AuthPortalActivityUIOptions {
        private AuthPortalActivityUIOptions() {
        }

        public enum ProgressBarState {
            SPINNER_SMALL
        }

        public enum ScreenPosition {
            BOTTOM_RIGHT
        }
    }
}
