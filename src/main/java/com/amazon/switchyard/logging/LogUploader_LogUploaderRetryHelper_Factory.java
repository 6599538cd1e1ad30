/*
 * Builds the retry helper nested in LogUploader from the LogConfig and a CloudWatchLogUploader;
 * both providers are held unresolved and asked on each get().
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogUploader.LogUploaderRetryHelper} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogUploader_LogUploaderRetryHelper_Factory implements Factory<LogUploader.LogUploaderRetryHelper> {
    private final Provider<LogConfig> logConfigProvider;
    /**
     * This is the only dependency besides the config, so every retry helper reaches CloudWatch
     * through whatever this provider returns.
     */
    private final Provider<CloudWatchLogUploader> cloudwatchLogUploaderProvider;

    public LogUploader_LogUploaderRetryHelper_Factory(
            final Provider<LogConfig> logConfigProvider,
            final Provider<CloudWatchLogUploader> cloudwatchLogUploaderProvider) {
        this.logConfigProvider = logConfigProvider;
        this.cloudwatchLogUploaderProvider = cloudwatchLogUploaderProvider;
    }

    @Override
    public LogUploader.LogUploaderRetryHelper get() {
        // Built without an enclosing LogUploader instance, so the type is a static nested class.
        // The helper can exist before the uploader that takes it.
        return new LogUploader.LogUploaderRetryHelper(
                logConfigProvider.get(),
                cloudwatchLogUploaderProvider.get());
    }

    public static Factory<LogUploader.LogUploaderRetryHelper> create(
            final Provider<LogConfig> logConfigProvider,
            final Provider<CloudWatchLogUploader> cloudwatchLogUploaderProvider) {
        return new LogUploader_LogUploaderRetryHelper_Factory(logConfigProvider, cloudwatchLogUploaderProvider);
    }
}
