package com.amazon.trans.storeapp.util;

import android.app.Activity;
import android.content.Context;

import com.amazon.trans.storeapp.StoreApp;

/**
 * Ends the StoreApp session: the store's preferences are cleared, the app state becomes
 * LOGGED_OUT and the screen closes, back to the shell that started onboarding.
 */
public class LogoutUtil {

    private static final String TAG = "LogoutUtil";

    public static void initiateStoreAppLogout(Context context, String progressMsg) {
        LogUtils.i(TAG, progressMsg);
        PrefUtils.clearAll();
        StoreApp.getContext().setStoreAppState(StoreApp.StoreAppState.LOGGED_OUT.name());
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
