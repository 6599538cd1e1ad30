/*
 * Builds a LogManagerWrapper around the process-wide LogManager with its own EventBus. It then
 * checks that run() starts the manager and subscribes the wrapper, and that the sticky network
 * events switch uploading. The last constructor argument disables uploading, and then run() leaves
 * the wrapper off the bus.
 */
package com.amazon.helix.config.diagnostics.logs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.amazon.client.metrics.thirdparty.AndroidMetricsFactoryImpl;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.switchyard.logging.LogDeviceInfo;
import com.amazon.switchyard.logging.LogManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's driver of the log manager: it starts the manager and turns uploading on and off with the
 * network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogManagerWrapperTest {

    /**
     * The LogManager is a singleton, so the upload state checked in each test belongs to the whole
     * process, not to this wrapper.
     */
    private static LogManagerWrapper wrapper(EventBus eventBus, boolean isLogUploadDisabled) {
        Context context = RuntimeEnvironment.getApplication();
        return new LogManagerWrapper(context, LogManager.getInstance(),
                new LogDeviceInfo("build-7", "device-1", "000000000000", "us-east-1:pool", "arn:aws:iam::0:role/unauth"),
                eventBus, new MetricUtils(AndroidMetricsFactoryImpl.getInstance(context), "device-1"),
                "device-1", "10", "240", "4", isLogUploadDisabled);
    }

    @Test
    public void itStartsTheLogManagerAndFollowsTheNetwork() {
        // A private bus instead of the default one, so registration checks see only this wrapper.
        EventBus eventBus = new EventBus();
        LogManagerWrapper wrapper = wrapper(eventBus, false);

        wrapper.run();

        assertTrue(eventBus.isRegistered(wrapper));
        assertTrue(LogManager.getInstance().isUploadEnabled());

        // postSticky delivers synchronously to the registered wrapper, so uploading is already off
        // when the next line checks it.
        eventBus.postSticky(new NetworkAvailabilityEvent(false, new Date()));
        assertFalse(LogManager.getInstance().isUploadEnabled());

        eventBus.postSticky(new NetworkAvailabilityEvent(true, new Date()));
        // After a stop, attemptToReenableUpload turns uploading back on because the latest sticky
        // network state is online.
        wrapper.stopLogManager();
        wrapper.attemptToReenableUpload();
        assertTrue(LogManager.getInstance().isUploadEnabled());
    }

    @Test
    public void whenLogUploadIsDisabledNothingIsRegisteredOrStarted() {
        EventBus eventBus = new EventBus();
        LogManagerWrapper wrapper = wrapper(eventBus, true);

        wrapper.run();
        // Posting after run() reaches no subscriber, because a disabled wrapper never registered.
        eventBus.postSticky(new NetworkAvailabilityEvent(true, new Date()));

        assertFalse(eventBus.isRegistered(wrapper));
    }
}
