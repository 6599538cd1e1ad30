/*
 * Builds a LogManagerWrapper for injection from an EventBus and a MetricUtils. Both are resolved
 * from stored providers when get() runs and passed to HelixModule.logManagerWrapper. The EventBus
 * arrives only through eventBusProvider, and this class never builds one itself. A null wrapper
 * raises NullPointerException with the fixed message.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.logs.LogManagerWrapper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HelixModule_LogManagerWrapperFactory implements Factory<LogManagerWrapper> {
  private final HelixModule module;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  public HelixModule_LogManagerWrapperFactory(HelixModule module,
      Provider<EventBus> eventBusProvider, Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.metricUtilsProvider = metricUtilsProvider;
  }

  @Override
  public LogManagerWrapper get() {
    // Each get() resolves the EventBus before MetricUtils and calls the module again, with nothing
    // cached.
    return proxyLogManagerWrapper(module, eventBusProvider.get(), metricUtilsProvider.get());
  }

  public static HelixModule_LogManagerWrapperFactory create(HelixModule module,
      Provider<EventBus> eventBusProvider, Provider<MetricUtils> metricUtilsProvider) {
    return new HelixModule_LogManagerWrapperFactory(module, eventBusProvider, metricUtilsProvider);
  }

  public static LogManagerWrapper proxyLogManagerWrapper(HelixModule instance, EventBus eventBus,
      MetricUtils metricUtils) {
    return Preconditions.checkNotNull(instance.logManagerWrapper(eventBus, metricUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
