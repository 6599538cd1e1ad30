/*
 * Builds the logging SDK's object graph from an SdkHostModule and uses it to fill the injected
 * members of a LogManager. Builder.build checks that the module is present and hands it to
 * initialize, which creates one provider per dependency. A later provider receives references to
 * earlier ones, so each must be assigned before it is passed on. Providers wrapped with
 * DoubleCheck create their object once per component and then return that instance. Unwrapped ones
 * create a new object on every get.
 */
package com.amazon.switchyard.logging;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.amazon.switchyard.logging.util.ExponentialRetryHelper_Factory;
import com.amazon.switchyard.logging.util.HandlerFactory_Factory;
import com.amazon.switchyard.logging.util.TimeHelper_Factory;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

/**
 * Fields hold providers only; no dependency is constructed until a provider's get is called.
 */
public final class DaggerSdkHostComponent implements SdkHostComponent {
  private MembersInjector<LogManager> logManagerMembersInjector;
  private Provider<LogDeviceInfo> provideLogDeviceInfoProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  private Provider<LogConfig> logConfigProvider;

  private Provider<LogCallbacks> provideLogCallbacksProvider;

  private Provider<CloudWatchLogsHelper> cloudWatchLogsHelperProvider;

  private Provider<CognitoCachingCredentialsProvider> provideCredentialsProvider;

  private Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;

  private Provider<MobileAnalyticsManager> provideMobileAnalyticsManagerProvider;

  private Provider<LogServiceController> provideLogServiceControllerProvider;

  private Provider<CloudWatchLogUploader> cloudWatchLogUploaderProvider;

  private Provider<LogFileManager> logFileManagerProvider;

  private Provider<LogUploader.LogUploaderRetryHelper> logUploaderRetryHelperProvider;

  private Provider<LogHeader> logHeaderProvider;

  private Provider<LogUploader> logUploaderProvider;

  private Provider<LogcatCollector> logcatCollectorProvider;

  private Provider<LogProcessingThread> logProcessingThreadProvider;

  private Provider<LogUploadStarter> logUploadStarterProvider;

  private Provider<ScheduledLogUploader> scheduledLogUploaderProvider;

  private Provider<LogConfigParser> logConfigParserProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already checked for the
   * module.
   */
  private DaggerSdkHostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order follows the dependency graph: a factory given a provider field that has not
   * been assigned yet would keep a null reference.
   */
  private void initialize(final Builder builder) {

    // On the first get the module method runs and its result is cached; later gets return that
    // same LogDeviceInfo.
    this.provideLogDeviceInfoProvider =
        DoubleCheck.provider(
            SdkHostModule_ProvideLogDeviceInfoFactory.create(builder.sdkHostModule));

    this.provideContextProvider =
        DoubleCheck.provider(SdkHostModule_ProvideContextFactory.create(builder.sdkHostModule));

    // Not cached, so each dependent that asks gets its own SharedPreferencesWrapper built on the
    // single cached Context.
    this.sharedPreferencesWrapperProvider =
        SharedPreferencesWrapper_Factory.create(provideContextProvider);

    this.logConfigProvider =
        DoubleCheck.provider(
            LogConfig_Factory.create(sharedPreferencesWrapperProvider, TimeHelper_Factory.create()));

    this.provideLogCallbacksProvider =
        DoubleCheck.provider(
            SdkHostModule_ProvideLogCallbacksFactory.create(builder.sdkHostModule));

    this.provideCredentialsProvider =
        DoubleCheck.provider(
            SdkHostModule_ProvideCredentialsProviderFactory.create(builder.sdkHostModule));

    this.provideMobileAnalyticsManagerProvider =
        DoubleCheck.provider(
            SdkHostModule_ProvideMobileAnalyticsManagerFactory.create(builder.sdkHostModule));

    // Unscoped, so the module method runs again on every get.
    this.provideLogServiceControllerProvider =
        SdkHostModule_ProvideLogServiceControllerFactory.create(builder.sdkHostModule);

    // Also unscoped: CloudWatchLogsHelper, CloudWatchLogUploader, LogFileManager and the others
    // each get a separately built publisher.
    this.remoteLoggingSdkEventPublisherProvider =
        RemoteLoggingSdkEventPublisher_Factory.create(
            provideMobileAnalyticsManagerProvider,
            provideContextProvider,
            logConfigProvider,
            provideLogDeviceInfoProvider,
            TimeHelper_Factory.create(),
            provideLogServiceControllerProvider);

    this.cloudWatchLogsHelperProvider =
        CloudWatchLogsHelper_Factory.create(
            provideCredentialsProvider,
            remoteLoggingSdkEventPublisherProvider,
            ExponentialRetryHelper_Factory.create());

    // Cached so the one uploader keeps its current log group, log stream and sequence token across
    // uploads.
    this.cloudWatchLogUploaderProvider =
        DoubleCheck.provider(
            CloudWatchLogUploader_Factory.create(
                cloudWatchLogsHelperProvider,
                TimeHelper_Factory.create(),
                remoteLoggingSdkEventPublisherProvider));

    this.logUploaderRetryHelperProvider =
        LogUploader_LogUploaderRetryHelper_Factory.create(
            logConfigProvider, cloudWatchLogUploaderProvider);

    this.logHeaderProvider =
        LogHeader_Factory.create(provideLogDeviceInfoProvider, logConfigProvider);

    this.logUploaderProvider =
        LogUploader_Factory.create(logUploaderRetryHelperProvider, logHeaderProvider);

    // Cached, and it receives the unscoped uploader provider, so whenever it calls get it receives
    // a new LogUploader.
    this.logFileManagerProvider =
        DoubleCheck.provider(
            LogFileManager_Factory.create(
                logConfigProvider,
                provideLogCallbacksProvider,
                logUploaderProvider,
                remoteLoggingSdkEventPublisherProvider,
                logHeaderProvider));

    this.logcatCollectorProvider =
        DoubleCheck.provider(LogcatCollector_Factory.create(logConfigProvider, logFileManagerProvider));

    // The no-op members injector means no field injection happens after the thread object is
    // constructed.
    this.logProcessingThreadProvider =
        LogProcessingThread_Factory.create(
            MembersInjectors.<LogProcessingThread>noOp(), logcatCollectorProvider);

    this.logUploadStarterProvider =
        LogUploadStarter_Factory.create(logcatCollectorProvider, logFileManagerProvider, logConfigProvider);

    this.scheduledLogUploaderProvider =
        DoubleCheck.provider(
            ScheduledLogUploader_Factory.create(
                logUploadStarterProvider,
                logConfigProvider,
                HandlerFactory_Factory.create(),
                TimeHelper_Factory.create(),
                sharedPreferencesWrapperProvider,
                remoteLoggingSdkEventPublisherProvider));

    this.logConfigParserProvider =
        LogConfigParser_Factory.create(
            logConfigProvider,
            remoteLoggingSdkEventPublisherProvider,
            logUploadStarterProvider,
            provideLogServiceControllerProvider);

    // Assigned last because it needs ten of the providers above.
    this.logManagerMembersInjector =
        LogManager_MembersInjector.create(
            provideLogDeviceInfoProvider,
            logProcessingThreadProvider,
            logFileManagerProvider,
            logConfigProvider,
            provideLogCallbacksProvider,
            logUploadStarterProvider,
            scheduledLogUploaderProvider,
            sharedPreferencesWrapperProvider,
            logConfigParserProvider,
            remoteLoggingSdkEventPublisherProvider);
  }

  @Override
  public void inject(LogManager logManager) {
    // Sets the LogManager's injected fields from the providers; cached objects are shared across
    // calls, unscoped ones are new each time.
    logManagerMembersInjector.injectMembers(logManager);
  }

  public static final class Builder {
    private SdkHostModule sdkHostModule;

    private Builder() {}

    public SdkHostComponent build() {
      // Fails at build time rather than on first use when the module was never supplied.
      if (sdkHostModule == null) {
        throw new IllegalStateException(SdkHostModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSdkHostComponent(this);
    }

    public Builder sdkHostModule(SdkHostModule sdkHostModule) {
      // A null module throws here, at the setter, instead of later in build.
      this.sdkHostModule = Preconditions.checkNotNull(sdkHostModule);
      return this;
    }
  }
}
