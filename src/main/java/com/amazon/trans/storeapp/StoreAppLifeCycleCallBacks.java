/*
 * Logs activity lifecycle events by the activity's simple class name and keeps some app-wide
 * state. Each resume stores the current time in seconds under RESET_TIME and marks the app as in
 * the foreground, and each pause marks it as not in the foreground.
 */
package com.amazon.trans.storeapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;

public class StoreAppLifeCycleCallBacks implements Application.ActivityLifecycleCallbacks {

    private final String TAG = StoreAppLifeCycleCallBacks.class.getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getSimpleName();
        LogUtils.d(TAG, "onActivityCreated with name : " + name);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String name = activity.getClass().getSimpleName();
        LogUtils.d(TAG, "publishing Metric with name " + name);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String name = activity.getClass().getSimpleName();
        // Integer division truncates milliseconds to whole seconds, so 12345 ms becomes 12.
        long currentTS = System.currentTimeMillis() / 1000;
        // Store the current time in seconds as the reset time
        PrefUtils.writeLongPref(PrefUtils.PrefKey.RESET_TIME, currentTS);
        LogUtils.d(TAG, "resume Metric with name " + name);
        StoreApp.setAppIsInForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String name = activity.getClass().getSimpleName();
        LogUtils.d(TAG, "pause Metric with name " + name);
        // When one activity hands over to another, the outgoing activity is paused before the
        // incoming one resumes, so the flag ends up true while any activity is showing.
        StoreApp.setAppIsInForeground(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String name = activity.getClass().getSimpleName();
        LogUtils.d(TAG, "stop Metric with name " + name);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
