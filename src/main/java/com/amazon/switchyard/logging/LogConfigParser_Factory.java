/*
 * Builds a LogConfigParser from four providers: the LogConfig, the SDK event publisher, a
 * LogUploadStarter and a LogServiceController. None of them is resolved until get(), so the
 * factory can exist before any of these objects do.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogConfigParser} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogConfigParser_Factory implements Factory<LogConfigParser> {
    private final Provider<LogConfig> logConfigProvider;
    private final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;
    private final Provider<LogUploadStarter> logUploadStarterProvider;
    /**
     * SdkHostModule.provideLogServiceController answers with LogManager.getInstance(). Resolving
     * it inside get() rather than here keeps the making of this factory free of that lookup.
     */
    private final Provider<LogServiceController> logServiceControllerProvider;

    public LogConfigParser_Factory(
            final Provider<LogConfig> logConfigProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider,
            final Provider<LogUploadStarter> logUploadStarterProvider,
            final Provider<LogServiceController> logServiceControllerProvider) {
        this.logConfigProvider = logConfigProvider;
        this.remoteLoggingSdkEventPublisherProvider = remoteLoggingSdkEventPublisherProvider;
        this.logUploadStarterProvider = logUploadStarterProvider;
        this.logServiceControllerProvider = logServiceControllerProvider;
    }

    @Override
    public LogConfigParser get() {
        // Each get() asks for a LogUploadStarter again, and that starter needs a LogcatCollector,
        // a LogFileManager and a LogConfig. One parser can therefore cost a chain of constructions
        // when those bindings are not shared.
        return new LogConfigParser(
                logConfigProvider.get(),
                remoteLoggingSdkEventPublisherProvider.get(),
                logUploadStarterProvider.get(),
                logServiceControllerProvider.get());
    }

    /**
     * Does the same as the constructor, but is typed as the Factory interface, so callers depend
     * only on get().
     */
    public static Factory<LogConfigParser> create(
            final Provider<LogConfig> logConfigProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider,
            final Provider<LogUploadStarter> logUploadStarterProvider,
            final Provider<LogServiceController> logServiceControllerProvider) {
        return new LogConfigParser_Factory(logConfigProvider, remoteLoggingSdkEventPublisherProvider, logUploadStarterProvider, logServiceControllerProvider);
    }
}
