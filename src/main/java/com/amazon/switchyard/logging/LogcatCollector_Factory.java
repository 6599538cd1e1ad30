/*
 * Builds a LogcatCollector from the LogConfig and a LogFileManager, both resolved on each get().
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogcatCollector} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogcatCollector_Factory implements Factory<LogcatCollector> {
    private final Provider<LogConfig> logConfigProvider;
    /**
     * LogUploadStarter_Factory and this factory each ask for a LogFileManager. A collector and a
     * starter see the same file manager only if that binding is shared.
     */
    private final Provider<LogFileManager> logFileManagerProvider;

    public LogcatCollector_Factory(
            final Provider<LogConfig> logConfigProvider,
            final Provider<LogFileManager> logFileManagerProvider) {
        this.logConfigProvider = logConfigProvider;
        this.logFileManagerProvider = logFileManagerProvider;
    }

    @Override
    public LogcatCollector get() {
        // The config is resolved before the file manager. If either provider throws, nothing is
        // constructed.
        return new LogcatCollector(
                logConfigProvider.get(),
                logFileManagerProvider.get());
    }

    public static Factory<LogcatCollector> create(
            final Provider<LogConfig> logConfigProvider,
            final Provider<LogFileManager> logFileManagerProvider) {
        return new LogcatCollector_Factory(logConfigProvider, logFileManagerProvider);
    }
}
