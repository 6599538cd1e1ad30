/*
 * Shows only one offline alert at a time, using a static flag as the guard, so calls made while
 * the dialog is up create no second dialog.
 */
package com.amazon.trans.storeapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.amazon.trans.storeapp.R;

public class DialogUtils {

	/**
	 * Set while the dialog is shown and cleared in the OK and cancel handlers. While set, further calls
	 * show nothing.
	 */
	private static boolean isOfflineDialogVisible = false;
	private static final String tel = "tel:";

	public static void showOfflineDialog(Context mContext, int mOfflineText) {
		if (!isOfflineDialogVisible) {
			isOfflineDialogVisible = true;
			// The flag is reset only from the OK button and the cancel listener, so either way of
			// leaving the dialog allows later dialogs.
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.offline_dialog_title)
					.setMessage(mOfflineText)

					.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isOfflineDialogVisible = false;
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							isOfflineDialogVisible = false;
						}
					})
					.show();
		}
	}
}
