/*
 * Dagger factory that builds LogManagerWatcher from four providers, reading each provider's
 * current value whenever get() runs.
 */
package com.amazon.helix.config.diagnostics.logs;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The integer and boolean providers deliver boxed values that unbox into the constructor's int and
 * boolean parameters, so a null from either would throw NullPointerException.
 */
public final class LogManagerWatcher_Factory implements Factory<LogManagerWatcher> {
  private final Provider<LogManagerWrapper> logManagerWrapperProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<Integer> millisecondsToWaitAfterLogManagerRestartProvider;

  private final Provider<Boolean> isLogUploadDisabledProvider;

  public LogManagerWatcher_Factory(Provider<LogManagerWrapper> logManagerWrapperProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<Integer> millisecondsToWaitAfterLogManagerRestartProvider,
      Provider<Boolean> isLogUploadDisabledProvider) {
    this.logManagerWrapperProvider = logManagerWrapperProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.millisecondsToWaitAfterLogManagerRestartProvider = millisecondsToWaitAfterLogManagerRestartProvider;
    this.isLogUploadDisabledProvider = isLogUploadDisabledProvider;
  }

  @Override
  public LogManagerWatcher get() {
    // A new watcher is built on every call; its watcher thread starts only when start() is called
    // on that instance.
    return new LogManagerWatcher(logManagerWrapperProvider.get(), metricUtilsProvider.get(), millisecondsToWaitAfterLogManagerRestartProvider.get(), isLogUploadDisabledProvider.get());
  }

  public static LogManagerWatcher_Factory create(
      Provider<LogManagerWrapper> logManagerWrapperProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<Integer> millisecondsToWaitAfterLogManagerRestartProvider,
      Provider<Boolean> isLogUploadDisabledProvider) {
    // Static shortcut that only forwards the four providers to the constructor.
    return new LogManagerWatcher_Factory(logManagerWrapperProvider, metricUtilsProvider, millisecondsToWaitAfterLogManagerRestartProvider, isLogUploadDisabledProvider);
  }
}
