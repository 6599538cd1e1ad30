/*
 * Builds a ScheduledLogUploader from a LogUploadStarter, the LogConfig, a HandlerFactory, a
 * TimeHelper, a SharedPreferencesWrapper and the SDK event publisher. All six providers are held
 * unresolved, so making the factory does no work. Each get() resolves every one of them in
 * argument order and hands them to one new uploader.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.amazon.switchyard.logging.util.HandlerFactory;
import com.amazon.switchyard.logging.util.TimeHelper;

/**
 * A {@link Factory} for {@link ScheduledLogUploader} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class ScheduledLogUploader_Factory implements Factory<ScheduledLogUploader> {
    /**
     * If this is LogUploadStarter_Factory, resolving it also builds a LogcatCollector and a
     * LogFileManager unless those bindings are shared. One get() here may therefore construct a
     * whole chain of objects.
     */
    private final Provider<LogUploadStarter> logUploadStarterProvider;
    private final Provider<LogConfig> logConfigProvider;
    /**
     * HandlerFactory and TimeHelper arrive as objects rather than static calls, so the uploader's
     * scheduling and clock are whatever these providers return.
     */
    private final Provider<HandlerFactory> handlerFactoryProvider;
    private final Provider<TimeHelper> timeHelperProvider;
    private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;
    private final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;

    public ScheduledLogUploader_Factory(
            final Provider<LogUploadStarter> logUploadStarterProvider,
            final Provider<LogConfig> logConfigProvider,
            final Provider<HandlerFactory> handlerFactoryProvider,
            final Provider<TimeHelper> timeHelperProvider,
            final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
        this.logUploadStarterProvider = logUploadStarterProvider;
        this.logConfigProvider = logConfigProvider;
        this.handlerFactoryProvider = handlerFactoryProvider;
        this.timeHelperProvider = timeHelperProvider;
        this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
        this.remoteLoggingSdkEventPublisherProvider = remoteLoggingSdkEventPublisherProvider;
    }

    @Override
    public ScheduledLogUploader get() {
        // A provider that throws leaves no uploader built, and the objects already resolved for
        // this call are dropped.
        return new ScheduledLogUploader(
                logUploadStarterProvider.get(),
                logConfigProvider.get(),
                handlerFactoryProvider.get(),
                timeHelperProvider.get(),
                sharedPreferencesWrapperProvider.get(),
                remoteLoggingSdkEventPublisherProvider.get());
    }

    /**
     * Does the same as the constructor, but is typed as the Factory interface.
     */
    public static Factory<ScheduledLogUploader> create(
            final Provider<LogUploadStarter> logUploadStarterProvider,
            final Provider<LogConfig> logConfigProvider,
            final Provider<HandlerFactory> handlerFactoryProvider,
            final Provider<TimeHelper> timeHelperProvider,
            final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
        return new ScheduledLogUploader_Factory(logUploadStarterProvider, logConfigProvider, handlerFactoryProvider, timeHelperProvider, sharedPreferencesWrapperProvider, remoteLoggingSdkEventPublisherProvider);
    }
}
