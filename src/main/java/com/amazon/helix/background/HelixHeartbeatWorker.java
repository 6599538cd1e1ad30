package com.amazon.helix.background;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;

import timber.log.Timber;

/**
 * Periodically sends a heartbeat event to indicate the app is online.
 */
public class HelixHeartbeatWorker extends Worker {

    //Unique worker name
    public static final String UNIQUE_NAME = "HELIX_HEARTBEAT_PERIODIC_WORKER";

    /**
     * Context initialized in the constructor
     */
    private Context mContext;

    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public HelixHeartbeatWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters workerParams) {

        super(appContext, workerParams);
        // The application context is kept so each run can reach the analytics client.
        mContext = appContext;
    }

    @Override
    @NonNull
    public Result doWork() {
        // Built outside the try, so an exception from this constructor is not caught below.
        HelixAnalyticsEvent helixAnalyticsEvent = new HelixAnalyticsEvent(Event.APP_SENT_HEARTBEAT);
        try {
            HelixAnalyticsClient.getInstance(mContext)
                    .sendEvent(helixAnalyticsEvent);
            Timber.d("Successfully sent heartbeat event!!");
        } catch (Exception e) {
            // The log text names creation, but this also catches failures from getInstance and
            // sendEvent.
            Timber.e(e, "Error while creating heartbeat event");
            // Reports success even on failure, so WorkManager does not retry this run; the
            // heartbeat is next attempted on a later scheduled run.
            return Worker.Result.success();
        }
        return Worker.Result.success();
    }
}
