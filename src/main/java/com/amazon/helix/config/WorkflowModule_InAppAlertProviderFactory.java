/*
 * Builds an InAppAlertProvider for the Dagger Factory interface from an AlertDao, an EventEmitter,
 * a MetricUtils and a Gson, all passed to WorkflowModule.inAppAlertProvider. The four dependencies
 * stay behind providers until get runs. create mirrors the constructor. The static proxy method
 * calls the module method with arguments that are already built.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.generated.dao.AlertDao;
import com.amazon.helix.provider.InAppAlertProvider;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkflowModule_InAppAlertProviderFactory implements Factory<InAppAlertProvider> {
  private final WorkflowModule module;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  /**
   * Supplies the Gson instance that get passes to the module as its last argument.
   */
  private final Provider<Gson> gsonUtilProvider;

  public WorkflowModule_InAppAlertProviderFactory(WorkflowModule module,
      Provider<AlertDao> alertDaoProvider,
      Provider<EventEmitter> eventEmitterProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<Gson> gsonUtilProvider) {
    this.module = module;
    this.alertDaoProvider = alertDaoProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.gsonUtilProvider = gsonUtilProvider;
  }

  @Override
  public InAppAlertProvider get() {
    // Providers are resolved left to right: alert DAO, event emitter, metrics, then Gson. A
    // failure in one skips the rest. All four are fetched again on each get, and a null result
    // from the module raises NullPointerException.
    return Preconditions.checkNotNull(module.inAppAlertProvider(alertDaoProvider.get(), eventEmitterProvider.get(), metricUtilsProvider.get(), gsonUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_InAppAlertProviderFactory create(WorkflowModule module,
      Provider<AlertDao> alertDaoProvider, Provider<EventEmitter> eventEmitterProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<Gson> gsonUtilProvider) {
    return new WorkflowModule_InAppAlertProviderFactory(module, alertDaoProvider, eventEmitterProvider, metricUtilsProvider, gsonUtilProvider);
  }

  /**
   * Takes the four dependencies directly in the module method's parameter order and applies the
   * same null check.
   */
  public static InAppAlertProvider proxyInAppAlertProvider(WorkflowModule instance, AlertDao alertDao,
      EventEmitter eventEmitter, MetricUtils metricUtils, Gson gsonUtil) {
    return Preconditions.checkNotNull(instance.inAppAlertProvider(alertDao, eventEmitter, metricUtils, gsonUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
