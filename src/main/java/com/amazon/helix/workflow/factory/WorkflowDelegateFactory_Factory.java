/*
 * Turns twenty-one injected providers into one WorkflowDelegateFactory each time it is asked. The
 * providers are stored either by the constructor or by the static create method, which forwards to
 * it. Later, get() resolves them one by one and hands the results to WorkflowDelegateFactory's
 * constructor by position only. The only state is the final provider references, fixed at
 * construction, so get() may be called any number of times and from any caller. All wiring rests
 * on one argument order: it must match across the constructor, create, get and
 * WorkflowDelegateFactory's own constructor.
 */
package com.amazon.helix.workflow.factory;

import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CarrierDropOffWithStowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ManualCarrierPickupCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.PackageRestowCompletionStrategy;
import com.amazon.helix.workflow.strategy.completion.workflows.ScanExpiredPackageCompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.HistoryWorkflowDataSource;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a WorkflowDelegateFactory from twenty-one providers under Dagger's Factory contract. No
 * instance is cached here, so each get() asks every provider again. Whether the dependencies are
 * shared depends on how each provider is scoped.
 */
public final class WorkflowDelegateFactory_Factory implements Factory<WorkflowDelegateFactory> {
  /**
   * Nine providers share the type Provider<WorkflowDataSource>. Only their position ties each one
   * to its role, so the compiler cannot catch a swap between them.
   */
  private final Provider<WorkflowDataSource> customerPickupRetrievalStrategyProvider;

  /**
   * Second of the WorkflowDataSource slots. It is position two in the constructor, in create and
   * in the argument list built by get(). Its meaning comes only from that position.
   */
  private final Provider<WorkflowDataSource> manualCarrierPickupRetrievalStrategyProvider;

  private final Provider<WorkflowDataSource> carrierDropOffRetrievalStrategyProvider;

  private final Provider<WorkflowDataSource> scanExpiredPackagesRetrievalStrategyProvider;

  /**
   * This field and the next three are the four customer-return data sources. They sit side by side
   * and share one type, so reordering them inside this block compiles without complaint.
   */
  private final Provider<WorkflowDataSource> customerReturnPackageRetrievalStrategyProvider;

  private final Provider<WorkflowDataSource> customerReturnContainerRetrievalStrategyProvider;

  private final Provider<WorkflowDataSource> customerReturnItemRetrievalStrategyProvider;

  private final Provider<WorkflowDataSource> customerReturnConfigRetrievalStrategyProvider;

  /**
   * The completion strategies from here on each have a distinct type, so a wrong position among
   * them is a compile error rather than a silent swap.
   */
  private final Provider<CarrierDropOffCompletionStrategy> carrierDropOffCompletionStrategyProvider;

  private final Provider<CustomerPickupCompletionStrategy> customerPickupCompletionStrategyProvider;

  private final Provider<ManualCarrierPickupCompletionStrategy> manualCarrierPickupCompletionStrategyProvider;

  private final Provider<CustomerReturnCompletionStrategy> customerReturnCompletionStrategyProvider;

  /**
   * Unlike the WorkflowDataSource providers above, this one has its own type, HistoryWorkflowDataSource, so a
   * misplaced argument here fails to compile.
   */
  private final Provider<HistoryWorkflowDataSource> historyRetrievalStrategyHistoryProvider;

  /**
   * This sits between two WorkflowDataSource-typed slots, the history source before it and the
   * package inspector after it.
   */
  private final Provider<ScanExpiredPackageCompletionStrategy> scanExpiredPackageCompletionStrategyProvider;

  /**
   * This is the ninth WorkflowDataSource slot. It is at position fifteen, apart from the other
   * eight, which fill positions one to eight. When adding a dependency, check this slot, because
   * it does not follow the grouping of the others.
   */
  private final Provider<WorkflowDataSource> packageInspectorRetrievalStrategyProvider;

  private final Provider<CarrierDropOffWithStowCompletionStrategy> carrierDropOffWithStowCompletionStrategyProvider;

  private final Provider<PackageRestowCompletionStrategy> packageRestowCompletionStrategyProvider;

  /**
   * This field and the three after it are the shared services: EventEmitter, MetricUtils, the
   * analytics client and EventBus. They are always the last four arguments, after every retrieval
   * and completion slot.
   */
  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<MetricUtils> metricUtilsProvider;

  private final Provider<HelixAnalyticsClient> analyticsClientProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the references and never calls get() on any provider, so nothing is resolved at
   * construction time. No null check is made here. A null provider is found only when get()
   * dereferences it, as a NullPointerException.
   */
  public WorkflowDelegateFactory_Factory(
      Provider<WorkflowDataSource> customerPickupRetrievalStrategyProvider,
      Provider<WorkflowDataSource> manualCarrierPickupRetrievalStrategyProvider,
      Provider<WorkflowDataSource> carrierDropOffRetrievalStrategyProvider,
      Provider<WorkflowDataSource> scanExpiredPackagesRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnPackageRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnContainerRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnItemRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnConfigRetrievalStrategyProvider,
      Provider<CarrierDropOffCompletionStrategy> carrierDropOffCompletionStrategyProvider,
      Provider<CustomerPickupCompletionStrategy> customerPickupCompletionStrategyProvider,
      Provider<ManualCarrierPickupCompletionStrategy> manualCarrierPickupCompletionStrategyProvider,
      Provider<CustomerReturnCompletionStrategy> customerReturnCompletionStrategyProvider,
      Provider<HistoryWorkflowDataSource> historyRetrievalStrategyHistoryProvider,
      Provider<ScanExpiredPackageCompletionStrategy> scanExpiredPackageCompletionStrategyProvider,
      Provider<WorkflowDataSource> packageInspectorRetrievalStrategyProvider,
      Provider<CarrierDropOffWithStowCompletionStrategy> carrierDropOffWithStowCompletionStrategyProvider,
      Provider<PackageRestowCompletionStrategy> packageRestowCompletionStrategyProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventBus> eventBusProvider) {
    // Each field is assigned from the parameter of the same name. Among the nine
    // WorkflowDataSource parameters, pairing a field with the wrong parameter would still compile
    // and would wire the wrong data source.
    this.customerPickupRetrievalStrategyProvider = customerPickupRetrievalStrategyProvider;
    this.manualCarrierPickupRetrievalStrategyProvider = manualCarrierPickupRetrievalStrategyProvider;
    this.carrierDropOffRetrievalStrategyProvider = carrierDropOffRetrievalStrategyProvider;
    this.scanExpiredPackagesRetrievalStrategyProvider = scanExpiredPackagesRetrievalStrategyProvider;
    this.customerReturnPackageRetrievalStrategyProvider = customerReturnPackageRetrievalStrategyProvider;
    this.customerReturnContainerRetrievalStrategyProvider = customerReturnContainerRetrievalStrategyProvider;
    this.customerReturnItemRetrievalStrategyProvider = customerReturnItemRetrievalStrategyProvider;
    this.customerReturnConfigRetrievalStrategyProvider = customerReturnConfigRetrievalStrategyProvider;
    this.carrierDropOffCompletionStrategyProvider = carrierDropOffCompletionStrategyProvider;
    this.customerPickupCompletionStrategyProvider = customerPickupCompletionStrategyProvider;
    this.manualCarrierPickupCompletionStrategyProvider = manualCarrierPickupCompletionStrategyProvider;
    this.customerReturnCompletionStrategyProvider = customerReturnCompletionStrategyProvider;
    // The history provider is at position thirteen. It is the only retrieval dependency typed as
    // HistoryWorkflowDataSource rather than WorkflowDataSource.
    this.historyRetrievalStrategyHistoryProvider = historyRetrievalStrategyHistoryProvider;
    this.scanExpiredPackageCompletionStrategyProvider = scanExpiredPackageCompletionStrategyProvider;
    this.packageInspectorRetrievalStrategyProvider = packageInspectorRetrievalStrategyProvider;
    this.carrierDropOffWithStowCompletionStrategyProvider = carrierDropOffWithStowCompletionStrategyProvider;
    this.packageRestowCompletionStrategyProvider = packageRestowCompletionStrategyProvider;
    // Positions eighteen to twenty-one are assigned last, matching the order of the constructor's
    // final parameters.
    this.eventEmitterProvider = eventEmitterProvider;
    this.metricUtilsProvider = metricUtilsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Dagger calls this whenever a WorkflowDelegateFactory is needed. The result depends on how the
   * providers themselves are scoped, not on anything held here.
   */
  @Override
  public WorkflowDelegateFactory get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // first to twenty-first. If one of them throws, the values already obtained are dropped and no
    // WorkflowDelegateFactory is built. The arguments bind only by position: for example, the
    // fifteenth value, packageInspectorRetrievalStrategyProvider.get(), must meet the fifteenth
    // constructor parameter of WorkflowDelegateFactory.
    return new WorkflowDelegateFactory(customerPickupRetrievalStrategyProvider.get(), manualCarrierPickupRetrievalStrategyProvider.get(), carrierDropOffRetrievalStrategyProvider.get(), scanExpiredPackagesRetrievalStrategyProvider.get(), customerReturnPackageRetrievalStrategyProvider.get(), customerReturnContainerRetrievalStrategyProvider.get(), customerReturnItemRetrievalStrategyProvider.get(), customerReturnConfigRetrievalStrategyProvider.get(), carrierDropOffCompletionStrategyProvider.get(), customerPickupCompletionStrategyProvider.get(), manualCarrierPickupCompletionStrategyProvider.get(), customerReturnCompletionStrategyProvider.get(), historyRetrievalStrategyHistoryProvider.get(), scanExpiredPackageCompletionStrategyProvider.get(), packageInspectorRetrievalStrategyProvider.get(), carrierDropOffWithStowCompletionStrategyProvider.get(), packageRestowCompletionStrategyProvider.get(), eventEmitterProvider.get(), metricUtilsProvider.get(), analyticsClientProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that takes the same twenty-one providers in the same order as the
   * constructor. Keep the two signatures identical when adding or reordering a dependency.
   */
  public static WorkflowDelegateFactory_Factory create(
      Provider<WorkflowDataSource> customerPickupRetrievalStrategyProvider,
      Provider<WorkflowDataSource> manualCarrierPickupRetrievalStrategyProvider,
      Provider<WorkflowDataSource> carrierDropOffRetrievalStrategyProvider,
      Provider<WorkflowDataSource> scanExpiredPackagesRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnPackageRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnContainerRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnItemRetrievalStrategyProvider,
      Provider<WorkflowDataSource> customerReturnConfigRetrievalStrategyProvider,
      Provider<CarrierDropOffCompletionStrategy> carrierDropOffCompletionStrategyProvider,
      Provider<CustomerPickupCompletionStrategy> customerPickupCompletionStrategyProvider,
      Provider<ManualCarrierPickupCompletionStrategy> manualCarrierPickupCompletionStrategyProvider,
      Provider<CustomerReturnCompletionStrategy> customerReturnCompletionStrategyProvider,
      Provider<HistoryWorkflowDataSource> historyRetrievalStrategyHistoryProvider,
      Provider<ScanExpiredPackageCompletionStrategy> scanExpiredPackageCompletionStrategyProvider,
      Provider<WorkflowDataSource> packageInspectorRetrievalStrategyProvider,
      Provider<CarrierDropOffWithStowCompletionStrategy> carrierDropOffWithStowCompletionStrategyProvider,
      Provider<PackageRestowCompletionStrategy> packageRestowCompletionStrategyProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<MetricUtils> metricUtilsProvider,
      Provider<HelixAnalyticsClient> analyticsClientProvider,
      Provider<EventBus> eventBusProvider) {
    // Forwards every provider unchanged and in the same order to the constructor. Each call
    // returns a new factory object, so two calls give two instances backed by the same providers.
    return new WorkflowDelegateFactory_Factory(customerPickupRetrievalStrategyProvider, manualCarrierPickupRetrievalStrategyProvider, carrierDropOffRetrievalStrategyProvider, scanExpiredPackagesRetrievalStrategyProvider, customerReturnPackageRetrievalStrategyProvider, customerReturnContainerRetrievalStrategyProvider, customerReturnItemRetrievalStrategyProvider, customerReturnConfigRetrievalStrategyProvider, carrierDropOffCompletionStrategyProvider, customerPickupCompletionStrategyProvider, manualCarrierPickupCompletionStrategyProvider, customerReturnCompletionStrategyProvider, historyRetrievalStrategyHistoryProvider, scanExpiredPackageCompletionStrategyProvider, packageInspectorRetrievalStrategyProvider, carrierDropOffWithStowCompletionStrategyProvider, packageRestowCompletionStrategyProvider, eventEmitterProvider, metricUtilsProvider, analyticsClientProvider, eventBusProvider);
  }
}
