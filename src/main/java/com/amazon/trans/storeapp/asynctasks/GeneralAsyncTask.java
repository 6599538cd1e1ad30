/*
 * Base for background tasks that take a TaskParam and produce a TaskResult, with the background
 * work left to subclasses. Before the work starts it may show a blocking progress dialog on the
 * given activity. Afterwards, on the main thread, it dismisses that dialog. It then either handles
 * an expired session by closing the activity or passes the result to the listener. The listener
 * must be set before the task finishes, or the result goes nowhere.
 */
package com.amazon.trans.storeapp.asynctasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.util.ActivityUtil;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.SessionUtil;

public abstract class GeneralAsyncTask extends AsyncTask<TaskParam, Integer, TaskResult> {

    private static final String TAG = "GeneralAsyncTask";
    private Activity mActivity = null;
    private int mDlgContentResId = 0;
    protected ProgressDialog mProgressDialog = null;
    private ServiceOperation mTaskInvoker = null;
    // Activity can call this to get callback when it is needed.
    private AsyncTaskListener mListener = null;

    public GeneralAsyncTask() {
    }

    public GeneralAsyncTask(Activity activity, int dlgContentResId, ServiceOperation taskInvoker) {
        mActivity = activity;
        mDlgContentResId = dlgContentResId;
        mTaskInvoker = taskInvoker;
    }

    public void setListener(AsyncTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        LogUtils.v(TAG, "onPreExecute");

        super.onPreExecute();
        // A dialog needs both an activity and a positive string resource id, so the no-argument
        // constructor never shows one.
        if (mActivity != null && mDlgContentResId > 0) {
            // Adding a dialog window to a finishing or destroyed activity would fail, so the
            // dialog is skipped in that case.
            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                // show progress dialog
                mProgressDialog = ProgressDialog.show(mActivity, "", mActivity.getString(mDlgContentResId), true);
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        LogUtils.v(TAG, "onPostExecute");

        super.onPostExecute(result);
        // The dialog is dismissed only while its activity is still alive; otherwise the reference
        // is kept as is.
        if (mProgressDialog != null && mProgressDialog.isShowing() && ActivityUtil.isAlive(mActivity)) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // A null result throws here. An expired session logs the user out and closes the activity,
        // then returns before the listener is called.
        if (result.getStatusCode().equals(StatusCode.SESSION_EXPIRED) && null != mActivity) {
            LogUtils.w(TAG, "Session expired : onPostExecute: " + mTaskInvoker.name() + ". Logging out from StoreApp.");
            SessionUtil.handleSessionExpiration(mActivity, mTaskInvoker.name());
            mActivity.finish();
            return;
        }

        if (mListener != null) {
            mListener.onTaskExecuted(result);
        }
    }
}
