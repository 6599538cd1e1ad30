/*
 * Builds a LogUploadStarter from a LogcatCollector, a LogFileManager and the LogConfig, resolving
 * all three providers on each get().
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogUploadStarter} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogUploadStarter_Factory implements Factory<LogUploadStarter> {
    /**
     * LogcatCollector_Factory resolves its own LogFileManager. The collector built here and the
     * manager passed beside it are one object only if the LogFileManager binding is shared.
     * maybeUploadLogsToClearDisk rolls through the collector and queues through the manager.
     */
    private final Provider<LogcatCollector> logcatCollectorProvider;
    private final Provider<LogFileManager> logFileManagerProvider;
    private final Provider<LogConfig> logConfigProvider;

    public LogUploadStarter_Factory(
            final Provider<LogcatCollector> logcatCollectorProvider,
            final Provider<LogFileManager> logFileManagerProvider,
            final Provider<LogConfig> logConfigProvider) {
        this.logcatCollectorProvider = logcatCollectorProvider;
        this.logFileManagerProvider = logFileManagerProvider;
        this.logConfigProvider = logConfigProvider;
    }

    @Override
    public LogUploadStarter get() {
        return new LogUploadStarter(
                logcatCollectorProvider.get(),
                logFileManagerProvider.get(),
                logConfigProvider.get());
    }

    /**
     * Does the same as the constructor, but is typed as the Factory interface.
     */
    public static Factory<LogUploadStarter> create(
            final Provider<LogcatCollector> logcatCollectorProvider,
            final Provider<LogFileManager> logFileManagerProvider,
            final Provider<LogConfig> logConfigProvider) {
        return new LogUploadStarter_Factory(logcatCollectorProvider, logFileManagerProvider, logConfigProvider);
    }
}
