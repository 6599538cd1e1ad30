/*
 * Builds a LogUploader from a LogUploaderRetryHelper and a LogHeader, both resolved again on every
 * get().
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogUploader} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogUploader_Factory implements Factory<LogUploader> {
    /**
     * LogUploader_LogUploaderRetryHelper_Factory is the factory for this nested type; it needs the
     * LogConfig and a CloudWatchLogUploader.
     */
    private final Provider<LogUploader.LogUploaderRetryHelper> logUploaderRetryHelperProvider;
    private final Provider<LogHeader> logHeaderProvider;

    public LogUploader_Factory(
            final Provider<LogUploader.LogUploaderRetryHelper> logUploaderRetryHelperProvider,
            final Provider<LogHeader> logHeaderProvider) {
        this.logUploaderRetryHelperProvider = logUploaderRetryHelperProvider;
        this.logHeaderProvider = logHeaderProvider;
    }

    @Override
    public LogUploader get() {
        // The retry helper is resolved first and the header second. A provider that throws leaves
        // no uploader built.
        return new LogUploader(
                logUploaderRetryHelperProvider.get(),
                logHeaderProvider.get());
    }

    public static Factory<LogUploader> create(
            final Provider<LogUploader.LogUploaderRetryHelper> logUploaderRetryHelperProvider,
            final Provider<LogHeader> logHeaderProvider) {
        return new LogUploader_Factory(logUploaderRetryHelperProvider, logHeaderProvider);
    }
}
