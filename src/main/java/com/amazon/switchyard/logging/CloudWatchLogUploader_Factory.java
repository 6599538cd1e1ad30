/*
 * Builds CloudWatchLogUploader objects for Dagger. The constructor or the static create() stores
 * three providers. get() asks each provider in constructor order (logs helper, time helper, event
 * publisher) and passes the results to the uploader's constructor. Whether uploaders share those
 * dependencies is decided by the providers, not by this class.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.amazon.switchyard.logging.util.TimeHelper;

/**
 * A {@link Factory} for {@link CloudWatchLogUploader} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class CloudWatchLogUploader_Factory implements Factory<CloudWatchLogUploader> {
    private final Provider<CloudWatchLogsHelper> cloudWatchLogsHelperProvider;
    private final Provider<TimeHelper> timeHelperProvider;
    private final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;

    public CloudWatchLogUploader_Factory(
            final Provider<CloudWatchLogsHelper> cloudWatchLogsHelperProvider,
            final Provider<TimeHelper> timeHelperProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
        this.cloudWatchLogsHelperProvider = cloudWatchLogsHelperProvider;
        this.timeHelperProvider = timeHelperProvider;
        this.remoteLoggingSdkEventPublisherProvider = remoteLoggingSdkEventPublisherProvider;
    }

    @Override
    public CloudWatchLogUploader get() {
        // The providers are called on each get(), in argument order; if one throws, no uploader is
        // built.
        return new CloudWatchLogUploader(
                cloudWatchLogsHelperProvider.get(),
                timeHelperProvider.get(),
                remoteLoggingSdkEventPublisherProvider.get());
    }

    /**
     * Same as the constructor, but returns the object typed as a Factory.
     */
    public static Factory<CloudWatchLogUploader> create(
            final Provider<CloudWatchLogsHelper> cloudWatchLogsHelperProvider,
            final Provider<TimeHelper> timeHelperProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
        return new CloudWatchLogUploader_Factory(cloudWatchLogsHelperProvider, timeHelperProvider, remoteLoggingSdkEventPublisherProvider);
    }
}
