/** Stand-in for the AWS SDK's ThreadUtils: runs a task on the main thread (at once when already there). */
package com.amazonaws.mobile.auth.core.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
