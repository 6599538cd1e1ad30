/*
 * Supplies the main WorkflowEngine by handing a delegate identification strategy, MetricUtils and
 * an EventBus to WorkflowModule.mainWorkflowEngine. Each get() resolves the three Providers in
 * argument order, calls the module and throws NullPointerException if the module returns null.
 * create mirrors the constructor, and the proxy method calls the module with instances the caller
 * already holds.
 */
package com.amazon.helix.config;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.workflow.engine.WorkflowEngine;
import com.amazon.helix.workflow.strategy.identification.DelegateIdentificationStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * No caching here: every get() calls the module method again, so whether callers share one engine
 * is not decided by this class.
 */
public final class WorkflowModule_MainWorkflowEngineFactory implements Factory<WorkflowEngine> {
  private final WorkflowModule module;

  private final Provider<DelegateIdentificationStrategy> delegateIdentificationStrategyProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public WorkflowModule_MainWorkflowEngineFactory(WorkflowModule module,
      Provider<DelegateIdentificationStrategy> delegateIdentificationStrategyProvider,
      Provider<MetricUtils> metricUtilsProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.delegateIdentificationStrategyProvider = delegateIdentificationStrategyProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public WorkflowEngine get() {  
    // Providers are queried in the order strategy, metrics, event bus; a null engine from the
    // module fails here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.mainWorkflowEngine(delegateIdentificationStrategyProvider.get(), metricUtilsProvider.get(), eventBusProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkflowModule_MainWorkflowEngineFactory create(WorkflowModule module,
      Provider<DelegateIdentificationStrategy> delegateIdentificationStrategyProvider,
      Provider<MetricUtils> metricUtilsProvider,
      Provider<EventBus> eventBusProvider) {  
    return new WorkflowModule_MainWorkflowEngineFactory(module, delegateIdentificationStrategyProvider, metricUtilsProvider, eventBusProvider);
  }

  /** Proxies {@link WorkflowModule#mainWorkflowEngine(DelegateIdentificationStrategy,MetricUtils,EventBus)}. */
  public static WorkflowEngine proxyMainWorkflowEngine(WorkflowModule instance, DelegateIdentificationStrategy delegateIdentificationHandler, MetricUtils metricUtils, EventBus eventBus) {  
    // The parameter named delegateIdentificationHandler is passed as the strategy argument; the
    // result gets the same null check as get().
    return Preconditions.checkNotNull(
        instance.mainWorkflowEngine(delegateIdentificationHandler, metricUtils, eventBus), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
