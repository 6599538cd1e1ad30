/*
 * Builds WorkerParameters by hand and calls doWork directly on the test thread. It then checks the
 * result and the Pinpoint log line that the run writes.
 */
package com.amazon.helix.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The periodic heartbeat: each run sends app_sent_heartbeat to Pinpoint and succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelixHeartbeatWorkerTest {

    @Test
    public void eachRunSendsTheHeartbeatEventAndSucceeds() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs every task on the calling thread, so any work the worker hands to its executors
        // finishes before doWork returns.
        Executor direct = Runnable::run;
        // The parameters give a random id, empty input data, no tags and a run attempt count of 1.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null);

        ListenableWorker.Result result = new HelixHeartbeatWorker(context, parameters).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        // ShadowLog captures android.util.Log output, so the event is matched in any message
        // logged under the Pinpoint tag.
        assertTrue(ShadowLog.getLogsForTag("Pinpoint").stream()
                .anyMatch(log -> log.msg.contains("app_sent_heartbeat")));
    }
}
