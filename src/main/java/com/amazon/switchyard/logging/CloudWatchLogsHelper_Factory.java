/*
 * Builds a CloudWatchLogsHelper from a Cognito credentials provider, the SDK event publisher and
 * an exponential retry helper. The three providers are stored at construction and resolved only
 * inside get(), so making this factory touches none of the dependencies. Two helpers share a
 * credentials provider or publisher only if those providers return one shared object.
 */
package com.amazon.switchyard.logging;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.amazon.switchyard.logging.util.ExponentialRetryHelper;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;

/**
 * A {@link Factory} for {@link CloudWatchLogsHelper} objects. It keeps the providers unresolved and asks them for
 * the dependencies on every get(), so each get() builds a new object.
 */
public final class CloudWatchLogsHelper_Factory implements Factory<CloudWatchLogsHelper> {
    /**
     * SdkHostModule.provideCredentialsProvider builds a new credentials provider on each call. If
     * this provider leads straight to it, each helper gets its own credentials object.
     */
    private final Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider;
    private final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;
    private final Provider<ExponentialRetryHelper> exponentialRetryHelperProvider;

    public CloudWatchLogsHelper_Factory(
            final Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider,
            final Provider<ExponentialRetryHelper> exponentialRetryHelperProvider) {
        this.credentialsProviderProvider = credentialsProviderProvider;
        this.remoteLoggingSdkEventPublisherProvider = remoteLoggingSdkEventPublisherProvider;
        this.exponentialRetryHelperProvider = exponentialRetryHelperProvider;
    }

    @Override
    public CloudWatchLogsHelper get() {
        // Java evaluates the arguments left to right, so the credentials provider is resolved
        // first. If any provider throws, no helper is built.
        return new CloudWatchLogsHelper(
                credentialsProviderProvider.get(),
                remoteLoggingSdkEventPublisherProvider.get(),
                exponentialRetryHelperProvider.get());
    }

    public static Factory<CloudWatchLogsHelper> create(
            final Provider<CognitoCachingCredentialsProvider> credentialsProviderProvider,
            final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider,
            final Provider<ExponentialRetryHelper> exponentialRetryHelperProvider) {
        return new CloudWatchLogsHelper_Factory(credentialsProviderProvider, remoteLoggingSdkEventPublisherProvider, exponentialRetryHelperProvider);
    }
}
