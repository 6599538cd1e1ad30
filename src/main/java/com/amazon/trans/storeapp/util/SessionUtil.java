/*
 * Handles an expired session: it shows a grey failure toast, then starts the store-app logout with
 * a progress-bar message.
 */
package com.amazon.trans.storeapp.util;

import android.content.Context;

import com.amazon.trans.storeapp.R;

public class SessionUtil {
	public static void handleSessionExpiration(Context context, String cause) {
		ToastUtils.showFailureToast(ResUtils.getString(R.string.toast_authTokenExpired));
		LogoutUtil.initiateStoreAppLogout(context, ResUtils.getString(R.string.logout_progress_bar));
	}
}
