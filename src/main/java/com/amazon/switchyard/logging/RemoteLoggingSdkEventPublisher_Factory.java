/*
 * Builds a RemoteLoggingSdkEventPublisher from six providers: the mobile analytics manager, an
 * Android Context, the LogConfig, the host's LogDeviceInfo, a TimeHelper and the
 * LogServiceController. The providers are stored untouched and resolved only inside get(). This
 * matters because the CloudWatchLogsHelper, LogConfigParser, LogFileManager and
 * ScheduledLogUploader factories all depend on this publisher.
 */
package com.amazon.switchyard.logging;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.amazon.switchyard.logging.util.TimeHelper;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

/**
 * A {@link Factory} for {@link RemoteLoggingSdkEventPublisher} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class RemoteLoggingSdkEventPublisher_Factory implements Factory<RemoteLoggingSdkEventPublisher> {
    /**
     * SdkHostModule.provideMobileAnalyticsManager builds a new credentials provider on each call.
     * Unless this binding is shared, each resolution can mean a new credentials setup.
     */
    private final Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider;
    /**
     * SdkHostModule hands out the application context, so a publisher that lives long holds no
     * activity.
     */
    private final Provider<Context> contextProvider;
    private final Provider<LogConfig> logConfigProvider;
    private final Provider<LogDeviceInfo> logDeviceInfoProvider;
    private final Provider<TimeHelper> timeHelperProvider;
    /**
     * SdkHostModule answers this with LogManager.getInstance(), looked up when get() runs rather
     * than when the factory is made.
     */
    private final Provider<LogServiceController> logServiceControllerProvider;

    public RemoteLoggingSdkEventPublisher_Factory(
            final Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
            final Provider<Context> contextProvider,
            final Provider<LogConfig> logConfigProvider,
            final Provider<LogDeviceInfo> logDeviceInfoProvider,
            final Provider<TimeHelper> timeHelperProvider,
            final Provider<LogServiceController> logServiceControllerProvider) {
        this.mobileAnalyticsManagerProvider = mobileAnalyticsManagerProvider;
        this.contextProvider = contextProvider;
        this.logConfigProvider = logConfigProvider;
        this.logDeviceInfoProvider = logDeviceInfoProvider;
        this.timeHelperProvider = timeHelperProvider;
        this.logServiceControllerProvider = logServiceControllerProvider;
    }

    @Override
    public RemoteLoggingSdkEventPublisher get() {
        // The arguments resolve left to right, starting with the analytics manager. An exception
        // from any provider leaves no publisher built.
        return new RemoteLoggingSdkEventPublisher(
                mobileAnalyticsManagerProvider.get(),
                contextProvider.get(),
                logConfigProvider.get(),
                logDeviceInfoProvider.get(),
                timeHelperProvider.get(),
                logServiceControllerProvider.get());
    }

    public static Factory<RemoteLoggingSdkEventPublisher> create(
            final Provider<MobileAnalyticsManager> mobileAnalyticsManagerProvider,
            final Provider<Context> contextProvider,
            final Provider<LogConfig> logConfigProvider,
            final Provider<LogDeviceInfo> logDeviceInfoProvider,
            final Provider<TimeHelper> timeHelperProvider,
            final Provider<LogServiceController> logServiceControllerProvider) {
        return new RemoteLoggingSdkEventPublisher_Factory(mobileAnalyticsManagerProvider, contextProvider, logConfigProvider, logDeviceInfoProvider, timeHelperProvider, logServiceControllerProvider);
    }
}
