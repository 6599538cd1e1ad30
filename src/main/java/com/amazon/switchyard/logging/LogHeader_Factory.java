/*
 * Builds a LogHeader from the host's LogDeviceInfo and the LogConfig; both providers are held
 * unresolved and asked again on every get().
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LogHeader} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class LogHeader_Factory implements Factory<LogHeader> {
    private final Provider<LogDeviceInfo> logDeviceInfoProvider;
    private final Provider<LogConfig> logConfigProvider;

    public LogHeader_Factory(
            final Provider<LogDeviceInfo> logDeviceInfoProvider,
            final Provider<LogConfig> logConfigProvider) {
        this.logDeviceInfoProvider = logDeviceInfoProvider;
        this.logConfigProvider = logConfigProvider;
    }

    @Override
    public LogHeader get() {
        // LogFileManager_Factory and LogUploader_Factory both request a LogHeader, each through
        // its own provider. Each call here yields a separate header unless the binding is shared.
        return new LogHeader(
                logDeviceInfoProvider.get(),
                logConfigProvider.get());
    }

    public static Factory<LogHeader> create(
            final Provider<LogDeviceInfo> logDeviceInfoProvider,
            final Provider<LogConfig> logConfigProvider) {
        return new LogHeader_Factory(logDeviceInfoProvider, logConfigProvider);
    }
}
