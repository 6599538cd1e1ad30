/*
 * One null-safe liveness check, for deciding whether UI work on an activity may still go ahead.
 */
package com.amazon.trans.storeapp.util;

import android.app.Activity;

public class ActivityUtil {

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
