package com.amazon.identity.auth.device.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import com.amazon.identity.auth.device.il;
import com.amazon.identity.auth.device.jf;
import com.amazon.identity.auth.device.mn;

/**
 * This Receiver handles changes made to the {@link LocalDataStorage} by the {@link LocalDataStorage}
 * in another process. If the change was made by the same process, then changes will be ignored.
 */
public class LocalDBUpdatedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        mn.incrementCounterAndRecord("LocalDBUpdatedBroadcast_Received");

        // A broadcast without this extra yields 0 and is ignored, just like one sent from this
        // process.
        final Integer pidThatBroadcastValue = intent.getIntExtra("key_process_id", 0);
        if (getCurrentProcessId().equals(pidThatBroadcastValue) || pidThatBroadcastValue == 0) {
            il.dl("LocalDBUpdatedBroadcastReceiver");
            return;
        }

        final LocalDataStorage localDataStorage = getLocalDataStorage(context);
        // The cache is cleared synchronously so that reads after this callback cannot return stale
        // values, even before the background task starts.
        localDataStorage.clearCache();

        runInBackground(new Runnable() {
            @Override
            public void run() {
                localDataStorage.fv();
            }
        });
    }

    /**
     * Tests can override this to run the task inline.
     */
    @VisibleForTesting
    void runInBackground(final Runnable runnable) {
        jf.c(runnable);
    }

    public LocalDataStorage getLocalDataStorage(final Context mContext) {
        return LocalDataStorage.Y(mContext);
    }

    public Integer getCurrentProcessId() {
        return android.os.Process.myPid();
    }
}
