/*
 * Logout flow: when given an Activity it shows a progress dialog, then asks MAPAccountManager to
 * deregister the current account. Both the success and the error callback lead to finishLogout, so
 * local cleanup happens even when deregistration fails.
 */
package com.amazon.trans.storeapp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.trans.storeapp.StoreApp;

/**
 * Ends the StoreApp session: the signed-in account is deregistered, the store's preferences are
 * cleared, the app state becomes LOGGED_OUT and the screen closes, back to the shell that started
 * onboarding.
 */
public class LogoutUtil {

    private static final String TAG = "LogoutUtil";

    public static void initiateStoreAppLogout(final Context context, String progressMsg) {
        // A ProgressDialog needs an activity window, so any other context gets no dialog, and null
        // is passed along instead.
        final ProgressDialog progressDialog = context instanceof Activity
                ? ProgressDialog.show(context, "", progressMsg, true) : null;
        MAPAccountManager accountManager = new MAPAccountManager(context);
        // finishLogout does not assume which thread this callback runs on; for an activity it
        // posts its work to the UI thread.
        accountManager.deregisterAccount(accountManager.getAccount(), new Callback() {
            @Override
            public void onSuccess(Bundle result) {
                finishLogout(context, progressDialog);
            }

            @Override
            public void onError(Bundle result) {
                LogUtils.w(TAG, "Deregistration failed: " + result);
                finishLogout(context, progressDialog);
            }
        });
    }

    private static void finishLogout(final Context context, final ProgressDialog progressDialog) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                PrefUtils.clearAll();
                StoreApp.getContext().setStoreAppState(StoreApp.StoreAppState.LOGGED_OUT.name());
                // The dialog may already be closed by the time this runs, so it is dismissed only
                // while it is still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
        // Dismissing the dialog and finishing the activity must happen on the UI thread, and
        // runOnUiThread runs at once if already there. Without an activity, the steps run on the
        // callback's thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(finish);
        } else {
            finish.run();
        }
    }
}
