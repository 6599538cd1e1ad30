package com.amazon.trans.storeapp.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.amazon.trans.storeapp.util.LogUtils;

/**
 * The class defines blue print for Data Saver mechanism which guides on
 * how the app can be restricted to make background data usage
 * where we can limit the use of mobile data in the background  on our device,
 * leaving the full amount of data when the app is being used
 */
public class DataSaverChangedBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = DataSaverChangedBroadcastReceiver.class.getSimpleName();

    /**
     * Receives and processes the broadcasted messages sent to android from event like
     * BACKGROUND PROCESS RESTRICTED_STATUS, DISABLED, ENABLED
     *
     * @param context An object to your context. When your broadcast receiver is registered
     *                in the manifest, the system passes a Context object when it calls your receiver
     * @param intent  The Intent being received which contains ACTION_RESTRICT_BACKGROUND_CHANGED
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceive(Context context, Intent intent) {
            // getRestrictBackgroundStatus exists from API 24, hence the TargetApi annotation; the
            // status is only logged and the intent itself is never read.
            int status = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getRestrictBackgroundStatus();
            switch (status) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                    //status 3
                    LogUtils.w(TAG, "Background data usage is blocked for this app");
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                    //status 2
                    LogUtils.i(TAG, "The app is whitelisted for restrict background status");
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    //status 1
                    LogUtils.i(TAG, "Data Saver is disabled");
                    break;
                // Any other status value is ignored without logging.
                default:
                    break;
            }
    }
}
