/*
 * Fills the package-private injected fields of a LogManager from ten providers that are held since
 * construction. injectMembers calls get() once per field for nine of them. It stores the
 * LogProcessingThread provider itself, so LogManager can ask it for a thread each time
 * startService runs. The static inject methods each set one field with the same assignment as
 * injectMembers and have no required order. Fields stay null on a LogManager until one of these
 * paths sets them, which is why LogManager checks logConfig and logDeviceInfo for null before use.
 */
package com.amazon.switchyard.logging;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogManager_MembersInjector implements MembersInjector<LogManager> {
  /**
   * Providers are kept instead of resolved values, so no dependency is created until injection
   * time.
   */
  private final Provider<LogDeviceInfo> logDeviceInfoProvider;

  private final Provider<LogProcessingThread> logProcessingThreadProvider;

  private final Provider<LogFileManager> logFileManagerProvider;

  private final Provider<LogConfig> logConfigProvider;

  private final Provider<LogCallbacks> logCallbacksProvider;

  private final Provider<LogUploadStarter> logUploadStarterProvider;

  private final Provider<ScheduledLogUploader> scheduledLogUploaderProvider;

  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  private final Provider<LogConfigParser> logConfigParserProvider;

  private final Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider;

  /**
   * Only stores the providers; none is called here, so building an injector never creates a
   * dependency.
   */
  public LogManager_MembersInjector(
      Provider<LogDeviceInfo> logDeviceInfoProvider,
      Provider<LogProcessingThread> logProcessingThreadProvider,
      Provider<LogFileManager> logFileManagerProvider,
      Provider<LogConfig> logConfigProvider,
      Provider<LogCallbacks> logCallbacksProvider,
      Provider<LogUploadStarter> logUploadStarterProvider,
      Provider<ScheduledLogUploader> scheduledLogUploaderProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
      Provider<LogConfigParser> logConfigParserProvider,
      Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
    this.logDeviceInfoProvider = logDeviceInfoProvider;
    this.logProcessingThreadProvider = logProcessingThreadProvider;
    this.logFileManagerProvider = logFileManagerProvider;
    this.logConfigProvider = logConfigProvider;
    this.logCallbacksProvider = logCallbacksProvider;
    this.logUploadStarterProvider = logUploadStarterProvider;
    this.scheduledLogUploaderProvider = scheduledLogUploaderProvider;
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
    this.logConfigParserProvider = logConfigParserProvider;
    this.remoteLoggingSdkEventPublisherProvider = remoteLoggingSdkEventPublisherProvider;
  }

  /**
   * Static factory that returns a new injector over the same ten providers as the constructor.
   */
  public static MembersInjector<LogManager> create(
      Provider<LogDeviceInfo> logDeviceInfoProvider,
      Provider<LogProcessingThread> logProcessingThreadProvider,
      Provider<LogFileManager> logFileManagerProvider,
      Provider<LogConfig> logConfigProvider,
      Provider<LogCallbacks> logCallbacksProvider,
      Provider<LogUploadStarter> logUploadStarterProvider,
      Provider<ScheduledLogUploader> scheduledLogUploaderProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
      Provider<LogConfigParser> logConfigParserProvider,
      Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
    return new LogManager_MembersInjector(
        logDeviceInfoProvider,
        logProcessingThreadProvider,
        logFileManagerProvider,
        logConfigProvider,
        logCallbacksProvider,
        logUploadStarterProvider,
        scheduledLogUploaderProvider,
        sharedPreferencesWrapperProvider,
        logConfigParserProvider,
        remoteLoggingSdkEventPublisherProvider);
  }

  @Override
  public void injectMembers(LogManager instance) {
    // The check runs before any provider is called, so a null instance leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers calls get() again on these nine providers, so whether a repeat
    // injection swaps in new objects depends on the providers' scoping.
    instance.logDeviceInfo = logDeviceInfoProvider.get();
    // The provider is assigned, not a thread. A Thread can be started only once, and stopService
    // sets LogManager's thread to null, so startService calls get() to obtain a thread for every
    // start.
    instance.logProcessingThreadProvider = logProcessingThreadProvider;
    instance.logFileManager = logFileManagerProvider.get();
    instance.logConfig = logConfigProvider.get();
    instance.logCallbacks = logCallbacksProvider.get();
    instance.logUploadStarter = logUploadStarterProvider.get();
    instance.scheduledLogUploader = scheduledLogUploaderProvider.get();
    instance.sharedPreferencesWrapper = sharedPreferencesWrapperProvider.get();
    instance.logConfigParser = logConfigParserProvider.get();
    instance.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisherProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field methods do not check instance for null; a null
   * instance fails with a NullPointerException on the field write.
   */
  public static void injectLogDeviceInfo(
      LogManager instance, Provider<LogDeviceInfo> logDeviceInfoProvider) {
    instance.logDeviceInfo = logDeviceInfoProvider.get();
  }

  public static void injectLogProcessingThreadProvider(
      LogManager instance, Provider<LogProcessingThread> logProcessingThreadProvider) {
    // Stores the provider without calling it, for the same reason as in injectMembers.
    instance.logProcessingThreadProvider = logProcessingThreadProvider;
  }

  public static void injectLogFileManager(
      LogManager instance, Provider<LogFileManager> logFileManagerProvider) {
    instance.logFileManager = logFileManagerProvider.get();
  }

  public static void injectLogConfig(
      LogManager instance, Provider<LogConfig> logConfigProvider) {
    instance.logConfig = logConfigProvider.get();
  }

  public static void injectLogCallbacks(
      LogManager instance, Provider<LogCallbacks> logCallbacksProvider) {
    instance.logCallbacks = logCallbacksProvider.get();
  }

  public static void injectLogUploadStarter(
      LogManager instance, Provider<LogUploadStarter> logUploadStarterProvider) {
    instance.logUploadStarter = logUploadStarterProvider.get();
  }

  public static void injectScheduledLogUploader(
      LogManager instance, Provider<ScheduledLogUploader> scheduledLogUploaderProvider) {
    instance.scheduledLogUploader = scheduledLogUploaderProvider.get();
  }

  public static void injectSharedPreferencesWrapper(
      LogManager instance, Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    instance.sharedPreferencesWrapper = sharedPreferencesWrapperProvider.get();
  }

  public static void injectLogConfigParser(
      LogManager instance, Provider<LogConfigParser> logConfigParserProvider) {
    instance.logConfigParser = logConfigParserProvider.get();
  }

  public static void injectRemoteLoggingSdkEventPublisher(
      LogManager instance,
      Provider<RemoteLoggingSdkEventPublisher> remoteLoggingSdkEventPublisherProvider) {
    // As in injectMembers, get() is called once and its result is assigned, so each later call
    // replaces the publisher with whatever the provider returns.
    instance.remoteLoggingSdkEventPublisher = remoteLoggingSdkEventPublisherProvider.get();
  }
}
