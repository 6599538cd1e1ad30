/*
 * Builds Mobile Analytics events about the logging SDK and hands them to the analytics event
 * client. Every event is created with a shared set of attributes: app package, user and device
 * ids, the current log configuration, and whether the service is running. Most record methods
 * submit immediately. The CloudWatch call event is only recorded and waits for a later
 * submitEvents or submitting call. Two per-thread caches connect call pairs on the same thread:
 * startTimer with stopTimerAndReportCloudWatchEvent, and storeUploadInitiatedReason with
 * recordSdkInitiatedUploadEvent. The constructor registers the instance with LogConfig as its
 * time-to-live metric emitter.
 */
package com.amazon.switchyard.logging;

import android.content.Context;

import javax.inject.Inject;
import com.amazon.switchyard.logging.metrics.EventAttributes;
import com.amazon.switchyard.logging.metrics.EventMetrics;
import com.amazon.switchyard.logging.metrics.EventNames;
import com.amazon.switchyard.logging.util.TimeHelper;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to handle events to report metrics and time related data.
 * There are two kinds of events,
 * 1. app -> the actions taken upon the logging module by the app. When app manually toggled upload, service etc
 * 2. sdk -> Actions initiated by sdk internal mechanism, such as when sdk tried to upload log to cloud watch
 */
class RemoteLoggingSdkEventPublisher implements TimeToLiveMetricEmitter {
    private final MobileAnalyticsManager mobileAnalyticsManager;
    private final Context context;
    private final LogConfig logConfig;
    private final LogDeviceInfo logDeviceInfo;
    private final TimeHelper timeHelper;
    private final LogServiceController logServiceController;

    /**
     * Maps thread id to (event name to start time in ms). A thread's outer entry is removed once
     * it has no pending timers.
     */
    private final Map<Long, Map<String, Long>> eventStartTimeCache = new HashMap<Long, Map<String, Long>>();
    /**
     * Maps thread id to the upload reason that the next recordSdkInitiatedUploadEvent on that
     * thread will use. Each stored reason is consumed once.
     */
    private final Map<Long, String> initiatedUploadReasonCache = new HashMap<Long, String>();

    /**
     * Arms the time-to-live completion event. It is set by
     * resetShouldRecordSdkCompletedTimeToLiveEvent and cleared when the event fires.
     */
    private boolean shouldSdkCompletedTimeToLiveEvent = false;

    @Inject
    public RemoteLoggingSdkEventPublisher(MobileAnalyticsManager mobileAnalyticsManager, Context context,
                                          LogConfig logConfig, LogDeviceInfo logDeviceInfo, TimeHelper timeHelper, LogServiceController logServiceController) {
        this.mobileAnalyticsManager = mobileAnalyticsManager;
        this.context = context;
        this.logConfig = logConfig;
        // From this point LogConfig can call back into this publisher through the
        // TimeToLiveMetricEmitter methods.
        this.logConfig.setTimeToLiveMetricsEmitter(this);
        this.logDeviceInfo = logDeviceInfo;
        this.timeHelper = timeHelper;
        this.logServiceController = logServiceController;
    }

    /**
     * Record a crash event, along with detailed exception info, and submit it right away.
     */
    public void recordSdkHasCrashedEvent(String exceptionClass, String message, String uuid) {
        AnalyticsEvent event = createEventWithDefaults(EventNames.SDK_HAS_CRASHED.name());
        // Events with nothing measured get SUCCESS 1.0 and DURATION 0.0, so they aggregate
        // alongside timed events.
        addDefaultMetricWithDefaultValues(event);
        event.withAttribute(EventAttributes.CRASH_EXCEPTION_CLASS.name(), exceptionClass)
                .withAttribute(EventAttributes.CRASH_EXCEPTION_MESSAGE.name(), message)
                .withAttribute(EventAttributes.CRASH_UUID.name(), uuid);

        recordAndSubmitEvent(event);
    }

    public void recordAppToggledServiceStateEvent() {
        AnalyticsEvent event = createEventWithDefaults(EventNames.APP_TOGGLED_SERVICE.name());
        addDefaultMetricWithDefaultValues(event);

        recordAndSubmitEvent(event);
    }

    public void recordAppToggledUploadStateEvent() {
        AnalyticsEvent event = createEventWithDefaults(EventNames.APP_TOGGLED_UPLOAD.name());
        addDefaultMetricWithDefaultValues(event);

        recordAndSubmitEvent(event);
    }

    public void recordAppChangedConfigEvent() {
        AnalyticsEvent event = createEventWithDefaults(EventNames.APP_CHANGED_CONFIG.name());
        addDefaultMetricWithDefaultValues(event);

        recordAndSubmitEvent(event);
    }

    /**
     * Records the completion event at most once after each reset.
     */
    @Override
    public void recordSdkCompletedTimeToLiveEvent() {
        // Check-then-clear means only the first call after a reset emits the event. Later calls do
        // nothing until the next reset.
        if (this.shouldSdkCompletedTimeToLiveEvent) {
            this.shouldSdkCompletedTimeToLiveEvent = false;
            AnalyticsEvent event = createEventWithDefaults(EventNames.SDK_COMPLETED_TIMETOLIVE.name());
            addDefaultMetricWithDefaultValues(event);
            recordAndSubmitEvent(event);
        }
    }

    @Override
    public void resetShouldRecordSdkCompletedTimeToLiveEvent() {
        this.shouldSdkCompletedTimeToLiveEvent = true;
    }

    public void startTimer(String eventName) {
        long currentTime = timeHelper.currentTimeMillis();
        long currentThreadId = Thread.currentThread().getId();
        // Keying by thread lets the same event name be timed on different threads without
        // collision. A second start for the same name on the same thread overwrites the earlier
        // start time.
        if (!eventStartTimeCache.containsKey(currentThreadId)) {
            eventStartTimeCache.put(currentThreadId, new HashMap<String, Long>());
        }
        eventStartTimeCache.get(currentThreadId).put(eventName, currentTime);
    }

    public void stopTimerAndReportCloudWatchEvent(String serviceMethodCalled, int statusCode, boolean requestSucceeded,
                                           double requestContentLength) {
        AnalyticsEvent event = stopTimerAndCreateEvent(EventNames.SDK_CALLED_CLOUDWATCH.name());
        // A null event means no matching startTimer ran on this thread, so nothing is reported.
        if (event == null) {
            return;
        }
        event.withAttribute(EventAttributes.CLOUDWATCH_REQUEST_TYPE.name(), serviceMethodCalled)
                .withAttribute(EventAttributes.HTTP_STATUS_CODE.name(), Integer.toString(statusCode));

        /* success is reported as 1.0 or 0.0 so it can be aggregated */
        double sucessAsDouble = requestSucceeded ? 1.0 : 0.0;
        event.withMetric(EventMetrics.PAYLOAD_SIZE.name(), requestContentLength)
                .withMetric(EventMetrics.SUCCESS.name(), sucessAsDouble);
        // Recorded only, not submitted: delivery waits for submitEvents or for the next event
        // recorded through recordAndSubmitEvent.
        recordEvent(event);
    }

    public void storeUploadInitiatedReason(String reason) {
        long currentThreadId = Thread.currentThread().getId();
        initiatedUploadReasonCache.put(currentThreadId, reason);
    }

    public void recordSdkInitiatedUploadEvent(double numberOfItemAddedToQueue) {
        long currentThreadId = Thread.currentThread().getId();
        String uploadReason = "Unknown";
        // Defaults to "Unknown" when no reason was stored on this thread. remove consumes the
        // reason, so storing "PeriodicTimer" tags one upload event and the following call reports
        // "Unknown" again.
        if (initiatedUploadReasonCache.containsKey(currentThreadId)) {
            uploadReason = initiatedUploadReasonCache.remove(currentThreadId);
        }

        AnalyticsEvent event = createEventWithDefaults(EventNames.SDK_INITIATED_LOGUPLOAD.name());
        // Unlike the app events, no default SUCCESS or DURATION metric is added here.
        event.withAttribute(EventAttributes.LOG_UPLOAD_REASON.name(), uploadReason)
                .withMetric(EventMetrics.ITEM_COUNT.name(), numberOfItemAddedToQueue);
        recordAndSubmitEvent(event);
    }

    private AnalyticsEvent stopTimerAndCreateEvent(String eventName) {
        long endTime = timeHelper.currentTimeMillis();
        long currentThreadId = Thread.currentThread().getId();
        Long startTime = null;
        if (eventStartTimeCache.containsKey(currentThreadId)) {
            // Removing the start time makes each startTimer report at most once.
            startTime = eventStartTimeCache.get(currentThreadId).remove(eventName);
        }
        if (startTime == null) {
            return null;
        }
        // Dropping the emptied inner map keeps the outer map from holding entries for threads that
        // have no pending timers.
        if (eventStartTimeCache.get(currentThreadId).size() == 0) {
            eventStartTimeCache.remove(currentThreadId);
        }
        // For a start at 1000 ms and an end at 1350 ms, DURATION is 350.0.
        long duration = endTime - startTime;

        AnalyticsEvent event = createEventWithDefaults(eventName);

        event.withMetric(EventMetrics.DURATION.name(), (double) duration);
        return event;
    }

    private AnalyticsEvent createEventWithDefaults(String eventName) {
        // Attribute values are read when the event is created, so they reflect the configuration
        // and service state at that moment. Numbers and booleans are stored as strings.
        AnalyticsEvent event = mobileAnalyticsManager.getEventClient().createEvent(eventName)
                .withAttribute(EventAttributes.APPLICATION_ID.name(), context.getApplicationInfo().packageName)
                .withAttribute(EventAttributes.USER_ID.name(), logConfig.getUserId())
                .withAttribute(EventAttributes.DEVICE_ID.name(), logDeviceInfo.getDeviceId())
                .withAttribute(EventAttributes.CONFIG_FILE_SIZE.name(), Integer.toString(logConfig.getRotatedLogFileSize()))
                .withAttribute(EventAttributes.CONFIG_FILE_QUANTITY.name(), Integer.toString(logConfig.getMaxRotatedLogCount()))
                .withAttribute(EventAttributes.CONFIG_LOG_UPLOADING.name(), Boolean.toString(logConfig.isUploadOn()))
                .withAttribute(EventAttributes.CONFIG_SERVICE_STATUS.name(), Boolean.toString(logServiceController.isServiceRunning()))
                .withAttribute(EventAttributes.CONFIG_SYNC_INTERVAL.name(), Integer.toString(logConfig.getSyncIntervalMinutes()))
                .withAttribute(EventAttributes.CONFIG_SYNC_STATUS.name(), Boolean.toString(logConfig.getIsSyncRunning()))
                .withAttribute(EventAttributes.CONFIG_TIME_TO_LIVE.name(), Integer.toString(logConfig.getTimeToLiveInMinutes()));

        return event;
    }

    private void addDefaultMetricWithDefaultValues(AnalyticsEvent event) {
        event.withMetric(EventMetrics.SUCCESS.name(), 1.0).withMetric(EventMetrics.DURATION.name(), 0.0);
    }

    private void recordAndSubmitEvent(AnalyticsEvent event) {
        mobileAnalyticsManager.getEventClient().recordEvent(event);
        // Submitting right after recording also sends any events recorded earlier without
        // submission, such as CloudWatch call events.
        mobileAnalyticsManager.getEventClient().submitEvents();
    }

    private void recordEvent(AnalyticsEvent event) {
        mobileAnalyticsManager.getEventClient().recordEvent(event);
    }

    public void submitEvents() {
        mobileAnalyticsManager.getEventClient().submitEvents();
    }

    public void recordLogUploadFailureEvent(int responseCode, String responseMessage, String exceptionMessage) {
        AnalyticsEvent event = createEventWithDefaults(EventNames.SDK_FAILED_UPLOAD.name());
        // Concatenating with an empty string yields the decimal form of the code, the same text
        // Integer.toString would give.
        String responseCodeString = "" + responseCode;
        event.withAttribute(EventAttributes.HTTP_STATUS_CODE.name(), responseCodeString)
                .withAttribute(EventAttributes.HTTP_ERROR_MESSAGE.name(), responseMessage)
                .withAttribute(EventAttributes.UPLOAD_FAILURE_REASON.name(), exceptionMessage)
                .withMetric(EventMetrics.ITEM_COUNT.name(), 1.0);

        recordAndSubmitEvent(event);
    }

    public void recordLogFileDeletionEvent(String deletionReason, double fileSize, String fileName) {
        AnalyticsEvent event = createEventWithDefaults(EventNames.SDK_DELETED_LOGFILE.name());
        event.withAttribute(EventAttributes.FILE_DELETION_REASON.name(), deletionReason)
                .withAttribute(EventAttributes.FILE_NAME.name(), fileName)
                .withMetric(EventMetrics.ITEM_COUNT.name(), 1.0)
                .withMetric(EventMetrics.FILE_SIZE.name(), fileSize);
        recordAndSubmitEvent(event);
    }

    public void recordLogFileArchivedEvent(String fileName, double fileSize) {
        AnalyticsEvent event = createEventWithDefaults(EventNames.SDK_ARCHIVED_LOGFILE.name());
        event.withAttribute(EventAttributes.FILE_NAME.name(), fileName)
                .withMetric(EventMetrics.ITEM_COUNT.name(), 1.0)
                .withMetric(EventMetrics.FILE_SIZE.name(), fileSize);
        recordAndSubmitEvent(event);
    }
}
