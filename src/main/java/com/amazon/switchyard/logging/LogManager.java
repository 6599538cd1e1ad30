package com.amazon.switchyard.logging;

import android.content.Context;
import android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * The primary class in the logging library.
 * <p>
 * Developers integrating with this library will need to use only methods of this class to take
 * advantage of all of the library's logging functionality.
 * <p>
 * Proper usage of the library requires a call to the
 * {@link #initialize(Context, LogDeviceInfo, LogCallbacks)} or
 * {@link #initialize(Context, LogDeviceInfo)} methods in your app initialization class.
 * <p>
 * Once the library is initialized (and not before), it is also safe to call
 * {@link #updateLogConfig(Map)} to configure the library, in case the logging
 * configuration has changed. This may happen, for example, when a remote push notification is
 * received.
 * <p>
 * Finally, it is safe to call the {@link #startService()} and {@link #stopService()} methods to
 * toggle the collection and processing of logs.
 * <p>
 * The {@link #getInstance()} method should be used to access the single instance of this class in
 * the app.
 * <p>
 * {@link #uploadLogsToClearDisk()} may be called to upload the currently stored logs.
 */
@NotThreadSafe
public class LogManager implements Thread.UncaughtExceptionHandler, LogServiceController {

    private static final String TAG = LogManager.class.getCanonicalName();

    @Inject
    LogDeviceInfo logDeviceInfo;
    private LogProcessingThread logProcessingThread;
    @Inject
    Provider<LogProcessingThread> logProcessingThreadProvider;
    @Inject
    LogFileManager logFileManager;
    @Inject
    LogConfig logConfig;
    @Inject
    LogCallbacks logCallbacks;
    @Inject
    LogUploadStarter logUploadStarter;
    @Inject
    ScheduledLogUploader scheduledLogUploader;
    @Inject
    SharedPreferencesWrapper sharedPreferencesWrapper;
    @Inject
    LogConfigParser logConfigParser;
    @Inject
    RemoteLoggingSdkEventPublisher remoteLoggingSdkEventPublisher;

    /** Default callbacks that supply no custom header. */
    static final LogCallbacks DEFAULT_CALLBACKS = new LogCallbacks() {
        @Override
        public String getCustomHeader() {
            return null;
        }
    };
    private final Object logProcessorLock = new Object();
    private final Object initializeLock = new Object();
    private boolean initialized = false;
    /**
     * Captured when the field initializer runs, before the constructor installs this object. It
     * therefore holds the handler that was in place earlier, or null, and uncaughtException can
     * chain to it without calling itself.
     */
    private final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Retrieve the single instance of the LogManager.
     *
     * @return The instance of {@link LogManager} for performing operations.
     */
    public static final LogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Constructs the LogManager.
     */
    LogManager() {
        // Crashes are intercepted from the first getInstance call, even before initialize. Until
        // startService runs, isServiceRunning is false and the logging and stop branch is skipped.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Initialize the LogManager.
     */
    public void initialize(@Nonnull Context context,
                           LogDeviceInfo deviceInfo) {
        initialize(context, deviceInfo, DEFAULT_CALLBACKS);
    }

    /**
     * Initialize the LogManager.
     */
    @SuppressFBWarnings(justification = "This is a singleton, so it's totally cool.",
                        value = "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public void initialize(@Nonnull Context context,
                           LogDeviceInfo deviceInfo,
                           LogCallbacks logCallbacks) {
        // Concurrent initialize calls run one at a time. Once initialized is true, later calls
        // return here, and any different context, device info or callbacks they pass are ignored.
        synchronized (initializeLock) {
            if (initialized) {
                return;
            }
            SdkHostComponent sdkHostComponent = getInjector(deviceInfo, logCallbacks, context);
            // Injection must come first, because setUserId and updateSchedule read logDeviceInfo,
            // logConfig and scheduledLogUploader, which are assigned here.
            sdkHostComponent.inject(this);
            setUserId(deviceInfo.getUserId());
            scheduledLogUploader.updateSchedule();
            // Set last, so an exception from injection or scheduling leaves the flag false and a
            // later call tries again. startService refuses to run until this is true.
            initialized = true;
        }
    }

    /** Retrieve the applicable injector to use for dependency injection. */
    SdkHostComponent getInjector(LogDeviceInfo deviceInfo,
                                 LogCallbacks logCallbacks,
                                 Context context) {
        return DaggerSdkHostComponent.builder()
                .sdkHostModule(new SdkHostModule(deviceInfo, logCallbacks, context))
                .build();
    }

    /**
     * Starts the {@link LogProcessingThread} to process incoming log messages.
     */
    @Override
    public void startService() {
        // The checks and the field swap all happen under logProcessorLock, so overlapping start
        // and stop calls cannot leave two processing threads running.
        synchronized (logProcessorLock) {
            if (!initialized) {
                throw new IllegalStateException("LogManager is not initialized");
            }
            if (isServiceRunning()) {
                return;
            }
            // get() is called on every start because a Java Thread can be started only once. A
            // stopped thread cannot be restarted.
            final LogProcessingThread logProcessingThread = logProcessingThreadProvider.get();
            logProcessingThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread failedThread, Throwable exception) {
                    synchronized (logProcessorLock) {
                        Log.wtf(
                                TAG,
                                "LogProcessingThread died. Logs will no longer be collected.",
                                exception);
                        // The identity check stops a thread that was already replaced by a later
                        // start from clearing its successor. Clearing the field makes
                        // isServiceRunning false, so startService can run again.
                        if (LogManager.this.logProcessingThread == logProcessingThread) {
                            LogManager.this.logProcessingThread = null;
                        }
                    }
                }
            });
            // Assigned before start(), so the death handler's comparison sees this thread even if
            // it dies at once.
            this.logProcessingThread = logProcessingThread;
            this.logProcessingThread.start();
            scheduledLogUploader.updateSchedule();
            remoteLoggingSdkEventPublisher.recordAppToggledServiceStateEvent();
        }
        Log.d(TAG, "Started logging service.");
    }

    /**
     * Halts the processing of the {@link LogProcessingThread} job that is handling log messages.
     */
    @Override
    public void stopService() {
        synchronized (logProcessorLock) {
            if (!isServiceRunning()) {
                return;
            }
            // The upload schedule is cancelled here; startService restores it by calling
            // updateSchedule.
            scheduledLogUploader.unSchedule();
            logProcessingThread.stopProcessing();
            // Cleared after stopProcessing so isServiceRunning reports false and the next
            // startService takes a new thread.
            logProcessingThread = null;
            remoteLoggingSdkEventPublisher.recordAppToggledServiceStateEvent();
            Log.d(TAG, "Stopping logging service.");
        }
    }

    /**
     * Uploads current queued log to clear out the disk.
     */
    public void uploadLogsToClearDisk() {
        remoteLoggingSdkEventPublisher.storeUploadInitiatedReason("AppRequested");
        logUploadStarter.maybeUploadLogsToClearDisk();
    }


    /**
     * Turns log uploading off.
     */
    public void turnOffUpload() {
        logConfig.setFileUploadingOn(false);
        remoteLoggingSdkEventPublisher.recordAppToggledUploadStateEvent();
        Log.d(TAG, "Log uploading turned off.");
    }

    /**
     * Turns log uploading on.
     */
    public void turnOnUpload() {
        logConfig.setFileUploadingOn(true);
        remoteLoggingSdkEventPublisher.recordAppToggledUploadStateEvent();
        Log.d(TAG, "Log uploading turned on.");
    }

    /**
     * Returns true if log uploading is enabled and false otherwise.
     */
    public boolean isUploadEnabled() {
        // Copied into a local and null-checked, so this returns false before initialize instead of
        // throwing.
        final LogConfig logConfig = this.logConfig;
        return logConfig != null && logConfig.isUploadOn();
    }

    /**
     * Set the userId for uploaded logs.
     */
    public void setUserId(String userIdentifier) {
        // A null logDeviceInfo means injection has not happened yet, so logConfig is unset too.
        // Calls made before initialize, or with a null or empty id, change nothing.
        if (userIdentifier == null || userIdentifier.isEmpty() || logDeviceInfo == null) {
            // do nothing
            return;
        }

        // Read before updateForUserId so the comparison below sees the previous id.
        final String oldUserId = logConfig.getUserId();
        logConfig.updateForUserId(userIdentifier);

        // Only update the userId and only roll to new file if needed
        // if no oldUserId was stored already, that must be the first set, so don't roll yet
        if (oldUserId != null && !oldUserId.equals(userIdentifier)) {
            // Local copy: stopService or the thread's death handler may null the field between the
            // check and the call.
            final LogProcessingThread logProcessingThread = this.logProcessingThread;
            if (logProcessingThread != null) {
                logProcessingThread.rollFileIfCollecting();
            }
        }
    }

    /**
     * Returns true if {@link LogProcessingThread} of this {@link LogManager} is
     * processing log messages and false otherwise.
     */
    @Override
    public boolean isServiceRunning() {
        // Non-null only from startService until the matching stopService or the processing
        // thread's death.
        return logProcessingThread != null;
    }

    /** Update our LogConfig from a push notification bundle. */
    public void updateLogConfig(Map<String, String> pushData) {
        Log.i(TAG, "PUSH notification received. Preparing to parse.");
        logConfigParser.parseAndUpdateConfig(pushData);
        remoteLoggingSdkEventPublisher.recordAppChangedConfigEvent();
    }

    /**
     * Processes the unhandled exception and logs the stack trace. Uploads the log that recorded the
     * exception. It stops the logging service. It forwards the exception to the next exception
     * handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable unhandledException) {
        try {
            if (isServiceRunning()) {

                // If the thread, its name, the exception or its message is null, only the generic
                // line is written. An exception with a null message gets no stack trace here.
                if (thread != null && thread.getName() != null && unhandledException != null &&
                        unhandledException.getMessage() != null) {
                    Log.e("Uncaught Exception", "Thread: " + thread.getName() + " Exception: "
                            + unhandledException.getMessage());
                    StackTraceElement[] stackTraceElements = unhandledException.getStackTrace();
                    for (StackTraceElement element : stackTraceElements) {
                        Log.e("", element.toString() + "\n");
                    }
                } else {
                    Log.e("Uncaught Exception", "Thread and message were unavailable.");
                }
                // The trace is written first, then the upload is requested, then the service is
                // stopped.
                uploadLogsToClearDisk();
                stopService();
            }
            // Runs whether or not the service was running.
            maybeSubmitCrashMetrics(unhandledException);
        } catch (final Exception exception) {
            // We're in big trouble. We don't want to throw
            // anything since we're at the top of the stack.
        } finally {
            // In finally, so the previously installed handler receives the crash even if the steps
            // above threw. When there was none, the exception ends here.
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(thread, unhandledException);
            }
        }
    }

    /** Inspects the exception stack trace and sends metrics if it looks like an SDK-invoked
     * exception.
     */
    private void maybeSubmitCrashMetrics(Throwable unhandledException) {
        if (unhandledException != null) {

            for (StackTraceElement element : unhandledException.getStackTrace()) {
                // Matches the package name anywhere in a frame's text. The first match records one
                // event and break stops further events for the same crash.
                if (element.toString().contains("com.amazon.switchyard.logging")) {
                    String exceptionType = unhandledException.getClass().getName();
                    String restatedExceptionMessage = unhandledException.getMessage();
                    // A new random id per crash, so two crash events never share an identifier.
                    String jobIdentifier = UUID.randomUUID().toString();
                    remoteLoggingSdkEventPublisher.recordSdkHasCrashedEvent(
                            exceptionType,
                            restatedExceptionMessage,
                            jobIdentifier);
                    break;
                }
            }

        }
    }

    /** Singleton holder with lazy bootstrapping. */
    private static class SingletonHolder {
        /**
         * The JVM runs this initializer exactly once, on the first getInstance call. That is also
         * when the constructor installs the default handler.
         */
        private static final LogManager INSTANCE = new LogManager();
    }
}
