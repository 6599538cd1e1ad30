/*
 * Builds a LogFileManager from the LogConfig, the host's LogCallbacks, a LogUploader, the SDK
 * event publisher and a LogHeader. The providers are held unresolved, and each get() asks all five
 * in argument order. A provider that throws leaves no manager built.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogFileManager} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogFileManager_Factory implements Factory<LogFileManager> {
    private final Provider<LogConfig> logConfigProvider;
    /**
     * The LogCallbacks is the object the host passed to SdkHostModule, and its provider factory
     * rejects null. A host without callbacks must still pass an object, whose getCustomHeader may
     * return null.
     */
    private final Provider<LogCallbacks> logCallbacksProvider;
    /**
     * LogUploader_Factory asks its own provider for a LogHeader. The uploader's header and the
     * header passed here are one object only if the LogHeader binding is shared.
     */
    private final Provider<LogUploader> uploaderProvider;
    private final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;
    private final Provider<LogHeader> logHeaderProvider;

    public LogFileManager_Factory(
            final Provider<LogConfig> logConfigProvider,
            final Provider<LogCallbacks> logCallbacksProvider,
            final Provider<LogUploader> uploaderProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider,
            final Provider<LogHeader> logHeaderProvider) {
        this.logConfigProvider = logConfigProvider;
        this.logCallbacksProvider = logCallbacksProvider;
        this.uploaderProvider = uploaderProvider;
        this.remoteLoggingSdkEventPublisherProvider = remoteLoggingSdkEventPublisherProvider;
        this.logHeaderProvider = logHeaderProvider;
    }

    @Override
    public LogFileManager get() {
        return new LogFileManager(
                logConfigProvider.get(),
                logCallbacksProvider.get(),
                uploaderProvider.get(),
                remoteLoggingSdkEventPublisherProvider.get(),
                logHeaderProvider.get());
    }

    public static Factory<LogFileManager> create(
            final Provider<LogConfig> logConfigProvider,
            final Provider<LogCallbacks> logCallbacksProvider,
            final Provider<LogUploader> uploaderProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider,
            final Provider<LogHeader> logHeaderProvider) {
        return new LogFileManager_Factory(logConfigProvider, logCallbacksProvider, uploaderProvider, remoteLoggingSdkEventPublisherProvider, logHeaderProvider);
    }
}
