/*
 * Receives a broadcast and, on a background thread, refreshes session accounts through
 * SessionAccountUpdater, but only when the SSO platform service reports itself supported.
 * onReceive returns right after queuing the work, so the update may run after the receiver has
 * finished.
 */
package com.amazon.identity.auth.accounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.identity.auth.device.framework.FrameworkContext;
import com.amazon.identity.auth.device.framework.SsoPlatform;
import com.amazon.identity.auth.device.utils.ThreadUtils;

/**
 * BroadcastReceiver that updates the accounts on a background thread
 * when the SSO platform is supported.
 */
@Deprecated
public class SessionUserChangedToAccountForPackageChangedAdpater extends BroadcastReceiver {
    private static final String TAG = SessionUserChangedToAccountForPackageChangedAdpater.class
            .getName();

    public SessionUserChangedToAccountForPackageChangedAdpater() {
        super();
    }

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        com.amazon.identity.auth.device.utils.Log2.logTag(TAG);
        // update the accounts on a background thread
        ThreadUtils.submitToBackgroundThread(new Runnable() {

            @Override
            public void run() {
                com.amazon.identity.auth.device.utils.Log2.logTag(TAG);
                // The runnable captures the receiver's context and builds the framework context
                // from it on the worker thread.
                final FrameworkContext frameworkContext = FrameworkContext.getInstance(context);
                // The platform is looked up by the "sso_platform" service name and cast;
                // isSsoPlatformSupported then calls isSupported on it directly.
                final SsoPlatform sp = (SsoPlatform) frameworkContext.getSystemService("sso_platform");
                // When the platform is unsupported, the task only logs its tag and exits without
                // touching accounts.
                if (!isSsoPlatformSupported(sp)) {
                    com.amazon.identity.auth.device.utils.Log2.logTag(TAG);
                    return;
                }
                SessionAccountUpdater.updateAccounts(frameworkContext);
            }
        });

    }

    public static boolean isSsoPlatformSupported(SsoPlatform platform) {
        return platform.isSupported();
    }

}
