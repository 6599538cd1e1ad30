/*
 * Supplies InContextHelpHandler objects to the dependency graph by calling the module's
 * InContextHelpHandler method with a MetricUtils taken from a provider. Both get and the static
 * proxy turn a null result into a NullPointerException.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.help.InContextHelpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InContextHelpModule_InContextHelpHandlerFactory
    implements Factory<InContextHelpHandler> {
  private final InContextHelpModule module;

  private final Provider<MetricUtils> metricUtilsProvider;

  public InContextHelpModule_InContextHelpHandlerFactory(
      InContextHelpModule module, Provider<MetricUtils> metricUtilsProvider) {
    this.module = module;

    this.metricUtilsProvider = metricUtilsProvider;
  }

  /**
   * Each call fetches MetricUtils from its provider again and invokes the module again, so this
   * factory caches nothing. Any sharing of the handler depends on how the provider chain is
   * scoped.
   */
  @Override
  public InContextHelpHandler get() {
    return Preconditions.checkNotNull(
        module.InContextHelpHandler(metricUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InContextHelpModule_InContextHelpHandlerFactory create(
      InContextHelpModule module, Provider<MetricUtils> metricUtilsProvider) {
    return new InContextHelpModule_InContextHelpHandlerFactory(
        module, metricUtilsProvider);
  }

  public static InContextHelpHandler proxyInContextHelpHandler(
      InContextHelpModule instance, MetricUtils metricUtils) {
    return Preconditions.checkNotNull(
        instance.InContextHelpHandler(metricUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
