/*
 * Counts the activities that are currently tracked so that one shared scanner is initialized when
 * the first activity starts or resumes, and cleaned up when the last one pauses or is destroyed.
 * initializeResource and cleanupResource share the activities set, and both act only when that set
 * is empty. A null ScanManager makes both of them return without doing anything.
 */
package com.amazon.helix.ui.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amazon.helix.scanner.ir.ScanManager;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class HelixActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed per activity instance, so two live instances of the same activity class have separate entries.
     */
    private Set<String> activities = new HashSet<>();

    /**
     * May be null, in which case every lifecycle callback leaves both the set and the scanner
     * alone.
     */
    private final ScanManager scanManager;

    public HelixActivityLifeCycleCallbacks(ScanManager scanManager) {
        this.scanManager = scanManager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        initializeResource(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        initializeResource(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        cleanupResource(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        cleanupResource(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * The emptiness check runs before the add, so initialize fires only on the change from zero
     * tracked activities to one. Start and resume both call this method, and the second call adds
     * a key that is already in the set, so the set is unchanged.
     */
    private void initializeResource(Activity activity) {
        if (scanManager == null) {
            return;
        }

        if (activities.isEmpty()) {
            Timber.i("Initializing scanner for the first time, by %s", activity);
            scanManager.initialize();
        }
        activities.add(key(activity));
    }

    /**
     * For an activity whose class getName() is X and whose identity hash is 255, this returns
     * "X@ff". The identity hash keeps instances apart even when the class overrides equals or
     * hashCode.
     */
    private static String key(Activity activity) {
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    private void cleanupResource(Activity activity) {
        Timber.i("cleanupResource called %s", activity.getClass().getName());
        if (scanManager == null) {
            return;
        }

        // Removing a key that is not in the set has no effect.
        activities.remove(key(activity));
        // Cleanup runs only once the last tracked activity is removed.
        if (activities.isEmpty()) {
            Timber.i("Releasing scanner after the app is gone to background, by %s", activity);
            scanManager.cleanup();
        }
    }
}
